/*
 * Forwards taps on the progress box to onProgressBoxClick. It does so only after a successful
 * upload, while the flip button is not visible and a listener is set, and it ignores rapid repeat
 * clicks.
 */
package com.drarivo.wallpaper.ui.view.contribute;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class ProgressBoxClickListener implements View.OnClickListener {
	final UploadProgressView progressView;

	ProgressBoxClickListener(UploadProgressView progressView) {
		this.progressView = progressView;
	}

	@Override
	public void onClick(View v) {
		if (!RapidClickGuard.isRapidClick() && progressView.isSucc()
				&& progressView.flipImage.getVisibility() != View.VISIBLE
				&& progressView.hideProgressListener != null) {
			progressView.hideProgressListener.onProgressBoxClick();
		}
	}
}
