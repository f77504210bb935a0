/*
 * Posted by ClipboardConfirmListener with a delay; when run, it shows the promotion overlay using
 * the GridViewController's application context.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.download.OverlayToastHelper;

class RewardRunnable implements Runnable {
	final ClipboardConfirmListener owner;

	RewardRunnable(ClipboardConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		OverlayToastHelper.showPromotionOverlay(owner.owner.owner
				.getApplicationContext());
	}
}
