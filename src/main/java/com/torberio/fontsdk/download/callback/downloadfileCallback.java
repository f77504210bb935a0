/*
 * Reports a single file download through notification id 0. When the download completes, it opens
 * the file in the system view for Android packages. Progress and failure go through DownloadUtils
 * with the name given to the constructor.
 */
package com.torberio.fontsdk.download.callback;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torberio.fontsdk.download.DownloadFileThread.ICallback;
import com.torberio.fontsdk.util.DownloadUtils;

public class downloadfileCallback implements ICallback {

    private  Context ctx;
    private  String  name;

    public downloadfileCallback(Context ctx, String name) {
        this.ctx = ctx;
        this.name = name;
    }

    @Override
    public void onStart() {
        DownloadUtils.notifyAPK(ctx, 0, name, 0);
    }

    @Override
    public void onLoading(long total, long current) {
        double per = (current * 1.0 / total) * 100;
        int progress = (new Double(per)).intValue();
        // For example, current 1000 of total 4000 gives 25.0, which is reported as 25. Because the
        // value is truncated, it reaches 100 only when current equals total.
        DownloadUtils.notifyAPK(ctx, progress, name, 0);
    }

    @Override
    public void onSuccess(String path) {
        NotificationManager manager = (NotificationManager)ctx
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the progress notification, which always uses id 0, before the install screen is
        // launched.
        manager.cancel(0);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + path),
                "application/vnd.android.package-archive");
        // This flag is needed because the context is not guaranteed to be an Activity, and
        // starting an activity from any other context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    public void onFailure(Throwable error) {

        DownloadUtils.notifyAPKFailed(ctx, name, error.getMessage(), 0);
    }

    @Override
    public void handleFile(String path) {

    }
}
