package text.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Wraps another d_2 so that the TextPaint is updated before that callback runs.
 */
public final class PaintFontCallback extends com.bumptech.glide.d_2 {
    public final TextPaint paint;
    public final TextAppearance textAppearance;
    public final Context context;
    public final com.bumptech.glide.d_2 delegate;

    public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, com.bumptech.glide.d_2 callback) {
        this.textAppearance = textAppearance;
        this.context = context;
        paint = textPaint;
        delegate = callback;
    }

    @Override
    public final void O(int i) {
        // The code is forwarded unchanged, and the paint is left as it was.
        delegate.O(i);
    }

    @Override
    public final void P(Typeface typeface, boolean z) {
        // Must run before forwarding, so the delegate observes the paint with the new typeface.
        textAppearance.applyTypeface(context, paint, typeface);
        delegate.P(typeface, z);
    }
}
