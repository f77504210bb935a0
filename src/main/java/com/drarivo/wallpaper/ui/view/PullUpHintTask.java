/*
 * Restores the pager's footer to its full height and pushes it below the bottom edge with an equal
 * negative margin. It then asks for a new layout and resets the hint text to the pull-up string.
 */
package com.drarivo.wallpaper.ui.view;

import com.brixd.wallpager.R;

class PullUpHintTask implements Runnable {
	final ImagePreviewPager pager;
	PullUpHintTask(ImagePreviewPager pager) {
		this.pager = pager;
	}

	public void run() {
		pager.footerParams.height = pager.footerHeight;
		pager.footerParams.bottomMargin = -pager.footerParams.height;
		pager.footerView.requestLayout();
		pager.previewText.setText(pager.getApplicationContext().getResources().getString(R.string.pull_up));
	}
}
