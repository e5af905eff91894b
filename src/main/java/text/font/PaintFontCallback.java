/*
 * Created by TextAppearance.applyMeasureState after it paints with a fallback typeface, so that a
 * font arriving later is applied to the same paint with the appearance's style, size and letter
 * spacing.
 */
package text.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Wraps another font callback so that the TextPaint is updated before that callback runs.
 */
public final class PaintFontCallback extends TextAppearanceFontCallback {
    public final TextPaint paint;
    public final TextAppearance textAppearance;
    public final Context context;
    public final TextAppearanceFontCallback delegate;

    public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        this.textAppearance = textAppearance;
        this.context = context;
        paint = textPaint;
        delegate = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // On failure the paint keeps the fallback it already has, and only the reason is
        // forwarded.
        delegate.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        textAppearance.applyTypeface(context, paint, typeface);
        delegate.onFontRetrieved(typeface, synchronous);
    }
}
