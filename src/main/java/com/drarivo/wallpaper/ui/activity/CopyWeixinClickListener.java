/*
 * When the About screen's button is tapped, copies a fixed string resource to the clipboard. If
 * wxApi reports its app is not installed, a toast is shown. Otherwise a confirm dialog opens, with
 * DialogNoopListener on cancel and DialogConfirmListener on OK. Taps are throttled through the
 * activity's lastCopyTime.
 */
package com.drarivo.wallpaper.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class CopyWeixinClickListener implements View.OnClickListener {

    final AboutActivity activity;

    CopyWeixinClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // A tap is ignored unless more than 1000 ms have passed since the last accepted one. A tap
        // exactly 1000 ms later is also ignored, because the test is strict.
        if (nowTime - activity.lastCopyTime > 1000) {
            activity.lastCopyTime = nowTime;
            // 复制微信号到剪切板
            ClipboardManager cp = (ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cp.setText(activity.getString(R.string.about_nice_app));

            // Without the app, the toast is the only feedback, and no dialog opens.
            if (!activity.wxApi.isWXAppInstalled()) {
                ToastHelper.showToast(activity.getApplicationContext(),
                        activity.getString(R.string.clip_weixin_succ1));

                return;
            }

            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.alert_dialog_style)
                    .setTitle(activity.getString(R.string.warn_title))
                    .setMessage(
                            activity.getString(R.string.clip_weixin_succ2))
                    .setNegativeButton(R.string.cancel_str,
                            new DialogNoopListener(this))
                    .setPositiveButton(
                            R.string.ok_str,
                            new DialogConfirmListener(
                                    this)).create();
            dialog.show();
        }
    }

}
