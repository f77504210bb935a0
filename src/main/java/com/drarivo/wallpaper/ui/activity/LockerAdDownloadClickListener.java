/*
 * Handles the download button on the locker promotion screen. If the target package is installed,
 * it is launched. Otherwise the activity's adModels are tried in order, and the first installed
 * store app that can resolve a market details intent for the package is opened and analytics
 * events are sent. If no store opened, a download URL read from online config params goes to
 * WallpaperDownloadHelper.openOrShareApp, after a direct-download event is logged.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.sdk.analytics.EventTracker;
import com.garvinex.sdk.analytics.source.Source;
import com.garvinex.util.intent.IntentUtils;
import com.garvinex.util.market.AppInfo;
import com.drarivo.wallpaper.logic.download.PackageInstalledChecker;
import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

import java.util.HashMap;

class LockerAdDownloadClickListener implements View.OnClickListener {

    final LockerAdActivity activity;

    LockerAdDownloadClickListener(LockerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The click is dropped whenever RapidClickGuard.isRapidClick(500) returns true.
        if (RapidClickGuard.isRapidClick(500))
            return;
        final String defaultPkgName = "com.drarivo.suite.lockscreen";
        String appName = activity.getString(R.string.locker_title);
        boolean bInstalled = PackageInstalledChecker.isPackageInstalled(activity.
                getApplicationContext(), defaultPkgName);
        if (bInstalled) {
            // The launch intent is copied into a new Intent, and setFlags then replaces its flags
            // with FLAG_ACTIVITY_NEW_TASK alone.
            Intent intent = new Intent(activity.getPackageManager()
                    .getLaunchIntentForPackage(defaultPkgName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            // bStored records whether a store app was opened, and it decides whether the
            // direct-download fallback below runs.
            boolean bStored = false;
            if (activity.adModels != null) {
                int count = activity.adModels.size();
                for (int i = 0; i < count; i++) {
                    // Any exception while checking or starting one store is swallowed, and the
                    // loop moves on to the next model.
                    try {
                        boolean bAppInstalled = AppInfo.isInstalled(
                                activity.getApplicationContext(), activity.adModels
                                        .get(i).getPackageName());
                        if (bAppInstalled) {
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW);
                            intent
                                    .setData(Uri
                                            .parse("market://details?id="
                                                    + defaultPkgName));
                            // setPackage limits the details intent to this store app, and
                            // isIntentResolvable skips a store that cannot handle it.
                            intent.setPackage(activity.adModels.get(i).getPackageName());
                            if (IntentUtils.isIntentResolvable(
                                    activity.getApplicationContext(), intent)) {
                                activity.startActivity(intent);

                                // The analytics label joins the locker title and the store's
                                // verbose name with an underscore.
                                String umengKey = appName
                                        + "_"
                                        + activity.adModels.get(i)
                                                .getVerboseName();
                                MobclickAgent.onEvent(
                                        activity.getApplicationContext(),
                                        "locker_ad_download", umengKey);
                                // Both the store branch and the direct branch send the same
                                // promotePosition value.
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("store_name", activity.adModels.get(i)
                                        .getName());
                                map.put("promotePosition",
                                        "zuilocker_for_wallpaper_in_propagate");
                                EventTracker.trackEvent(
                                        activity.getApplicationContext(), "",
                                        Source.appstore, map);
                                bStored = true;
                                // break makes sure at most one store is opened per click.
                                break;
                            }
                        }
                    } catch (Throwable e) {

                    }
                }
            }

            if (!bStored) {
                String downloadUrl = MobclickAgent.getConfigParams(
                        activity.getApplicationContext(), "nicelocker_download_url");
                // If the config value is empty or missing, this click does nothing.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    String umengKey = appName
                            + "_"
                            + activity.getApplicationContext()
                                    .getString(R.string.exit_app_direct_download);
                    MobclickAgent.onEvent(activity.getApplicationContext(),
                            "locker_ad_download", umengKey);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("promotePosition",
                            "zuilocker_for_wallpaper_in_propagate");
                    EventTracker.trackEvent(activity.getApplicationContext(), "",
                            Source.direct, map);
                    WallpaperDownloadHelper.openOrShareApp(
                            activity.getApplicationContext(), "", downloadUrl,
                            defaultPkgName, appName, map);
                }
            }
        }
    }

}
