/*
 * Positive-button handler of ShareClickListener's dialog. It opens the app through the owner's
 * wxApi, then after 500 ms on the main thread runs RewardRunnable to show an overlay.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

class ClipboardConfirmListener implements DialogInterface.OnClickListener {
	final ShareClickListener owner;

	ClipboardConfirmListener(ShareClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.wxApi.openWXApp();

		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new RewardRunnable(ClipboardConfirmListener.this),
				500);
	}
}
