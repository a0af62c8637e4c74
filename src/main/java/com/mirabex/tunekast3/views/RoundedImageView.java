/*
 * Clips its drawing to a rounded rectangle whose corner radii come from ColorChanger.cornerRadii,
 * the same array used for rounded drawables. Both setters call invalidate, so a change shows on
 * the next frame. By default the radius is 0 and every corner flag is false, so the image draws
 * with square corners.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mirabex.tunekast3.activities.utils.ColorChanger;

/**
 * ImageView that draws the chosen corners rounded.
 */
public class RoundedImageView extends ImageView {

    private float radius = 0;
    /**
     * Order is top left, top right, bottom right, bottom left. cornerRadii reads two array entries
     * (x and y) from each flag, so four flags give the eight radii a path needs.
     */
    private boolean[] corners = new boolean[4];

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setCornersEnabled(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        corners = new boolean[] {topLeft, topRight, bottomRight, bottomLeft};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current width and height, so the clip follows
        // size changes. Clipping before super.onDraw keeps the image inside it.
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                ColorChanger.cornerRadii(radius, corners), Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
