/*
 * Shows an upgrade dialog built from a broadcast's extras. The positive button starts the download
 * through UpgradeDownloadClickListener. The negative button depends on is_update_handle: when it
 * is false, the dialog can't be cancelled and offers a next-time button that records the version
 * to skip; when it is true, a plain cancel button just dismisses it.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.ui.activity.SplashScreenActivity;

public class UpgradeReceiver extends BroadcastReceiver {

    private void showUpgradeDialog(Context context, String apkUrl, String updateDesc, int lastVersionCode, boolean isUpdateHandle) {

        // The dialog is never shown when the broadcast arrives with the splash screen activity as
        // its context.
        if (context instanceof SplashScreenActivity) {
            return;
        }

        // Html.fromHtml treats a raw newline as plain whitespace, so each newline becomes a br tag
        // to keep the line breaks; a null description would throw here.
        updateDesc = updateDesc.replaceAll("\n", "<br/>");
        View dialog = LayoutInflater.from(context).inflate(R.layout.layout_upgrade, null);
        TextView desc = (TextView) dialog.findViewById(R.id.upgrade_text);
        desc.setText(Html.fromHtml(updateDesc));
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.alert_dialog_style).setView(dialog).setTitle(R.string.tips)
                .setPositiveButton(
                        R.string.app_upgrade,
                        new UpgradeDownloadClickListener(this, context, apkUrl));

        // In this mode the back key and outside touches are disabled, so the user has to pick
        // upgrade or next time.
        if (!isUpdateHandle) {
            builder.setNegativeButton(R.string.next_time, new SkipUpgradeClickListener(this, context, lastVersionCode));

            final Dialog dialog2 = builder.create();
            dialog2.setCancelable(false);
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.show();
        } else {
            // In this mode the dialog keeps the builder's default cancel behaviour, and cancel
            // only dismisses without recording a skipped version.
            builder.setNegativeButton(
                    R.string.cancel,
                    new DismissClickListener(this));
            builder.create().show();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String apkUrl = intent.getStringExtra("apk_url");
        String updateDesc = intent.getStringExtra("update_desc");
        // Defaults are 0 for a missing version code and false for a missing is_update_handle flag.
        int lastVersionCode = intent.getIntExtra("last_ver_code", 0);
        boolean isUpdateHandle = intent.getBooleanExtra("is_update_handle", false);

        showUpgradeDialog(context, apkUrl, updateDesc, lastVersionCode, isUpdateHandle);
    }

}
