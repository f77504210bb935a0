/*
 * Runnable that makes the upload view's flip button invisible; handHideViews posts it with a 10 ms
 * delay.
 */
package com.drarivo.wallpaper.ui.view.contribute;

class HideFlipTask implements Runnable {
	final UploadProgressView progressView;

	HideFlipTask(UploadProgressView progressView) {
		this.progressView = progressView;
	}

	@Override
	public void run() {
		progressView.flipImage.setInVisiable();
	}
}
