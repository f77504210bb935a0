/*
 * Decides what the back key does and how the app exits. onKeyDown walks a fixed chain: it gives
 * the login, modify-description, preview and share views a chance to handle the press, then stops
 * at a shown grid or open panel. After that it toggles the exit alert view when a promote record
 * exists or that view is shown, and finally applies the double-press exit. Exiting stops image
 * loading and broadcasts a package-specific finish action, and finish also ends the process 500 ms
 * later.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpager.R;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.storage.PromoteDao;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.ui.view.ExitAlertView;

public abstract class MainBaseActivity extends ModifyDescActivity {

	/**
	 * Starts at 0, so the first back press always warns.
	 */
	protected long lastBackPressTime = 0;
	private Handler backHandler = new Handler();

	/**
	 * Calls that RapidClickGuard.isRapidClick(500) flags are ignored. The first call builds the
	 * exit view, hiding login and showing the exit box first. Later calls hide it if shown, or
	 * show it again.
	 */
	private void toggleExitViews() {
		if (RapidClickGuard.isRapidClick(500))
			return;
		if (exitAlertView == null) {
			hideView(loginBox);
			showView(exitAppBox);
			exitAlertView = new ExitAlertView(getApplicationContext(), this);
			exitAlertView.setOnExitAppClickListener(new ExitViewsCallbackImpl(this));
			wallpaperView.singleToExitViews(new ExitViewsShowCallbackImpl(this));
			exitAppBox.addView(exitAlertView);
		} else {
			if (exitAlertView.isExitShown()) {
				exitAlertView.hideExitAppViews();
			} else {
				hideView(loginBox);
				showView(exitAppBox);
				wallpaperView.singleToExitViews(new ExitViewsShowRetryCallbackImpl(this));
			}
		}
	}

	/**
	 * Does not finish this activity itself; it stops ImageLoader and broadcasts
	 * "finish_action_name" plus the package name.
	 */
	final void exitApp() {
		ImageLoader.getInstance().stop();
		sendBroadcast(new Intent("finish_action_name" + getPackageName()));
	}

	protected boolean isPanelOpened() {
		return pullDownView.isPullDown();
	}

	// first back press only warns, a second one within two seconds exits
	protected boolean handleBackPressExit() {
		// Example: a press at time T warns and stores T, a press at T + 1500 ms exits, and one at
		// T + 2500 ms would warn again.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			ToastHelper.showToast(this, getString(R.string.exit_warn));
			lastBackPressTime = System.currentTimeMillis();
		} else {
			exitApp();
		}
		return true;
	}

	protected boolean hideLoginIfShown() {
		boolean ret;
		// A visibility of 0 is View.VISIBLE, and the login view must also exist and be showing.
		if (loginBox.getVisibility() == 0 && loginView != null && loginView.isLoginVisible()) {
			hideLoginBox();
			ret = true;
		} else {
			ret = false;
		}
		return ret;
	}

	protected boolean isGridShown() {
		return gridView.isGridShown();
	}


	protected boolean handleExitPromote() {
		boolean ret;
		// Returns true even when the rapid-click guard makes the toggle do nothing, so that press
		// is still taken as handled.
		if (PromoteDao.getPromote(getApplicationContext()) != null || (exitAlertView != null && exitAlertView.isExitShown())) {
			Logger.error("checkPromote2");
			toggleExitViews();
			ret = true;
		} else {
			ret = false;
		}
		return ret;
	}

	protected boolean hideShareIfShown() {
		boolean ret;
		if (shareView != null && shareView.isShareShown()) {
			shareView.hideShareViews(true, null);
			ret = true;
		} else {
			ret = false;
		}
		return ret;
	}

	protected boolean hidePreviewIfShown() {
		boolean ret;
		if (previewView != null && previewView.isPreviewShown()) {
			previewView.hidePreviewViews(null);
			ret = true;
		} else {
			ret = false;
		}
		return ret;
	}

	protected boolean hideModifyDescIfShown() {
		boolean ret;
		if (modifyDescView != null && modifyDescView.isModifyDescShown(true, null))
			ret = true;
		else
			ret = false;
		return ret;
	}


	@Override
	public void finish() {
		super.finish();
		// Every finish of this activity ends the whole process 500 ms later through
		// ExitAppRunnable.
		backHandler.postDelayed(new ExitAppRunnable(this), 500);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// The checks run in this order and the first match wins, and each branch returns false.
		// Because handleBackPressExit returns true, a back press that reaches it ends in either
		// the warning or the exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hideLoginIfShown()) {
				handled = false;
			} else if (hideModifyDescIfShown()) {
				handled = false;
			} else if (hidePreviewIfShown()) {
				handled = false;
			} else if (hideShareIfShown()) {
				handled = false;
			} else if (isGridShown()) {
				handled = false;
			} else if (isPanelOpened()) {
				handled = false;
			} else {
				Log.e("", "checkPromote1 checkPromote onKeyDown");
				if (handleExitPromote()) {
					handled = false;
				} else if (handleBackPressExit()) {
					handled = false;
				} else {
					handled = super.onKeyDown(keyCode, event);
				}
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
