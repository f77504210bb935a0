/*
 * Callback that receives the entered tag text and whether the edit field was empty.
 */
package com.drarivo.wallpaper.ui.view.contribute;

public interface AddTagListener {
	void onTagAdded(String tag, boolean isEmpty);
}
