package text.font;

import fonts.FontCallback;

import android.graphics.Typeface;

/**
 * Bridges FontCallback events onto a d_2 delegate, marking the TextAppearance as loaded before
 * forwarding either outcome.
 */
public final class FontCallbackAdapter extends FontCallback {
    public final TextAppearance textAppearance;
    public final com.bumptech.glide.d_2 delegate;

    public FontCallbackAdapter(TextAppearance textAppearance, com.bumptech.glide.d_2 callback) {
        this.textAppearance = textAppearance;
        delegate = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        // Set before forwarding, so that later loadTypeface calls return the cached typeface
        // instead of retrying.
        textAppearance.fontLoaded = true;
        delegate.O(i);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        final TextAppearance textAppearance = this.textAppearance;
        // Applies the appearance's textStyle to the fetched font and stores it before the delegate
        // sees it.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontLoaded = true;
        delegate.P(textAppearance.typeface, false);
    }
}
