/*
 * Transforms ViewPager pages so the page on the right sits under the current one. It fades, is
 * shifted by -position*width so it holds still, and shrinks toward 0.9. Pages at or left of center
 * stay opaque and full size. Pages fully off screen are hidden unless the pager reports a manual
 * current-item change.
 */
package com.drarivo.wallpaper.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;

final class ParallaxPageTransformer implements ViewPager.PageTransformer {
	private final float minScale;
	final ImagePreviewPager pager;
	ParallaxPageTransformer(ImagePreviewPager pager) {
		this.pager = pager;
		this.minScale = 0.9f;
	}

	@Override
	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		if (position < -1) { //[-infinity, -1)
			if (!this.pager.isManualSetCurrItem()) {
				view.setAlpha(0);
			} else {
				view.setAlpha(1);
			}
		} else if (position <= 0) { //[-1, 0]
			view.setAlpha(1);
			view.setTranslationX(0);
			view.setScaleX(1);
			view.setScaleY(1);
		} else if (position <= 1) { // (0, 1]
			view.setAlpha(1 - position);
			view.setTranslationX(-position * pageWidth);

			// At position 0.5 this gives 0.9 + 0.1 * 0.5 = 0.95 scale, with alpha 0.5 from the
			// line above.
			float scaleFactor = minScale + (1 - minScale) * (1 - Math.abs(position));
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);
		} else { // (1,+Infinity]
			if (!this.pager.isManualSetCurrItem()) {
				view.setAlpha(0);
			} else {
				view.setAlpha(1);
			}
		}
	}
}
