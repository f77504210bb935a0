/*
 * Runnable that installs the downloaded file when AppIOUtil reports it as an APK, and otherwise
 * tells the user it was already downloaded.
 */
package com.drarivo.sdk.download.providers;

import com.download.res.Strings;
import com.drarivo.sdk.download.utils.AppIOUtil;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class InstallApkTask implements Runnable {

    final DownloadStatusChecker task;
    final String apkPath;

    InstallApkTask(DownloadStatusChecker task, String filePath) {
        this.task = task;
        this.apkPath = filePath;
    }

    @Override
    public void run() {
        // A path that fails the APK check is never installed; the toast is shown instead.
        if (AppIOUtil.isApkFile(apkPath)) {
            AppIOUtil.installApk(task.context, apkPath);
        } else {
            ToastHelper.showToastResId(task.context, Strings.drarivo_sdk_downloaded_already);
        }
    }

}
