package text.font;

import support.FontTarget;

import widget.TypefaceApplier;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Guarded by the cancelled flag: once it is set, neither outcome touches the holder's target. Both
 * paths refresh only when applyTypeface returns true.
 */
public final class FontRequestCallback extends TextAppearanceFontCallback {
    public final Typeface typeface;
    public final FontTarget holder;
    public boolean cancelled;

    public FontRequestCallback(FontTarget fontTarget, Typeface typeface) {
        this.typeface = typeface;
        holder = fontTarget;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // The int argument is ignored. The typeface given at construction is applied instead.
        if (!cancelled) {
            // Fall back to the typeface given at construction
            TypefaceApplier applier = (TypefaceApplier) holder.target;
            if (applier.applyTypeface(typeface)) {
                applier.refresh(false);
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        if (!cancelled) {
            TypefaceApplier applier = (TypefaceApplier) holder.target;
            if (applier.applyTypeface(typeface)) {
                applier.refresh(false);
            }
        }
    }
}
