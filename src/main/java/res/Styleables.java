package res;

import com.google.android.material.R;

/**
 * The text-appearance attribute arrays of the Material library's resources.
 */
public final class Styleables {
    /** textSize, typeface, textStyle, textColor, hint and link colours, shadow, font family, textAllCaps. */
    public static final int[] TEXT_APPEARANCE = R.styleable.TextAppearance;
    /** letterSpacing first. */
    public static final int[] LETTER_SPACING = R.styleable.MaterialTextAppearance;

    private Styleables() {
    }
}
