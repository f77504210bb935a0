/*
 * Per-child settings for FlowLayout: optional spacing overrides, a flag that forces a line break,
 * and the position FlowLayout's measure pass stores for its layout pass.
 */
package com.drarivo.wallpaper.ui.view.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brixd.wallpager.Styleables;

public class FlowLayoutParams extends ViewGroup.LayoutParams {

    /**
     * Sentinel meaning no override; the has* checks compare against it so FlowLayout falls back to
     * its own spacing.
     */
    private static int UNSET = -1;

    int horizontalSpacing = UNSET;

    int verticalSpacing = UNSET;

    boolean showMarker = false;

    /**
     * Top-left corner in parent coordinates, padding included, written by setPosition during
     * measuring.
     */
    int x;

    int y;

    public FlowLayoutParams(int width, int height) {
        super(width, height);
    }

    public FlowLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FlowLayoutParams(android.view.ViewGroup.LayoutParams source) {
        super(source);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.FlowLayout_LayoutParams);
        try {
            // Absent attributes keep UNSET, so only spacing given in the layout overrides the
            // parent's.
            horizontalSpacing = array.getDimensionPixelSize(1, UNSET);
            verticalSpacing = array.getDimensionPixelSize(2, UNSET);
            showMarker = array.getBoolean(0, false);
        } finally {
            array.recycle();
        }
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public boolean hasHorizontalSpacing() {
        return this.horizontalSpacing != UNSET;
    }

    public boolean hasVerticalSpacing() {
        return this.verticalSpacing != UNSET;
    }

}
