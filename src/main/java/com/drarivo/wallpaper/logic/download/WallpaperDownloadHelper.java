/*
 * Static entry points for fetching wallpapers and for launching or sharing apps. downloadWallpaper
 * checks storage and network and may ask for confirmation off wifi. It then either checks a file
 * already at the target path on a WallpaperDownloadThread or starts an asynchronous GET through
 * fetchImage. The threads, dialog listeners and response handler in this package call back into
 * fetchImage, startDownloadVerifyThread and deleteFileAsync to retry or clean up. The URL builders
 * append crop, thumbnail and quality parameters sized to the screen.
 */
package com.drarivo.wallpaper.logic.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.download.path.ShareManager;
import com.drarivo.wallpaper.logic.file.FileDownloader;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.request.CancelableResponseHandler;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMeizu;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.garvinex.util.network.NetworkUtils;
import com.garvinex.util.storage.StorageUtils;

import java.io.File;
import java.util.HashMap;

public class WallpaperDownloadHelper {

    /**
     * Chooses a quality percentage from screen height and memory class. For example, height 1280
     * with memory class 96 gives 90, and 1920 with 64 gives 50. Above 1920 it is 100 on a large
     * device and 60 otherwise, whatever the memory class.
     */
    public static int getImageQuality(Context context, int height) {
        int quality = 80;
        int memoryClass = DeviceUtils2.getMemoryClass(context);
        Logger.error("memoryClass=" + memoryClass + "," + Runtime.getRuntime().maxMemory() / 8);
        if (height <= 960) {
            if (memoryClass > 64) {
                quality = 90;
            } else {
                quality = 80;
            }
        } else if (height <= 1280) {
            if (memoryClass <= 64) {
                quality = 60;
            } else if (memoryClass <= 96) {
                quality = 90;
            } else {
                quality = 100;
            }
        } else if (height <= 1920) {
            if (memoryClass <= 64) {
                quality = 50;
            } else if (memoryClass <= 96) {
                quality = 70;
            } else if (memoryClass <= 128) {
                quality = 80;
            } else {
                quality = 90;
            }
        } else {
            if (DeviceUtils2.isLargeDevice(context))
                quality = 100;
            else
                quality = 60;
        }
        return quality;
    }

    /**
     * Appends crop-then-thumbnail parameters to the image URL. With a 1080x1920 screen and a
     * 3000x2000 image, a large device gets crop 3000x2666 and thumbnail 1512x1344 (70% of twice
     * the width by the height). A non-default display method with isSamungHuaweiSetting false gets
     * crop 1125x2000 and thumbnail 1080x1920, the screen's shape. Otherwise the crop is 3000x2666
     * and the thumbnail 2160x1920, twice the screen width.
     */
    public static String buildImageUrl(Context context, ImageModel image) {
        int w = DeviceUtils2.getScreenWidth(context);
        int h = DeviceUtils2.getScreenHeight(context);
        int h2w = w * 2;
        int ow = image.getWidth(), oh = image.getHeight();

        String url;
        if (DeviceUtils2.isLargeDevice(context)) {
            // ow * h is an int product formed before 1.0 widens it, so it must stay within int
            // range; the same holds for oh * w below.
            url = image.getImgUrl() + StringUtil.format2("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d", ow, (int) (ow * h * 1.0 / h2w), (int) (h2w * 0.7f), (int) (h * 0.7f), getImageQuality(context, h));
        } else {
            if (!AppSettings.getInstance(context).isWallpaperDisplayMethodDefault() && !AppSettings.getInstance(context).isSamungHuaweiSetting()) {
                url = image.getImgUrl() + StringUtil.format2("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d", (int) (oh * w * 1.0 / h), oh, w, h, getImageQuality(context, h));
            } else {
                int o = (int) (ow * h * 1.0 / h2w);
                url = image.getImgUrl() + StringUtil.format2("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d", ow, o, h2w, h, getImageQuality(context, h));
            }
        }
        return url;
    }

    /**
     * Same as buildImageUrl except in the default-display case. There,
     * LockWallpaperMeizu.isMeizu() switches to the screen-shaped crop and thumbnail instead of the
     * double-width ones.
     */
    public static String buildAltImageUrl(Context context, ImageModel image) {
        int w = DeviceUtils2.getScreenWidth(context);
        int h = DeviceUtils2.getScreenHeight(context);
        int h2w = w * 2;
        int ow = image.getWidth(), oh = image.getHeight();

        String url;
        if (DeviceUtils2.isLargeDevice(context)) {
            url = image.getImgUrl() + StringUtil.format2("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d", ow, (int) (ow * h * 1.0 / h2w), (int) (h2w * 0.7f), (int) (h * 0.7f), getImageQuality(context, h));
        } else {
            if (!AppSettings.getInstance(context).isWallpaperDisplayMethodDefault() && !AppSettings.getInstance(context).isSamungHuaweiSetting()) {
                url = image.getImgUrl() + StringUtil.format2("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d", (int) (oh * w * 1.0 / h), oh, w, h, getImageQuality(context, h));
            } else {
                if (LockWallpaperMeizu.isMeizu()) {
                    url = image.getImgUrl() + StringUtil.format2("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d", (int) (oh * w * 1.0 / h), oh, w, h, getImageQuality(context, h));
                } else {
                    url = image.getImgUrl() + StringUtil.format2("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d", ow, (int) (ow * h * 1.0 / h2w), h2w, h, getImageQuality(context, h));
                }
            }
        }
        return url;
    }

    /**
     * Ignores the display settings. Off large devices, the choice rests only on
     * LockWallpaperMeizu.isMeizu(): screen-shaped when true, double-width otherwise. The
     * large-device branch matches the other builders.
     */
    public static String buildMeizuImageUrl(Context context, ImageModel image) {
        int w = DeviceUtils2.getScreenWidth(context);
        int h = DeviceUtils2.getScreenHeight(context);
        int h2w = w * 2;
        int ow = image.getWidth(), oh = image.getHeight();

        String url;
        if (DeviceUtils2.isLargeDevice(context)) {
            url = image.getImgUrl() + StringUtil.format2("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d", ow, (int) (ow * h * 1.0 / h2w), (int) (h2w * 0.7f), (int) (h * 0.7f), getImageQuality(context, h));
        } else {
            if(LockWallpaperMeizu.isMeizu()) {
                url = image.getImgUrl() + StringUtil.format2("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d", (int) (oh * w * 1.0 / h), oh, w, h, getImageQuality(context, h));
            }
            else {
                url = image.getImgUrl() + StringUtil.format2("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d", ow, (int) (ow * h * 1.0 / h2w), h2w, h, getImageQuality(context, h));
            }
        }
        return url;
    }

    /**
     * Starts a download of url into the path WallpaperPathManager derives from it. A given
     * callback first receives the client and file. Missing external storage then yields load with
     * the no-SD-card message, and no network yields download(url, null, false). Otherwise
     * confirmAndDownload continues.
     */
    public static void downloadWallpaper(Activity activity, Handler handler, final String url, final CancelableResponseHandler callback) {
        AsyncHttpClient client = new AsyncHttpClient();
        final Context c = activity.getApplicationContext();
        final File file = new File(WallpaperPathManager.getDownloadPath(c, url));
        if (callback != null) {
            callback.setClient(client);
            callback.setFile(file);
        }
        if (!StorageUtils.isExternalStorageMounted()) {
            if (callback != null)
                callback.load(c.getString(R.string.download_wallpaper_no_sd_card));
        } else {
            if (!NetworkUtils.isNetworkAvailable(c)) {
                if (callback != null)
                    callback.download(url, null, false);
            } else {
                confirmAndDownload(activity, client, handler, c, url, callback, file);
            }
        }
    }

    // Asks for confirmation on a non-wifi connection unless the user chose to ignore the alert
    private static void confirmAndDownload(Activity activity, AsyncHttpClient client, Handler handler, Context c, String url, CancelableResponseHandler callback, File file) {
        if (!NetworkUtils.isWifiDataEnable(c) && !AppSettings.getInstance(c).isIgnoreDownloadAlert()) {
            final View view = LayoutInflater.from(c).inflate(R.layout.layout_no_wifi_alert, null);
            TextView ignoreView = (TextView) view.findViewById(R.id.download_ignore_text);
            ignoreView.setOnClickListener(new ToggleIgnoreWifiListener(ignoreView, c));
            // The builder takes the Activity because a dialog window needs an activity token.
            // setCancelable(false) leaves the two buttons as the only way to close it. The url is
            // also passed as the listener's title.
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.alert_dialog_style).setTitle(R.string.tips).setView(view).setCancelable(false).setPositiveButton(R.string.continue_image_download, new ContinueDownloadListener(file, c, url, handler, callback, url, client))
                    .setNegativeButton(R.string.cancel_image_download, new CancelDownloadListener())
                    .create();
            dialog.show();
        } else {
            // A file already at the path is first checked on a background thread; only a missing
            // file goes straight to the network.
            if (StorageUtils.isFile(file.getAbsolutePath())) {
                new WallpaperDownloadThread(c, url, file, handler, callback, client).start();
            } else {
                fetchImage(client, handler, c, url, file, callback);
            }

        }
    }

    /**
     * Shorthand that passes statistic as true.
     */
    public static void openOrShareApp(Context context, String title, String content, String connectUrl, String imgUrl, HashMap<String, String> params) {
        openOrShareApp(context, title, content, connectUrl, imgUrl, true, params);
    }


    /**
     * connectUrl is treated as a package name. If that package is installed, its launch intent is
     * started with FLAG_ACTIVITY_NEW_TASK, which a non-Activity context requires. Otherwise a
     * toast is shown when external storage is missing, else ShareManager downloads it. If
     * ShareManager throws, content is shown as a toast.
     */
    public static void openOrShareApp(Context context, String title, String content, String connectUrl, String imgUrl, boolean statistic, HashMap<String, String> params) {
        if (PackageInstalledChecker.isPackageInstalled(context, connectUrl)) {
            Intent intent = new Intent(context.getPackageManager().getLaunchIntentForPackage(connectUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else {
            if (!StorageUtils.isExternalStorageMounted()) {
                ToastHelper.showToast(context, context.getString(R.string.download_wallpaper_no_sd_card));
            } else {
                ShareManager shareManager = ShareManager.getInstance(context, WallpaperPathManager.apksDir);

                try {
                    shareManager.download(title, content, imgUrl, statistic, params);
                } catch (Exception e) {
                    ToastHelper.showToast(context, content);
                }
            }
        }
    }

    /**
     * Used by FileDownloadResponseHandler after a failed or rejected fetch; the retry runs on a
     * new DownloadVerifyThread.
     */
    static void startDownloadVerifyThread(FileDownloader cache, Handler handler, Context context, String url, File file, CancelableResponseHandler callback) {
        new DownloadVerifyThread(cache, url, file, handler, callback, context).start();
    }


    /**
     * The same file goes both to the library, which writes the body there, and to the handler,
     * which verifies it. callback.clear() runs before the request starts.
     */
    public static void fetchImage(AsyncHttpClient client, Handler handler, Context context, final String url, final File file, final CancelableResponseHandler callback) {
        final FileDownloader cache = new FileDownloader(context);
        if (callback != null)
            callback.clear();
        client.get(context, url, new FileDownloadResponseHandler(file, cache, file, callback, url, handler, context));
    }

    /**
     * Runs the deletion on a FileDeleteThread so the caller's thread does not wait on it.
     */
    static void deleteFileAsync(File file) {
        new FileDeleteThread(file).start();
    }

}
