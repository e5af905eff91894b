package com.bumptech.glide;

import android.graphics.Typeface;

/**
 * Hears how a text appearance's font load ended.
 */
public abstract class d_2 {
    /** The font could not be loaded, for {@code reason}. */
    public abstract void O(int reason);

    /** The font is {@code typeface}; {@code synchronous} when it was known without waiting. */
    public abstract void P(Typeface typeface, boolean synchronous);
}
