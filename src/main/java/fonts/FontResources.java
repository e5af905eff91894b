package fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/**
 * Font resources loaded through androidx.core's {@link ResourcesCompat}.
 */
public final class FontResources {
    /** Typed values that a thread may reuse between loads. */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    private FontResources() {
    }

    public static Typeface getFont(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }

    /**
     * With cachedOnly, only a font already in the cache is returned and the callback is not used;
     * otherwise the font is loaded and the callback, when given, hears of it on the main thread.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, FontCallback callback,
            boolean fromLayoutInflater, boolean cachedOnly) {
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, id);
        }
        return ResourcesCompat.getFont(context, id, value, style, callback);
    }
}
