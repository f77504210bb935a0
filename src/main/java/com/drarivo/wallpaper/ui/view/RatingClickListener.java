package com.drarivo.wallpaper.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.util.intent.IntentUtils;
import com.garvinex.util.market.AppInfo;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.ui.activity.WebViewActivity;

class RatingClickListener implements View.OnClickListener {
    final GeneralSettingFragment owner;

    RatingClickListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!RapidClickGuard.isRapidClick()){
            MobclickAgent.onEvent(owner.getApplicationContext(), "evaluate_good");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + AppInfo.getAppPackageName(owner.activity)));
            // Any Throwable from the lookups or starts is swallowed, so a failure ends the tap
            // with no visible result; the web fallback has its own catch.
            try {
                // Only this first store gets the support toast. A return follows each successful
                // start, so later stores are not tried.
                if (AppInfo.isAppInstalled(owner.getApplicationContext(), "com.xiaomi.market")) {
                    intent.setPackage("com.xiaomi.market");

                    if (IntentUtils.isIntentResolvable(owner.getContext(), intent)) {
                        ToastHelper.showToastResId(owner.getApplicationContext(), R.string.support_us_for_market);
                        owner.activity.startActivity(intent);
                        return;
                    }
                }
                if (AppInfo.isAppInstalled(owner.getApplicationContext(), "com.wandoujia.phoenix2")) {
                    intent.setPackage("com.wandoujia.phoenix2");
                    if (IntentUtils.isIntentResolvable(owner.getContext(), intent)) {
                        owner.activity.startActivity(intent);
                        // Posted through the fragment's Handler, so the settings screen opens 500
                        // ms after the store is started.
                        owner.handler.postDelayed(new WandoujiaSettingRunnable(this), 500L);
                        return;
                    }
                }
                if (AppInfo.isAppInstalled(owner.getApplicationContext(), "com.tencent.android.qqdownloader")) {
                    intent.setPackage("com.tencent.android.qqdownloader");
                    if (IntentUtils.isIntentResolvable(owner.getContext(), intent)) {
                        owner.activity.startActivity(intent);
                        owner.handler.postDelayed(new QqSettingRunnable(this), 500L);
                        return;
                    }
                }

                // Clearing the package lets the system resolve the intent to any store. This point
                // is also reached when a store is installed but cannot resolve the intent.
                intent.setPackage(null);
                if (IntentUtils.isIntentResolvable(owner.getContext(), intent)) {
                    owner.activity.startActivity(intent);
                    return;
                } else {
                    try {
                        Intent myIntent = new Intent(owner.activity, WebViewActivity.class);
                        myIntent.putExtra("URL", "http://app.example/app/1095/?platform=2");
                        myIntent.putExtra("Title", owner.getApplicationContext().getString(R.string.app_name));
                        owner.activity.startActivity(myIntent);
                    } catch (Exception e) {
                    }
                }
            } catch (Throwable e) {
            }
        }
    }
}
