/*
 * Closes its BaseActivity when the package-specific finish broadcast arrives; BaseActivity
 * registers it in onCreate and unregisters it in onDestroy.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvinex.util.log.Logger;

final class FinishReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    FinishReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // Compares against the same package-suffixed string that BaseActivity used to build the
        // filter.
        if (action.equals("finish_action_name" + activity.getPackageName())) {
            Logger.error("FinishBroadcastReceiver " + activity.toString());
            activity.finish();
        }
    }
}
