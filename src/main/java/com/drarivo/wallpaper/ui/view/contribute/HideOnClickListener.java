/*
 * Click handler on the upload flip button. Ignoring rapid repeat clicks, it cancels and hides the
 * progress views through handHideViews.
 */
package com.drarivo.wallpaper.ui.view.contribute;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class HideOnClickListener implements View.OnClickListener {
	final UploadProgressView progressView;

	HideOnClickListener(UploadProgressView progressView) {
		this.progressView = progressView;
	}

	@Override
	public void onClick(View v) {
		if (!RapidClickGuard.isRapidClick()) {
			this.progressView.handHideViews();
		}
	}
}
