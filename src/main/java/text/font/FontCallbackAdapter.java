/*
 * Serves as the ResourcesCompat callback that TextAppearance.loadTypefaceAsync passes for its
 * background font request; because it sets fontLoaded, later loadTypeface calls return the stored
 * typeface instead of loading again.
 */
package text.font;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Bridges ResourcesCompat's font events onto a text appearance's font callback, marking the
 * TextAppearance as loaded before forwarding either outcome.
 */
public final class FontCallbackAdapter extends ResourcesCompat.FontCallback {
    public final TextAppearance textAppearance;
    public final TextAppearanceFontCallback delegate;

    public FontCallbackAdapter(TextAppearance textAppearance, TextAppearanceFontCallback callback) {
        this.textAppearance = textAppearance;
        delegate = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        textAppearance.fontLoaded = true;
        delegate.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        final TextAppearance textAppearance = this.textAppearance;
        // The raw font is re-created with textStyle and stored, and the delegate receives that
        // styled typeface.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontLoaded = true;
        // false marks a delayed result, unlike the immediate true that loadTypefaceAsync passes.
        delegate.onFontRetrieved(textAppearance.typeface, false);
    }
}
