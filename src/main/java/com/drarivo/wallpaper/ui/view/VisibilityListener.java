/*
 * Callback interface told, through one boolean, whether something became visible or hidden.
 */
package com.drarivo.wallpaper.ui.view;

public interface VisibilityListener {
	void onVisibilityChanged(boolean visible);
}
