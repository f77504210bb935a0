/*
 * A static helper that replaces a view's background drawable.
 */
package com.drarivo.wallpaper.logic.image;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View helpers shared by the adapters.
 */
public class ViewUtil {

    /**
     * Sets the background, keeping the view's padding, which a new background would reset.
     */
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        // A drawable with its own padding, such as a nine-patch, replaces the view's padding here.
        // The four values read above are therefore applied again right after.
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }
}
