package com.mirabex.tunekast3.activities.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ColorChanger {

    /**
     * A drawable of the given colour whose chosen corners are rounded by radius pixels.
     */
    public static Drawable buildRoundedDrawable(Context context, float radius, int color, boolean topLeft,
                                                boolean topRight, boolean bottomRight, boolean bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(cornerRadii(radius, topLeft, topRight, bottomRight, bottomLeft));
        return drawable;
    }

    /**
     * The x and y radius of each corner, clockwise from the top left, 0 where a corner is not rounded.
     */
    public static float[] cornerRadii(float radius, boolean... corners) {
        float[] radii = new float[8];
        for (int i = 0; i < 8; i++) {
            radii[i] = corners[i / 2] ? radius : 0;
        }
        return radii;
    }
}
