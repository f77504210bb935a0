/*
 * Callbacks from UploadProgressView for hiding progress and tapping the progress box.
 */
package com.drarivo.wallpaper.ui.view.contribute;

public interface HideProgressListener {
	void onHideProgress();

	void onProgressBoxClick();
}
