/*
 * The base layer for setting, saving and sharing the image shown in wallpaperView. setWallpaper,
 * setWallpaperWithDownload and shareWallpaperByEvent first get the current fragment and model
 * through executeMethod. They stop if either is missing or buildCropUrl fails. Downloads go
 * through WallpaperDownloadHelper with callback objects that report back by posting to handler.
 * previewBitmap and progressDialog are shared with those helper classes. initDialog must run
 * before any flow shows the dialog, because it creates progressDialog.
 */
package com.drarivo.wallpaper.ui.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.storage.StorageUtils;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.image.FileUtil2;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaper;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMeizu;
import com.drarivo.wallpaper.ui.customview.UpdateAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class WallpaperSetActivity extends WallpaperBaseActivity {

    /**
     * Released by cleanData, shareImage, downloadImage and shareWallpaperByEvent only when it
     * differs from the current fragment's initImageConfig result. After release it is set to null,
     * so readers must check for null and isRecycled.
     */
    protected Bitmap previewBitmap;
    /**
     * Null until initDialog runs. cancelDialog, dismissDialog and setDialogMessage check for null.
     * DownloadCancelListener, CancelDownloadThread and DownloadListener.clear use it directly.
     */
    protected com.drarivo.wallpaper.ui.widget.LoadingDialog progressDialog;

    /**
     * Sets the lock-screen wallpaper from the file's absolute path through LockWallpaper.Create,
     * passing handler. It is called from SetWallpaperThread's background thread.
     */
    void setLockWallpaper2(Context context, File file) {
        LockWallpaper.Create(context).setLockWallpaper(this, file.getAbsolutePath(), false, handler);
    }

    /**
     * Sends the widget broadcasts on a separate SendWidgetBroadcastThread, so SetWallpaperThread
     * does not wait for them.
     */
    void sendWidgetBroadcasts(ImageModel imageModel) {
        new SendWidgetBroadcastThread(this, imageModel).start();
    }

    /**
     * Used by setWallpaperWithDownload when the share-or-download settings for the current image
     * type are off. It downloads from buildImageUrl with an OriginDownloadCallback bound to the
     * fragment.
     */
    private void downloadOriginImage(com.drarivo.wallpaper.ui.grid.SingleFragment grid, ImageModel model) {
        String url;
        url = WallpaperDownloadHelper.buildImageUrl(this.getApplicationContext(), model);
        WallpaperDownloadHelper.downloadWallpaper(this, handler, url, new OriginDownloadCallback(this, grid));
    }

    /**
     * Sets the home-screen wallpaper. In the default display method the desired width is twice the
     * screen width, except when LockWallpaperMeizu.isMeizu is true, where it is one screen width.
     * Otherwise the desired size equals the screen. Example: on a 1080x1920 screen in default mode
     * it suggests 2160x1920.
     */
    void setWallpaperImage(Context context, File file) throws IOException {
        WallpaperManager wpm = WallpaperManager.getInstance(context);
        if (AppSettings.getInstance(getApplicationContext()).isWallpaperDisplayMethodDefault()) {
            if (LockWallpaperMeizu.isMeizu()) {
                wpm.suggestDesiredDimensions(DeviceUtils2.getScreenWidth(this.getApplicationContext()), DeviceUtils2.getScreenHeight(this.getApplicationContext()));
            } else {
                wpm.suggestDesiredDimensions(DeviceUtils2.getScreenWidth(this.getApplicationContext())*2, DeviceUtils2.getScreenHeight(this.getApplicationContext()));
            }
        } else {
            wpm.suggestDesiredDimensions(DeviceUtils2.getScreenWidth(this.getApplicationContext()), DeviceUtils2.getScreenHeight(this.getApplicationContext()));
        }

        // An IOException from opening the file or from setStream propagates to SetWallpaperThread,
        // which posts the failure toast.
        FileInputStream fis = new FileInputStream(file.getAbsolutePath());
        wpm.setStream(fis);
    }

    private void setDialogMessage(String message) {
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    /**
     * Counts a successful set and may post the update alert once. The threshold and the show flag
     * come from MobclickAgent config params. Example: threshold 3, flag true, daily update not yet
     * set up, and a stored count of 2 give 2 + 1 = 3, which posts ShowAlertRunnable. The next call
     * gives 4 and posts nothing, because the test is equality.
     */
    void recordSetCountAndAlert() {
        int setWallPaperSuccCount = AppSettings.getInstance(this.getApplicationContext()).getSetPaperSuccCount() + 1;
        boolean isAlreadySettingUpdate = AppSettings.getInstance(this.getApplicationContext()).isAlreadySettingEveryDayUpdate();
        boolean isShowAlert = false;

        int showAlertCountCloud = 3;
        // If the count param is missing or not a number, parseInt throws before the flag is read.
        // isShowAlert then stays false, so this call shows no alert whatever the fallback
        // threshold.
        try {
            String countStr = MobclickAgent.getConfigParams(this.getApplicationContext(), "set_paper_succ_count_to_show_alert");
            showAlertCountCloud = Integer.parseInt(countStr);
            String isShowStr = MobclickAgent.getConfigParams(this.getApplicationContext(), "set_paper_isShown_to_show_alert");
            isShowAlert = Boolean.parseBoolean(isShowStr);

        } catch (Exception e) {
            showAlertCountCloud = 3;
        }

        if (setWallPaperSuccCount == showAlertCountCloud && isShowAlert && !isAlreadySettingUpdate) {
            //弹出alert框，提示一次
            handler.post(new ShowAlertRunnable(this));
        }

        // The incremented count is saved after the check, so each call advances it by one whether
        // or not the alert was posted.
        AppSettings.getInstance(this.getApplicationContext()).setSetPaperSuccCount(setWallPaperSuccCount);
    }

    /**
     * Unlike dismissDialog, this goes through the dialog's cancel path. For a standard Dialog,
     * that runs the DownloadCancelListener set in initDialog, which can stop a cancelable request.
     */
    void cancelDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Used by shareWallpaperByEvent when the share settings for the current image type are off. It
     * starts a LocalImageLoadThread with the model, fragment and share type.
     */
    protected void shareWallpaper(com.drarivo.wallpaper.ui.grid.SingleFragment grid, ImageModel currImageModel, String shareType) {
        new LocalImageLoadThread(this, currImageModel, grid, shareType).start();
    }


    /**
     * Shares the prepared image at cachePath. It first dismisses the dialog and releases
     * previewBitmap unless the current fragment still shows it. It then picks the target by an
     * exact, case-sensitive match on shareType. An unmatched type shares nothing.
     */
    protected void shareImage(String shareType, ImageModel currImageModel, String cachePath){
        dismissDialog();

        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            com.drarivo.wallpaper.ui.grid.SingleFragment grid = (com.drarivo.wallpaper.ui.grid.SingleFragment) wallpaperView.executeMethod("getCurrImageFragment");
            if (grid != null && grid.initImageConfig() != previewBitmap) {
                Logger.error("loadImageData by shareNone");
                previewBitmap.recycle();
                previewBitmap = null;
            }
        }
        Map eventMap = new HashMap();
        eventMap.put("imageId", "" + currImageModel.getId());
        eventMap.put("imageDesc", currImageModel.getDesc());

        if(shareType.equals("SinaWeibo")){
            shareToSinaWeibo(currImageModel, "", cachePath);
        }else if(shareType.equals("Wechat")){
            shareToWechat(currImageModel, "", cachePath);
        }else if(shareType.equals("WechatMoments")){
            shareToWechatMoments(currImageModel, "", cachePath);
        }else if(shareType.equals("other")){
            shareToOther(currImageModel, "", cachePath);
        }else if(shareType.equals("qzone")){
            shareToQzone(currImageModel, "", cachePath);
        }
    }

    /**
     * Saves an image that is already prepared at cachePath. After releasing the preview bitmap, it
     * logs a download_wallpaper event, with id and description when a model is available. It then
     * posts DownloadFailRunnable if cachePath is not a file, or calls FileUtil2.saveWallpaper,
     * whose DownloadCallback reports the outcome on handler.
     */
    protected void downloadImage(String url, String cachePath, String imageDesc){
        dismissDialog();

        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            try {
                com.drarivo.wallpaper.ui.grid.SingleFragment grid = (com.drarivo.wallpaper.ui.grid.SingleFragment) wallpaperView.executeMethod("getCurrImageFragment");
                if (grid != null && grid.initImageConfig() != previewBitmap) {
                    Logger.error("", "loadImageData downloadFileByNone");
                    previewBitmap.recycle();
                    previewBitmap = null;
                }
            } catch (Throwable t) {

            }
        }
        try {
            ImageModel model = (ImageModel) wallpaperView.executeMethod("getCurrModel");
            if (model != null) {
                Map eventMap = new HashMap();
                eventMap.put("imageId", "" + model.getId());
                eventMap.put("imageDesc", model.getDesc());
                MobclickAgent.onEvent(this.getApplicationContext(), "download_wallpaper", eventMap);
            } else {
                MobclickAgent.onEvent(this.getApplicationContext(), "download_wallpaper");
            }
        } catch (Throwable t) {

        }

        if (!StorageUtils.isFile(cachePath)) {
            handler.post(new DownloadFailRunnable(this));

        } else {
            FileUtil2.saveWallpaper(this.getApplicationContext(), url, imageDesc, cachePath, wallpaperView.getCurrImageType(), new DownloadCallback(this));
        }
    }

    /**
     * Shares the current image after the same fragment, model and buildCropUrl checks as
     * setWallpaper. It releases an unused previewBitmap and clears the dialog message before
     * choosing a path.
     */
    protected void shareWallpaperByEvent(final String shareType) {

        com.drarivo.wallpaper.ui.grid.SingleFragment grid = getCurrImageFragment();
        ImageModel currImageModel = getCurrModel();

        if (grid == null || currImageModel == null)
            return;

        boolean isSuccess = grid.buildCropUrl();
        if (!isSuccess)
            return;

        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            com.drarivo.wallpaper.ui.grid.SingleFragment fragment = (com.drarivo.wallpaper.ui.grid.SingleFragment) grid;
            if (fragment.initImageConfig() != previewBitmap) {
                Logger.error("loadImageData by onShareWallpaperEvent");
                previewBitmap.recycle();
                previewBitmap = null;
            }
        }
        setDialogMessage("");
        // Example: type 2 with isShareOrDownloadWithTxt false takes shareWallpaper. Type 0 with
        // the date or description setting on goes to ImageLoadThread2. Types outside 0 to 3 always
        // go to ImageLoadThread2.
        if (((wallpaperView.getCurrImageType() == 2 || wallpaperView.getCurrImageType() == 3 || wallpaperView.getCurrImageType() == 1) && !AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithTxt()) ||
                (wallpaperView.getCurrImageType() == 0 && !AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDate() && !AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDesc())
                ) {
            shareWallpaper(grid, currImageModel, shareType);
        } else {
            new ImageLoadThread2(this, currImageModel, grid, shareType).start();
        }
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        progressDialog = new com.drarivo.wallpaper.ui.widget.LoadingDialog(this, R.style.dialog_style, false);
        // Without this listener, cancelling the dialog would leave a cancelable download running.
        progressDialog.setOnCancelListener(new DownloadCancelListener(this));
    }

    /**
     * Returns null instead of throwing when executeMethod fails or there is no current fragment.
     * Callers then stop early.
     */
    protected com.drarivo.wallpaper.ui.grid.SingleFragment getCurrImageFragment() {
        com.drarivo.wallpaper.ui.grid.SingleFragment grid = null;
        try {
            grid = (com.drarivo.wallpaper.ui.grid.SingleFragment) wallpaperView.executeMethod("getCurrImageFragment");
        } catch (Throwable e) {

        }

        return grid;
    }

    /**
     * Returns null instead of throwing when executeMethod fails. This lets callers return on a
     * missing model.
     */
    protected ImageModel getCurrModel() {
        ImageModel currImageModel = null;
        try {
            currImageModel = (ImageModel) wallpaperView.executeMethod("getCurrModel");
        } catch (Throwable e) {

        }
        return currImageModel;
    }

    /**
     * Starts the set-wallpaper flow. It records a set_wallpaper event with the image id and
     * description, then downloads from buildAltImageUrl. The DownloadListener keeps the fragment's
     * local file as a fallback and later runs SetWallpaperThread.
     */
    protected void setWallpaper() {

        com.drarivo.wallpaper.ui.grid.SingleFragment grid = getCurrImageFragment();
        ImageModel currImageModel = getCurrModel();

        if (grid == null || currImageModel == null)
            return;

        boolean isSuccess = grid.buildCropUrl();
        if (!isSuccess)
            return;

        final File file = grid.getImageFile();
        Map eventMap = new HashMap();
        eventMap.put("imageId", "" + currImageModel.getId());
        eventMap.put("imageDesc", currImageModel.getDesc());
        MobclickAgent.onEvent(this.getApplicationContext(), "set_wallpaper", eventMap);
        String url = WallpaperDownloadHelper.buildAltImageUrl(this.getApplicationContext(), currImageModel);
        WallpaperDownloadHelper.downloadWallpaper(this, handler, url, new DownloadListener(this, file, currImageModel));
    }

    protected void showAlertDialog() {
        UpdateAlertDialog mUpdateDialog = new UpdateAlertDialog(this, R.style.alert_dialog_style2);
        mUpdateDialog.setConfirmListener(new AlertConfirmListener(this));
        mUpdateDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling rather than dismissing lets DownloadCancelListener stop a download still in
        // progress. DownloadListener also checks isFinishing, so no toast or wallpaper change
        // follows.
        super.onDestroy();
        Logger.error("", ("loadImageData=KEYCODE_BACK"));
        cancelDialog();
    }

    /**
     * Saves the current image to storage. Overlay settings off for this type: it downloads the
     * original image. Otherwise, if isWallpaperSaved matches this url, description and type, it
     * only shows the exists toast. If the mix download path is not yet a file, it downloads the
     * base image with DownloadCallback2. If it is a file, it saves it through downloadImage.
     */
    protected void setWallpaperWithDownload() {
        com.drarivo.wallpaper.ui.grid.SingleFragment grid = getCurrImageFragment();
        ImageModel currImageModel = getCurrModel();

        if (grid == null || currImageModel == null)
            return;

        boolean isSuccess = grid.buildCropUrl();
        if (!isSuccess)
            return;

        if (((wallpaperView.getCurrImageType() == 2 || wallpaperView.getCurrImageType() == 3 || wallpaperView.getCurrImageType() == 1) && !AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithTxt()) ||
                (wallpaperView.getCurrImageType() == 0 && !AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDate() && !AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDesc())
                ) {
            //直接下载原图
            downloadOriginImage(grid, currImageModel);
        } else {
            String url = WallpaperDownloadHelper.buildAltImageUrl(this.getApplicationContext(), currImageModel);
            if (FileUtil2.isWallpaperSaved(this.getApplicationContext(), url, ImageDescDao.getDescText(this.getApplicationContext(), currImageModel), wallpaperView.getCurrImageType())) {
                ToastHelper.showToastDuration(this.getApplicationContext(), this.getString(R.string.download_wallpaper_exist), Toast.LENGTH_LONG);
            } else {
                String cachePath = WallpaperPathManager.getMixDownloadPath(this.getApplicationContext(), url, ImageDescDao.getDescText(this.getApplicationContext(), currImageModel), wallpaperView.getCurrImageType());
                if (!StorageUtils.isFile(cachePath)) {
                    String imgUrl = WallpaperDownloadHelper.buildImageUrl(this.getApplicationContext(), currImageModel);
                    WallpaperDownloadHelper.downloadWallpaper(this, handler, imgUrl, new DownloadCallback2(this, grid, currImageModel));
                } else {
                    //根据url和文字来下载
                    downloadImage(url, cachePath, ImageDescDao.getDescText(this.getApplicationContext(), currImageModel));
                }
            }
        }
    }

    protected void cleanData() {
        // Runs the directory cleanup and bitmap release on CleanDataThread, so file deletion stays
        // off the calling thread.
        new CleanDataThread(this).start();
    }
}
