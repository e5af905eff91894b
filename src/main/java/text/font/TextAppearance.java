/*
 * Reads a text appearance style into fields and applies them to a TextPaint. Every method shares
 * the typeface field and the fontLoaded flag: resolveTypeface supplies a fallback, loadTypeface
 * tries the font resource synchronously, and loadTypefaceAsync requests it through
 * FontCallbackAdapter, which stores the result. applyDrawState builds on applyMeasureState, which
 * paints with the best typeface available now and lets PaintFontCallback update the paint when the
 * font arrives.
 */
package text.font;

import res.Styleables;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.e_2;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TextAppearance {
    /**
     * Read from index 12 when that index has a value, otherwise from index 10. A value of 0 means
     * there is no font resource, so hasFontResource returns false and loadTypefaceAsync completes
     * immediately.
     */
    public final int fontResId;
    public final ColorStateList textColor;
    public float textSize;
    public final String fontFamily;
    /**
     * Defaults to 1 when absent; resolveTypeface maps 1 to sans serif, 2 to serif, 3 to monospace
     * and every other value to the default typeface.
     */
    public final int fontFamilyIndex;
    public final float letterSpacing;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int textStyle;
    /**
     * Separates an explicit spacing of 0 from an absent attribute; when it is false, applyTypeface
     * leaves the paint's existing letter spacing untouched.
     */
    public final boolean hasLetterSpacing;
    public final ColorStateList shadowColor;
    public Typeface typeface;
    public boolean fontLoaded = false;

    public TextAppearance(Context context, int styleResId) {
        // Indexes are positions in Styleables.TEXT_APPEARANCE, and absent values take the stated
        // defaults, so an empty style gives size 0, style 0 and family index 1.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, Styleables.TEXT_APPEARANCE);
        textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        textColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 3);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 4);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 5);
        textStyle = obtainStyledAttributes.getInt(2, 0);
        fontFamilyIndex = obtainStyledAttributes.getInt(1, 1);
        // Prefer the attribute at index 12, otherwise fall back to index 10
        int fontIndex = 12;
        if (!obtainStyledAttributes.hasValue(12)) {
            fontIndex = 10;
        }
        // The id and the name share one index; a plain string value has no resource id, which
        // gives fontResId 0 with only fontFamily set.
        fontResId = obtainStyledAttributes.getResourceId(fontIndex, 0);
        fontFamily = obtainStyledAttributes.getString(fontIndex);
        obtainStyledAttributes.getBoolean(14, false);
        shadowColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 6);
        shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        obtainStyledAttributes.recycle();
        TypedArray letterSpacingAttributes = context.obtainStyledAttributes(styleResId, Styleables.LETTER_SPACING);
        hasLetterSpacing = letterSpacingAttributes.hasValue(0);
        letterSpacing = letterSpacingAttributes.getFloat(0, 0.0f);
        letterSpacingAttributes.recycle();
    }

    /**
     * Fills typeface only while it is null, so a loaded font is never replaced. The family name
     * wins over the family index, and either result is created with textStyle.
     */
    public final void resolveTypeface() {
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }
        if (typeface == null) {
            if (fontFamilyIndex != 1) {
                if (fontFamilyIndex == 2) {
                    typeface = Typeface.SERIF;
                } else if (fontFamilyIndex != 3) {
                    typeface = Typeface.DEFAULT;
                } else {
                    typeface = Typeface.MONOSPACE;
                }
            } else {
                typeface = Typeface.SANS_SERIF;
            }
            // Example: fontFamilyIndex 2 with textStyle 1 yields the bold form of SERIF, while
            // index 0 or 7 yields the default typeface in that style.
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    public final Typeface loadTypeface(Context context) {
        if (fontLoaded) {
            return typeface;
        }
        if (!context.isRestricted()) {
            try {
                Typeface font = ResourcesCompat.getFont(context, fontResId);
                // A null font overwrites any earlier typeface with null, which lets
                // resolveTypeface below rebuild the fallback.
                typeface = font;
                if (font != null) {
                    typeface = Typeface.create(font, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
            } catch (Exception e) {
                // Missing resources and unsupported operations are ignored silently; only other
                // exceptions are logged, together with the family name.
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }
        resolveTypeface();
        fontLoaded = true;
        return typeface;
    }

    /**
     * The callback runs at once with synchronous true when a cached font exists, when there is no
     * font resource, or when loading has already finished; otherwise FontCallbackAdapter reports
     * the outcome later.
     */
    public final void loadTypefaceAsync(final Context context, TextAppearanceFontCallback callback) {
        if (hasFontResource(context)) {
            loadTypeface(context);
        } else {
            resolveTypeface();
        }
        if (fontResId == 0) {
            fontLoaded = true;
        }
        if (fontLoaded) {
            callback.onFontRetrieved(typeface, true);
            return;
        }
        try {
            FontCallbackAdapter fontCallbackAdapter = new FontCallbackAdapter(this, callback);
            // A restricted context cannot load the font, so failure code -4 goes through the
            // adapter, which still marks loading as finished.
            if (context.isRestricted()) {
                fontCallbackAdapter.callbackFailAsync(-4, null);
            } else {
                ResourcesCompat.getFont(context, fontResId, new TypedValue(), 0, fontCallbackAdapter);
            }
        } catch (Resources.NotFoundException unused) {
            // Each exception path marks the font loaded and passes its own code to onFontRetrievalFailed.
            fontLoaded = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Only checks the ResourcesCompat cache and never starts a load; it returns false for
     * fontResId 0 or a restricted context.
     */
    public final boolean hasFontResource(Context context) {
        Typeface typeface = null;
        if (fontResId != 0) {
            if (!context.isRestricted()) {
                typeface = ResourcesCompat.getCachedFont(context, fontResId);
            }
        }
        return typeface != null;
    }

    /**
     * Applies the measure state first, then picks colors for the paint's drawableState: black when
     * no text color was set, and color 0, which is fully transparent, when no shadow color was
     * set.
     */
    public final void applyDrawState(final Context context, final TextPaint textPaint, TextAppearanceFontCallback callback) {
        applyMeasureState(context, textPaint, callback);
        int colorForState;
        ColorStateList colorStateList = textColor;
        if (colorStateList != null) {
            colorForState = colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor());
        } else {
            colorForState = Color.BLACK;
        }
        textPaint.setColor(colorForState);
        ColorStateList colorStateList2 = shadowColor;
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    /**
     * A cached font is applied synchronously, and callback is never called on that path. Otherwise
     * the fallback is applied now, and PaintFontCallback updates the paint on success and notifies
     * callback in both outcomes.
     */
    public final void applyMeasureState(final Context context, final TextPaint textPaint, TextAppearanceFontCallback callback) {
        if (hasFontResource(context)) {
            applyTypeface(context, textPaint, loadTypeface(context));
            return;
        }
        resolveTypeface();
        applyTypeface(context, textPaint, typeface);
        loadTypefaceAsync(context, new PaintFontCallback(this, context, textPaint, callback));
    }

    public final void applyTypeface(Context context, TextPaint textPaint, Typeface typeface) {
        // A non-null weight-adjusted copy replaces the given typeface.
        Typeface adjusted = e_2.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), typeface);
        if (adjusted != null) {
            typeface = adjusted;
        }
        textPaint.setTypeface(typeface);
        // Emulate the requested styles that the typeface itself lacks
        int missingStyle = textStyle & (~typeface.getStyle());
        boolean fakeBold = false;
        if ((missingStyle & Typeface.BOLD) != 0) {
            fakeBold = true;
        }
        textPaint.setFakeBoldText(fakeBold);
        // A skew of -0.25 gives a synthetic italic slant; explicitly setting 0 and false clears
        // any emulation an earlier call left on the paint.
        textPaint.setTextSkewX((missingStyle & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(textSize);
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
