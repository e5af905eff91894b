package binding;

import android.content.ServiceConnection;

/**
 * A connection that stands for another one; ServiceConnectionTracker binds and unbinds it
 * without tracking.
 */
public interface ProxyConnection extends ServiceConnection {
}
