/*
 * When the upload success animation ends, removes the progress wheel and flip button from layout.
 * It hides the size text but keeps its space, leaving the success box and warning text shown.
 */
package com.drarivo.wallpaper.ui.view.contribute;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class SuccessAnimatorListener extends AnimatorAdapter {
	final UploadProgressView progressView;

	SuccessAnimatorListener(UploadProgressView progressView) {
		this.progressView = progressView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		progressView.progressWheel.setVisibility(View.GONE);
		progressView.progressSizeText.setVisibility(View.INVISIBLE);
		progressView.flipImage.setVisibility(View.GONE);
	}
}
