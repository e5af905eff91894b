/*
 * Binds and unbinds Android services. Binding is refused for a package whose application flags
 * carry the stopped bit, and the executor-based bindService overload is used on API 29 and later
 * when an executor is given. Connections other than ProxyConnection are recorded in a concurrent
 * map when bound, dropped when binding fails or throws, and removed on unbind; ProxyConnection
 * instances bypass the map. A single shared instance is created lazily under a lock, and every
 * getInstance call registers it with Registry.
 */
package app.platform.compat;

import binding.ProxyConnection;
import binding.Registry;

import packageinfo.PackageInfos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ServiceConnectionTracker {
    public static final Object lock = new Object();
    public static volatile ServiceConnectionTracker instance;
    /**
     * Maps each tracked connection to the connection that was actually passed to bindService; bind
     * stores each connection as its own value.
     */
    public final ConcurrentHashMap boundConnections = new ConcurrentHashMap();

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists. The second null check inside the lock stops two threads from both creating one.
     */
    public static ServiceConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceConnectionTracker();
                }
            }
        }
        ServiceConnectionTracker instance2 = instance;
        Registry.register(instance2);
        return instance2;
    }

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        if (!(serviceConnection instanceof ProxyConnection)) {
            ConcurrentHashMap concurrentHashMap = this.boundConnections;
            // A tracked connection is unbound through its stored value. The finally block removes
            // the entry whether unbinding succeeds or throws one of the caught exceptions.
            if (concurrentHashMap.containsKey(serviceConnection)) {
                try {
                    try {
                        context.unbindService((ServiceConnection) concurrentHashMap.get(serviceConnection));
                        return;
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                        return;
                    }
                } finally {
                    concurrentHashMap.remove(serviceConnection);
                }
            }
        }
        // Proxy and untracked connections are unbound directly. The listed exceptions are
        // swallowed; unbindService throws IllegalArgumentException for a connection it does not
        // know.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused2) {
        }
    }

    public final boolean bind(Context context, String str, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        boolean bindService;
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            try {
                // 2097152 is 1 << 21, the flag the warning names as STOPPED. When it is set, bind
                // logs and returns false. If the package is not found, the check is skipped and
                // binding goes ahead.
                if ((PackageInfos.get(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        if (serviceConnection instanceof ProxyConnection) {
            if (Build.VERSION.SDK_INT < 29 || executor == null) {
                bindService = context.bindService(intent, serviceConnection, flags);
            } else {
                bindService = context.bindService(intent, flags, executor, serviceConnection);
            }
        } else {
            ConcurrentHashMap concurrentHashMap = this.boundConnections;
            // Because each stored value is its own key, the warning below fires only when an equal
            // but distinct connection object is already mapped; binding the same object twice
            // stays silent.
            ServiceConnection serviceConnection2 = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
            if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
            }
            try {
                if (Build.VERSION.SDK_INT < 29 || executor == null) {
                    bindService = context.bindService(intent, serviceConnection, flags);
                } else {
                    bindService = context.bindService(intent, flags, executor, serviceConnection);
                }
            } catch (Throwable th) {
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                throw th;
            }
            // A false return likewise drops the entry, so only successful binds stay tracked for
            // unbind.
            if (!bindService) {
                concurrentHashMap.remove(serviceConnection, serviceConnection);
            }
        }
        return bindService;
    }
}
