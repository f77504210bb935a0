/*
 * Handles the positive rating choice: unless the click guard reports a rapid repeat, it closes the
 * dialog, logs an analytics event and sends the user to a store page for this app's own package.
 * Three store packages are tried in a fixed order and the first that is installed and resolves the
 * request wins; if none does, any handler for the request is used, and if none exists an in-app
 * web page opens instead. Any failure in this chain is swallowed.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.ui.activity.WebViewActivity;
import com.garvinex.util.intent.IntentUtils;
import com.garvinex.util.market.AppInfo;

class SupportGoodClickListener implements View.OnClickListener {

    final SupportDialog dialog;

    SupportGoodClickListener(SupportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(!RapidClickGuard.isRapidClick()) {
            dialog.cancel();
            MobclickAgent.onEvent(dialog.getContext(), "evaluate_good");

            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=" + AppInfo.getPackageName(dialog.getContext())));
            try {
                // The first store shows a toast before launching and schedules nothing afterwards.
                if (AppInfo.isAppInstalled(dialog.getContext(), "com.xiaomi.market")) {
                    intent.setPackage("com.xiaomi.market");
                    if(IntentUtils.isIntentResolvable(dialog.getContext(), intent)) {
                        ToastHelper.showToastResId(dialog.getContext(), R.string.support_us_for_market);
                        dialog.getContext().startActivity(intent);
                        return;
                    }
                }

                if (AppInfo.isAppInstalled(dialog.getContext(), "com.wandoujia.phoenix2")) {
                    intent.setPackage("com.wandoujia.phoenix2");
                    if(IntentUtils.isIntentResolvable(dialog.getContext(), intent)) {
                        dialog.getContext().startActivity(intent);
                        // Half a second after this store launches, the runnable on the dialog's
                        // handler opens MiuiSettingActivity; the third store does the same.
                        dialog.handler.postDelayed(new WandoujiaDelayRunnable(this), 500);
                        return;
                    }
                }

                if (AppInfo.isAppInstalled(dialog.getContext(), "com.tencent.android.qqdownloader")) {
                    intent.setPackage("com.tencent.android.qqdownloader");
                    if(IntentUtils.isIntentResolvable(dialog.getContext(), intent)) {
                        dialog.getContext().startActivity(intent);
                        dialog.handler.postDelayed(new QqDownloaderDelayRunnable(this), 500);
                        return;
                    }
                }

                // Clearing the package lets the system pick any app that handles the details
                // request.
                intent.setPackage(null);
                if (IntentUtils.isIntentResolvable(dialog.getContext(), intent))
                    dialog.getContext().startActivity(intent);
                else {
                    // Opens WebViewActivity with a fixed page URL and the app name as title; a
                    // failure to start it is ignored.
                    try {
                        Intent webIntent = new Intent(dialog.getContext(), WebViewActivity.class);
                        webIntent.putExtra("URL", "http://apps.example/app/1095/?platform=2");
                        webIntent.putExtra("Title", dialog.getContext().getString(R.string.app_name));
                        dialog.getContext().startActivity(webIntent);
                    } catch (Exception e) {
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

}
