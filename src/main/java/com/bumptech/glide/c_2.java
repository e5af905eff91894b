package com.bumptech.glide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * Reads colours of a text appearance.
 */
public final class c_2 {
    private c_2() {
    }

    /** The colour state list at {@code index}, a colour resource or a plain colour; null when absent. */
    public static ColorStateList A(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
