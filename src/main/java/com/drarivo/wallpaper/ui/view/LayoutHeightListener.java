/*
 * Runs once after the next layout pass. It unregisters itself, then sets tabInvisibleBox's height
 * to gridBox's measured height and requests a new layout.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final GridViewController owner;

	LayoutHeightListener(GridViewController owner) {
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		ViewTreeObserver viewTreeObserver = owner.tabInvisibleBox
				.getViewTreeObserver();
		// Removed first so the height change does not trigger it again on the next pass.
		viewTreeObserver.removeGlobalOnLayoutListener(this);
		try {
			RelativeLayout.LayoutParams paramsView = (RelativeLayout.LayoutParams) owner.tabInvisibleBox
					.getLayoutParams();
			paramsView.height = owner.gridBox.getHeight();
			owner.tabInvisibleBox.requestLayout();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
