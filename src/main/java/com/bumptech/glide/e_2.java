package com.bumptech.glide;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import app.descriptors.Descriptor;
import app.descriptors.EnumKind;
import app.serializers.EnumDescriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adjusts typefaces to the device's configuration, and builds descriptors.
 */
public final class e_2 {
    private e_2() {
    }

    /**
     * The typeface made heavier or lighter by the configuration's font weight adjustment
     * (Android 12 on), or null when there is none to make.
     */
    public static Typeface maybeCopyWithFontWeightAdjustment(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 31 && typeface != null
                && configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED
                && configuration.fontWeightAdjustment != 0) {
            int weight = Math.min(Math.max(typeface.getWeight() + configuration.fontWeightAdjustment, 1), 1000);
            return Typeface.create(typeface, weight, typeface.isItalic());
        }
        return null;
    }

    /**
     * Builds the descriptor of an enum type named {@code serialName}; {@code builderAction} adds its
     * elements. Other kinds have no builder here.
     */
    public static Descriptor buildSerialDescriptor(String serialName, Object kind, Descriptor[] typeParameters, Function1<Object, Unit> builderAction) {
        if (kind != EnumKind.INSTANCE) {
            throw new IllegalArgumentException("No descriptor builder for kind " + kind);
        }
        EnumDescriptor descriptor = new EnumDescriptor(serialName, 0);
        builderAction.invoke(descriptor);
        return descriptor;
    }
}
