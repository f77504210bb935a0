/*
 * Gets the share title, cached image path or empty string, and bitmap or null.
 */
package com.drarivo.wallpaper.ui.widget;

import android.graphics.Bitmap;

public interface ShareListener {

	public void onShareImageReady(String shareTitle, String imageUrl, Bitmap bitmap);
}
