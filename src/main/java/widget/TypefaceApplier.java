package widget;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Puts a loaded typeface on a text view.
 */
public class TypefaceApplier {
    private final TextView view;

    public TypefaceApplier(TextView view) {
        this.view = view;
    }

    /** True when the view's typeface changed. */
    public boolean applyTypeface(Typeface typeface) {
        if (view.getTypeface() == typeface) {
            return false;
        }
        view.setTypeface(typeface);
        return true;
    }

    /** Redraws the view, laying it out again when {@code relayout}. */
    public void refresh(boolean relayout) {
        if (relayout) {
            view.requestLayout();
        }
        view.invalidate();
    }
}
