/*
 * Dialog with three options for where a wallpaper is applied, backed by a setting read and written
 * through AppSettings. onCreate marks the option matching the stored value and gives each option
 * its own click listener; those listeners reach into the package-private views and handler to
 * change the selection, store the new value and post delayed work.
 */
package com.drarivo.wallpaper.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperHelper;

public class PullDownHintDialog extends Dialog {

	/**
	 * Bound to the looper of the thread that constructs the dialog; shared with the click
	 * listeners for their delayed steps.
	 */
	Handler handler = new Handler();
	TextView onlyPaperView;
	TextView onlyLockView;
	TextView togetherView;

	public PullDownHintDialog(Context context) {
        this(context, R.style.dialog_style);
    }

    public PullDownHintDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_desktop_locker_alert);

		onlyPaperView = (TextView) findViewById(R.id.pulldown_set_paper_only_paper);
		onlyLockView = (TextView) findViewById(R.id.pulldown_set_paper_only_lock);
		togetherView = (TextView) findViewById(R.id.pulldown_set_paper_together);
		// Hidden options keep their listeners, but views with GONE visibility cannot be tapped.
		if (!LockWallpaperHelper.isLockScreenAvailable(getContext())) {
			onlyPaperView.setVisibility(View.GONE);
			onlyLockView.setVisibility(View.GONE);
			togetherView.setVisibility(View.GONE);
		}
		// Stored 1 maps to onlyPaperView, 2 to onlyLockView, and any other value, such as 0, to
		// togetherView, so exactly one option starts selected.
		if (AppSettings.getInstance(getContext()).getPaperDesktopLock() == 1) {
			onlyPaperView.setSelected(true);
			onlyLockView.setSelected(false);
			togetherView.setSelected(false);
		} else if (AppSettings.getInstance(getContext()).getPaperDesktopLock() == 2) {
			onlyLockView.setSelected(true);
			onlyPaperView.setSelected(false);
			togetherView.setSelected(false);
		} else {
			togetherView.setSelected(true);
			onlyLockView.setSelected(false);
			onlyPaperView.setSelected(false);
		}

		onlyPaperView.setOnClickListener(new LockOnlyDesktopClickListener(this));
		onlyLockView.setOnClickListener(new LockOnlyLockClickListener(this));
		togetherView.setOnClickListener(new LockTogetherClickListener(this));

    }

	/**
	 * Selects the chosen option alone, stores its target (0 both, 1 home only, 2 lock only) and
	 * closes the dialog 300 ms later, once the new selection has been drawn.
	 */
	void chooseTarget(View chosen, int paperDesktopLock) {
		// Identity checks leave exactly one option selected when chosen is one of the three views;
		// any other view clears all three.
		onlyPaperView.setSelected(chosen == onlyPaperView);
		onlyLockView.setSelected(chosen == onlyLockView);
		togetherView.setSelected(chosen == togetherView);
		AppSettings.getInstance(getContext()).setPaperDesktopLock(paperDesktopLock);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		}, 300);
	}
}
