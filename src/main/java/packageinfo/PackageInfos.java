/*
 * Holds a context for reading package facts, preferring the application context.
 */
package packageinfo;

import android.content.Context;

/**
 * Package facts read through the application's context.
 */
public final class PackageInfos {
    public final Context context;

    private PackageInfos(Context context) {
        this.context = context;
    }

    public static PackageInfos get(Context context) {
        Context application = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        return new PackageInfos(application != null ? application : context);
    }
}
