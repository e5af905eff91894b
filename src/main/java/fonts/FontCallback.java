package fonts;

import androidx.core.content.res.ResourcesCompat;

/**
 * androidx.core's font callback, which can also be told of a failure directly.
 */
public abstract class FontCallback extends ResourcesCompat.FontCallback {
    /** Reports the failure {@code reason} on the main thread. */
    public final void notifyFailure(int reason) {
        callbackFailAsync(reason, null);
    }
}
