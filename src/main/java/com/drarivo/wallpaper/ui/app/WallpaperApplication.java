/*
 * Sets up process-wide services at startup: the ActiveAndroid database, the image loader, push
 * registration, the font SDK and a crash handler. It also keeps a static reference to itself for
 * getInstance. onCreate runs in every process the app starts, so push registration is limited to
 * the main process.
 */
package com.drarivo.wallpaper.ui.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.activeandroid.ActiveAndroid;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.bean.Parameter;
import com.torberio.fontsdk.util.LogUtil;
import com.drarivo.wallpaper.logic.download.ImageLoaderInitializer;
import com.drarivo.wallpaper.ui.crash.CrashHandler;

import java.util.List;

public class WallpaperApplication extends Application {

    private static WallpaperApplication instance = null;

    public static WallpaperApplication getInstance() {
        return instance;
    }

    private void initComponents() {

    }

    /**
     * True only when a running-process entry has this process's pid and is named exactly the
     * package name, so a secondary process such as "package:remote" gets false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String pkgName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && pkgName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
        initComponents();
        ImageLoaderInitializer.initImageLoader(getApplicationContext());

        // Set after the earlier initializers, so getInstance still returns null while they run.
        instance = this;

        if (isMainProcess()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }

        // Font SDK failures are printed and swallowed so startup continues; debug logging is
        // switched off only when initialization did not throw.
        try {
            FontCenter.initFontCenter(this, "YOUR_FONT_SDK_APP_KEY", new Parameter());
            LogUtil.setIsDebug(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Installed last, so an exception thrown earlier in onCreate does not reach CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ActiveAndroid.dispose();
    }
}
