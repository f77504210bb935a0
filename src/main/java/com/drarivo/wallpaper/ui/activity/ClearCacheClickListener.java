/*
 * Asks for confirmation before the app cache is wiped. The positive button goes to
 * ClearCacheConfirmListener, which starts ClearCacheThread, and the negative button goes to
 * ClearCacheCancelListener. Both button listeners are given this listener and reach UsActivity
 * through it.
 */
package com.drarivo.wallpaper.ui.activity;

import android.app.AlertDialog;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class ClearCacheClickListener implements View.OnClickListener {
    final UsActivity activity;

    ClearCacheClickListener(UsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The dialog is built and shown only when RapidClickGuard reports that this tap is not a
        // rapid click.
        if (!RapidClickGuard.isRapidClick()) {
            new AlertDialog.Builder(activity,R.style.alert_dialog_style).setTitle(activity.getString(R.string.warn_title))
                    .setMessage(activity.getString(R.string.clear_cache_warn_str))
                    .setNegativeButton(R.string.cancel_str, new ClearCacheCancelListener(this))
                    .setPositiveButton(R.string.clear_cache_ok_str, new ClearCacheConfirmListener(this)).create().show();
        }
    }
}
