/*
 * Changes the wallpaper in one step, using a cached list of image models. onCreate checks for
 * rapid taps, for network access and for ThrottleGate before doing any work. It takes the first
 * cached image, saves the rest back on a single-thread executor, asks the server for more when
 * exactly 15 are left, and downloads the chosen image to a new file. onResume finishes the
 * activity at once, but nothing here cancels the requests already started, so their handlers get
 * the results.
 */
package com.drarivo.wallpaper.ui.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.brixd.wallpager.R;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.download.ThrottleGate;
import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.image.ClickThrottle;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.parser.ImageListParser2;
import com.drarivo.wallpaper.logic.request.WallpaperRequest;
import com.drarivo.wallpaper.logic.storage.JsonCache;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMeizu;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.garvinex.util.network.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OneKeyChangeWallpaperActivity extends Activity {

    private AsyncHttpClient httpClient = new AsyncHttpClient();

    private Handler handler = new Handler();

    /**
     * The file name ends in the current time in milliseconds, so each download gets a new file;
     * WallpaperDownloadHandler receives the result together with the image model.
     */
    void downloadWallpaper(ImageModel imageModel) {
        String url = WallpaperDownloadHelper.buildMeizuImageUrl(getApplicationContext(), imageModel);

        Logger.error("downloadUrl===" + url);

        File file = new File(WallpaperPathManager.getOneKeyChangeDir(getApplicationContext()) + "zuimei_wallpaper_" + System.currentTimeMillis());
        WallpaperDownloadHelper.fetchImage(httpClient, handler, getApplicationContext(), url, file, new WallpaperDownloadHandler(this, imageModel));
    }

    /**
     * Meizu devices are asked for exactly one screen of size; others are asked for twice the
     * screen width, so 1080x1920 becomes 2160x1920. An IOException from opening the file goes to
     * the caller.
     */
    void setWallpaperFromFile(File file) throws IOException {

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        if (LockWallpaperMeizu.isMeizu()) {
            wallpaperManager.suggestDesiredDimensions(DeviceUtils2.getScreenWidth(getApplicationContext()), DeviceUtils2.getScreenHeight(getApplicationContext()));
        } else {
            wallpaperManager.suggestDesiredDimensions(DeviceUtils2.getScreenWidth(getApplicationContext()) * 2, DeviceUtils2.getScreenHeight(getApplicationContext()));
        }
        wallpaperManager.setStream(new FileInputStream(file.getAbsolutePath()));
    }

    /**
     * cancelAllRequests also stops any download already running on the same client, so the order
     * of calls in onCreate matters. Thirty random images are requested, and refreshUrl is passed
     * on to the response handler.
     */
    private void loadImageList(boolean refreshUrl) {
        if (null == httpClient) {
            httpClient = new AsyncHttpClient();
        } else {
            httpClient.cancelAllRequests(true);
        }
        WallpaperRequest.fetchRandomChange(getApplicationContext(), 30, httpClient, new ImageListResponseHandler(this, refreshUrl));
    }

    /**
     * Each call starts a new WidgetUpdateThread.
     */
    protected void startChangeWallpaper(Context context, ImageModel imageModel) {
        Thread changeThread = new WidgetUpdateThread(this, context, imageModel);
        changeThread.start();
    }

    /**
     * A single thread means saved image lists are written in the order they were submitted.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(getApplicationContext(), "ClickOneKeyChangeWallpaper");

        if (!ClickThrottle.isRapidClick()) {
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                ToastHelper.showToastResId(getApplicationContext(), R.string.no_network);
            } else {
                // When the gate reports shouldRetry, only a loading toast is shown and no request
                // starts; otherwise the gate is enabled before any request.
                if (ThrottleGate.getInstance().shouldRetry()) {
                    ToastHelper.showToastResId(getApplicationContext(), R.string.one_key_change_wallpaper_loading);
                } else {

                    String data = JsonCache.getInstance(getApplicationContext()).getOneKeyChange();

                    ThrottleGate.getInstance().setEnabled(true);

                    // An empty cache, or cached data that parses to a null or empty list, falls
                    // back to a full fetch with refreshUrl true.
                    if (TextUtils.isEmpty(data)) {
                        loadImageList(true);
                    } else {
                        List<ImageModel> imageModelList = ImageListParser2.parseImageArray(data);

                        if (null == imageModelList || imageModelList.isEmpty()) {
                            loadImageList(true);
                        } else {

                            // remove(0) both picks the image and shortens the list that is saved
                            // back. For example, 16 cached models leave 15, which triggers the
                            // refill; 14 would not.
                            ImageModel imageModel = imageModelList.remove(0);

                            executor.execute(new SaveImageListRunnable(this, imageModelList));

                            // 不够的，从新请求
                            if (imageModelList.size() == 15) {
                                loadImageList(false);
                            }
                            // Started after the refill, whose cancelAllRequests would stop it.
                            downloadWallpaper(imageModel);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Finishing here closes the activity as soon as it resumes.
        finish();
    }
}
