/*
 * Shows the startup screen with an intro animation while the first wallpaper data and app config
 * load, and sets up push, analytics and background services. onCreate registers push topics and
 * aliases and may create a home-screen shortcut on first install. initViews creates the HTTP
 * client, starts the alarm service and image loader, requests the global config and starts a
 * MiuiCheckThread; initListeners builds the layout, starts the animation and then the first
 * wallpaper request; initData starts a LogUploadThread. handleUpgradeMessage turns version data
 * from a message or from Umeng online parameters into an upgrade broadcast. The screen finishes
 * itself in onStop, so it is never returned to.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brixd.wallpager.R;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.garvinex.util.market.AppInfo;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.garvinex.sdk.analytics.SessionTracker;
import com.drarivo.wallpaper.logic.config.AppConfig;
import com.drarivo.wallpaper.logic.download.DaemonManager;
import com.drarivo.wallpaper.logic.download.ImageLoaderInitializer;
import com.drarivo.wallpaper.logic.download.ShortcutHelper;
import com.drarivo.wallpaper.logic.image.DateUtil;
import com.drarivo.wallpaper.logic.request.GlobalConfigRequest;
import com.drarivo.wallpaper.logic.request.WallpaperRequest;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.storage.JsonCache;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.drarivo.wallpaper.ui.widget.MyProgressBar;

import org.json.JSONObject;

public class SplashScreenActivity extends BaseActivity {

    private ProgressBar progressBar;
    private ImageView bgImage;
    private LinearLayout logoBox;
    private ImageView marketIcon;

    /**
     * Created in initViews, so requests made in initListeners rely on initViews running first.
     */
    private AsyncHttpClient httpClient;
    MyProgressBar logoProgressBar;

    /**
     * Package-private, as are the three flags and handler below; none of the flags is written in
     * this file.
     */
    String startupPath;
    boolean dataLoaded;
    boolean configLoaded;
    boolean animationDone;

    Handler handler = new SplashHandler(this);

    /**
     * Same request as fetchStartupInfoRetry with loadId and 30 passed through; the two differ only
     * in the response handler, and this one is chosen when a cached JSON string exists.
     */
    private void fetchStartupInfo(long loadId) {
        WallpaperRequest.fetchCategoryWallpapers(this.getApplicationContext(), loadId, 30, httpClient, new ImageListResponseHandler2(this));
    }

    /**
     * Handles two sources: a JSONObject in the message, or Umeng online parameters when obj is
     * null. In both, an unparsable last_ver_code ends the check, and a broadcast goes out only
     * when that code differs from the ignored version, is above the installed one and the alert
     * flag is true; e.g. installed 12, remote 15, ignored 14 sends it, but ignored 15 does not.
     */
    void handleUpgradeMessage(Message m) {
        if (m.obj != null) {
            JSONObject obj = (JSONObject) m.obj;


            String lastVerCodeStr = obj.optString("last_ver_code");
            int currentVerCode = AppInfo.getVersionCode(this.getApplicationContext());
            // A missing or non-numeric field means no upgrade check; optString returns "" when
            // the key is absent.
            int lastVerCode;
            try {
                lastVerCode = Integer.parseInt(lastVerCodeStr);
            } catch (NumberFormatException e) {
                return;
            }

            // Equal to the ignored code means the user already declined this version, so nothing
            // is shown.
            if(AppSettings.getInstance(this.getApplicationContext()).getIgnoreVersionCode() != lastVerCode){
                if (currentVerCode < lastVerCode) {
                    String apkUrl = obj.optString("apk_url");
                    String updateDesc = obj.optString("update_desc");
                    // A JSON message without the flag defaults to showing the alert.
                    if(obj.optBoolean("is_force_upgrade_alert",true)){
                        // The action includes the package name, so it only matches receivers for
                        // this app's action; is_update_handle is false here, while UsActivity's
                        // manual check sends true.
                        Intent intent = new Intent("UpgradeApp_" + this.getPackageName());
                        intent.putExtra("apk_url", apkUrl);
                        intent.putExtra("last_ver_code", lastVerCode);
                        intent.putExtra("update_desc", updateDesc);
                        intent.putExtra("is_update_handle",false);
                        sendBroadcast(intent);
                    }
                }
            }
        } else {
            String lastVerCodeStr = MobclickAgent.getConfigParams(this.getApplicationContext(), "last_ver_code");
            int currentVerCode = AppInfo.getVersionCode(this.getApplicationContext());

            // A missing or empty parameter means no check at all.
            if (lastVerCodeStr == null || "".equals(lastVerCodeStr)) {
                return;
            }

            int lastVerCode;
            try {
                lastVerCode = Integer.parseInt(lastVerCodeStr);
            } catch (NumberFormatException e) {
                return;
            }

            if(AppSettings.getInstance(this.getApplicationContext()).getIgnoreVersionCode() != lastVerCode){
                if (currentVerCode < lastVerCode) {
                    String apkUrl = MobclickAgent.getConfigParams(this.getApplicationContext(), "apk_url");
                    String updateDesc = MobclickAgent.getConfigParams(this.getApplicationContext(), "update_desc");
                    boolean isForceUpgradeAlert = true;
                    try {
                        // A missing key keeps the default of true; otherwise Boolean.parseBoolean
                        // decides.
                        String forceAlertStr = MobclickAgent.getConfigParams(this.getApplicationContext(), "is_force_upgrade_alert");
                        if (!TextUtils.isEmpty(forceAlertStr)) {
                            isForceUpgradeAlert = Boolean.parseBoolean(forceAlertStr);
                        }
                    } catch (Throwable tr) {

                    }
                    if(isForceUpgradeAlert){
                        Intent intent = new Intent("UpgradeApp_" + this.getPackageName());
                        intent.putExtra("apk_url", apkUrl);
                        intent.putExtra("last_ver_code", lastVerCode);
                        intent.putExtra("update_desc", updateDesc);
                        intent.putExtra("is_update_handle",false);
                        sendBroadcast(intent);
                    }
                }
            }


        }
    }

    /**
     * Chosen when there is no cached JSON; replies go to SplashImageResponseHandler instead of
     * ImageListResponseHandler2.
     */
    void fetchStartupInfoRetry(long loadId) {
        WallpaperRequest.fetchCategoryWallpapers(this.getApplicationContext(), loadId, 30, httpClient, new SplashImageResponseHandler(this));
    }

    private void initPushTags() {
        // All_V2 is always subscribed; Daily follows the user's setting, so turning it off
        // unsubscribes on the next launch.
        MiPushClient.subscribe(this.getApplicationContext(), "All_V2", null);
        if (AppSettings.getInstance(getApplicationContext()).isDailyPushSwitch()) {
            MiPushClient.subscribe(this.getApplicationContext(), "Daily", null);
        } else {
            MiPushClient.unsubscribe(this.getApplicationContext(), "Daily", null);
        }
        String channelName = AppConfig.getChannelName(this.getApplicationContext());
        if (!TextUtils.isEmpty(channelName)) {
            MiPushClient.setAlias(this.getApplicationContext(), channelName, null);
        }

        // Bound users get an alias of "android_" or "androidpad_" plus their id, e.g.
        // "android_123" for user 123 on a phone.
        if (UserInfoStore.getInstance(this.getApplicationContext()).isThirdPartyBound()) {
            String appType = DeviceUtils2.isPad(getApplicationContext()) ? "androidpad" : "android";
            MiPushClient.setAlias(this.getApplicationContext(), appType + "_" + UserInfoStore.getInstance(this.getApplicationContext()).getUserId(), null);
        }

        // On the Xiaomi channel the shortcut also needs its own setting; otherwise only the
        // first-install flag counts. Clearing the flag before creating makes this happen once, but
        // on Xiaomi with the setting off the flag stays set, so a later launch with it on still
        // creates the shortcut.
        if (AppSettings.getInstance(getApplicationContext()).isXiaomiChannel()) {
            if (AppSettings.getInstance(getApplicationContext()).isCreateShortcutsForXiaomi()
                    && AppSettings.getInstance(getApplicationContext()).isInstallationFirst()) {
                AppSettings.getInstance(getApplicationContext()).clearInstallationFirst();
                ShortcutHelper.createShortcut(getApplicationContext());
                MobclickAgent.onEvent(getApplicationContext(), "AddOneKeyChangeWallpaper");
            }
        } else {
            if (AppSettings.getInstance(getApplicationContext()).isInstallationFirst()) {
                AppSettings.getInstance(getApplicationContext()).clearInstallationFirst();
                ShortcutHelper.createShortcut(getApplicationContext());
                MobclickAgent.onEvent(getApplicationContext(), "AddOneKeyChangeWallpaper");
            }
        }
    }

    private void fetchInitialConfig() {
        // The config response goes to ConfigResponseHandler.
        GlobalConfigRequest.fetchGlobalConfig(getApplicationContext(), httpClient, new ConfigResponseHandler(this));
    }

    private void startBackgroundTask() {
        java.lang.Thread t = new LogUploadThread(this);
        t.start();
    }

    final void initOnlineConfig() {
        // Asks Umeng to refresh its online parameters and registers OnlineConfigListener for the
        // result.
        MobclickAgent.updateOnlineConfig(this.getApplicationContext());
        MobclickAgent.setOnlineConfigureListener(new OnlineConfigListener(this));
    }

    private void chooseStartupFetch() {
        // The cached string is kept in startupPath; null or empty picks the retry variant,
        // anything else the normal fetch.
        startupPath = JsonCache.getInstance(this.getApplicationContext()).getJsonStr();
        if (TextUtils.isEmpty(startupPath)) {
            fetchStartupInfoRetry(0);
        } else {
            fetchStartupInfo(0);
        }
    }

    final void showNetworkErrorDialog() {
        // Not cancellable, so only the try-again button closes it, through
        // SplashDialogClickListener.
        AlertDialog dialog = new AlertDialog.Builder(SplashScreenActivity.this)
                .setMessage(R.string.network_error)
                .setNegativeButton(R.string.try_again, new SplashDialogClickListener(this))
                .create();

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Skips showing once the activity is finishing, since its window may already be going
        // away.
        if (this.isFinishing() == false) {
            dialog.show();
        }
    }

    @Override
    protected void initViews() {
        this.httpClient = new AsyncHttpClient();
        // With automatic activity tracking off, Umeng counts this screen through the onPageStart
        // and onPageEnd calls in trackPageStart and trackPageEnd.
        MobclickAgent.openActivityDurationTrack(false);
        DaemonManager.startAlarmService(this.getApplicationContext());

        ImageLoaderInitializer.initImageLoader(getApplicationContext());

        // Logs the stored daily screen-on time at error level.
        Logger.error("alarm iniit=" + DateUtil.formatDateMinute(AppSettings.getInstance(this.getApplicationContext()).getEveryDayScreenOnDate()));

        fetchInitialConfig();
        java.lang.Thread xiaomiCheckThread = new MiuiCheckThread(this);
        xiaomiCheckThread.start();
    }

    @Override
    protected void initListeners() {

        // Fullscreen is set before setContentView so the layout is built without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_splash);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.bgImage = (ImageView) findViewById(R.id.startup_bg_img);
        this.logoBox = (LinearLayout) findViewById(R.id.startup_logo_box);
        this.logoProgressBar = (MyProgressBar) findViewById(R.id.logo_probar);
        // Logo and market icon start fully transparent and are faded in by the animation below.
        this.logoBox.setAlpha(0.0f);
        this.marketIcon = (ImageView) findViewById(R.id.market_icon_img);
        marketIcon.setVisibility(View.VISIBLE);
        marketIcon.setAlpha(0.0f);

        // Timeline: the background scales from 1.2 to 1.0 over 2000 ms; the logo rises 200 px and
        // fades in over 1400 ms after a 300 ms delay, ending at 1700 ms; the market icon fades in
        // over 1500 ms after 500 ms, ending at 2000 ms.
        AnimatorSet as = new AnimatorSet();

        ObjectAnimator animatorBgW = ObjectAnimator.ofFloat(bgImage, "scaleX", 1.2f, 1.0f);
        ObjectAnimator animatorBgH = ObjectAnimator.ofFloat(bgImage, "scaleY", 1.2f, 1.0f);
        animatorBgW.setDuration(2000);
        animatorBgH.setDuration(2000);

        ObjectAnimator animatorLogo3 = ObjectAnimator.ofFloat(logoBox, "translationY", 200.0f, 0.0f);
        ObjectAnimator animatorLogo4 = ObjectAnimator.ofFloat(logoBox, "alpha", 0.0f, 1.0f);

        ObjectAnimator animatorMarket = ObjectAnimator.ofFloat(this.marketIcon, "alpha", 0.0f, 1.0f);

        animatorMarket.setDuration(1500);

        animatorLogo3.setDuration(1400);
        animatorLogo4.setDuration(1400);

        as.play(animatorBgW).with(animatorBgH);
        as.play(animatorMarket).after(500);
        as.play(animatorLogo3).after(300);
        as.play(animatorLogo4).after(300);

        // Attached to the background scale, which with the market fade is the longest part, ending
        // at about 2000 ms.
        animatorBgW.addListener(new SplashAnimatorListener(this));

        as.start();

        // The first fetch starts right after the animation, so loading overlaps it.
        chooseStartupFetch();

        SessionTracker.startSession(getApplicationContext());
    }

    @Override
    protected void initData() {
        // initData only starts the LogUploadThread.
        startBackgroundTask();
    }

    protected void trackPageStart() {
        MobclickAgent.onPageStart("SplashScreenActivity");
        MobclickAgent.onResume(this);
    }

    protected void trackPageEnd() {
        MobclickAgent.onPageEnd("SplashScreenActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPushTags();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed without calling super, so it doesn't close the splash; other keys get
        // the default handling.
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                return false;

        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        trackPageEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackPageStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing when no longer visible takes the splash off the back stack, so going back from
        // the next screen doesn't return here.
        finish();
    }
}
