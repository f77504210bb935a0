/*
 * Shared base for receivers that set wallpapers. downloadAndApply fetches an ImageModel's image
 * into a timestamped file and hands it to WallpaperDownloadCallback; WallpaperApplyThread then
 * calls back here to apply it. onWallpaperSet posts ResetWallpaperRunnable to the handler to reset
 * the daily schedule. Subclasses decide in onAutoDataLoaded what a failed cycle does.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.sdk.analytics.SessionTracker;
import com.drarivo.wallpaper.logic.download.DailyAlarmScheduler;
import com.drarivo.wallpaper.logic.download.DebugTraceLogger;
import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaper;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMeizu;
import com.garvinex.util.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public abstract class WallpaperReceiverBase extends BroadcastReceiver {

    /**
     * Created with the receiver, so it posts to the looper of the thread that built the receiver,
     * including posts from worker threads.
     */
    protected Handler handler = new Handler();
    protected AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Created on first use by the runnables and kept for later reschedules.
     */
    protected DailyAlarmScheduler wallpaperChanger;

    void setWallpaperFromFile(Context context, File dest) throws IOException {
        WallpaperManager wm = WallpaperManager.getInstance(context);
        // Example: on a 1080x1920 screen the desired size is 1080x1920 when isMeizu is true and
        // 2160x1920 otherwise.
        if (LockWallpaperMeizu.isMeizu()) {
            wm.suggestDesiredDimensions(DeviceUtils2.getScreenWidth(context),
                    DeviceUtils2.getScreenHeight(context));
        } else {
            wm.suggestDesiredDimensions(DeviceUtils2.getScreenWidth(context) * 2,
                    DeviceUtils2.getScreenHeight(context));
        }
        FileInputStream in = new FileInputStream(dest.getAbsolutePath());
        // The stream is closed in finally even when setStream throws; onWallpaperSet then never
        // runs, because the exception propagates.
        try {
            wm.setStream(in);
        } finally {
            in.close();
        }
        onWallpaperSet(context);
    }

    final void applyLockWallpaper(Context context, File dest, boolean notify, Handler handler) {
        LockWallpaper
                .Create(context.getApplicationContext())
                .setLockWallpaper(null, dest.getAbsolutePath(), true, handler);
        // Callers pass false when setWallpaperFromFile already notified, so the schedule reset is
        // not posted twice.
        if (notify) {
            onWallpaperSet(context);
        }
    }

    protected void onWallpaperSet(Context context) {
        handler.post(new ResetWallpaperRunnable(this, context));
    }

    protected void recordAutoChangeSuccess(Context context, ImageModel model) {
        HashMap<String, String> imageMap = new HashMap<String, String>();
        imageMap.put("imageId", model.getId() + "");
        imageMap.put("imageDesc", model.getDesc());

        MobclickAgent.onEvent(context, "auto_change_paper_succ", imageMap);

        DebugTraceLogger
                .logSetPaperSuccess(context);
        SessionTracker.trackSimpleEvent(context,"auto_change_paper", "auto_change_paper_succ");
    }

    protected abstract void onAutoDataLoaded(Context context, boolean userInitiated);

    protected void downloadAndApply(final Context context, final ImageModel model, final boolean userInitiated) {
        String imageUrl = WallpaperDownloadHelper.buildAltImageUrl(context, model);
        Logger.error("", "alarm url=" + imageUrl);

        // The directory string is joined to the name with no separator added, and the millisecond
        // timestamp keeps successive downloads from sharing a file name.
        final File dest = new File(WallpaperPathManager.getWallpaperDir(context)
                + "zuimei_wallpaper_" + System.currentTimeMillis());

        DebugTraceLogger
                .logLoadBitmapStart(context, imageUrl + "___________" + model.toString());
        // The download is asynchronous; its result arrives in WallpaperDownloadCallback, which
        // carries userInitiated on to the failure paths.
        WallpaperDownloadHelper.fetchImage(httpClient, handler, context, imageUrl, dest, new WallpaperDownloadCallback(this, context, model,
                userInitiated));
    }

    protected void sendWidgetUpdate(final Context context, final ImageModel imageModel) {
        // Runs on its own thread, so sending the broadcasts doesn't hold up the caller.
        new WidgetUpdateThread(this, context, imageModel).start();
    }
}
