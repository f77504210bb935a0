/*
 * Promotes another app from the about screen. Taps less than a second apart are ignored. An
 * accepted tap reads a download URL from Umeng online config, logs the attempt to two analytics
 * services, and passes the URL, package and title to WallpaperDownloadHelper to open or share the
 * app.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;
import com.garvinex.sdk.analytics.EventTracker;
import com.garvinex.sdk.analytics.source.Source;

import java.util.HashMap;

class AboutClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // lastClickTime is stored on the activity. A second tap 400 ms after the first is dropped,
        // and only a tap that passes the 1000 ms gap refreshes the timestamp.
        if (System.currentTimeMillis() - activity.lastClickTime > 1000) {
            activity.lastClickTime = System.currentTimeMillis();
            final String from = "";
            final String url = MobclickAgent.getConfigParams(activity.getApplicationContext(),
                    "niceapp_download_url");
            // If no URL is configured, nothing is logged or opened, but the tap still starts a new
            // one-second window.
            if (!TextUtils.isEmpty(url)) {
                MobclickAgent.onEvent(activity.getApplicationContext(),
                        "attempt_to_install_niceapp");
                HashMap<String, String> promotePosMap = new HashMap<String, String>();
                promotePosMap.put("promotePosition",
                        "niceapp_for_wallpaper_in_about");
                EventTracker.trackEvent(activity.getApplicationContext(), from,
                        Source.direct, promotePosMap);
                // The same position map sent to EventTracker goes to the helper, so both record
                // the same promote position.
                WallpaperDownloadHelper.openOrShareApp(activity, from, url,
                        "com.brixd.niceapp",
                        activity.getString(R.string.about_nice_app_zh), promotePosMap);
            }
        }
    }
}
