/*
 * Turns font download events into progress notifications and broadcasts. Each callback passes the
 * font name and notification id from the constructor to DownloadUtils, so one instance drives one
 * notification entry. Success and failure also send a broadcast with a fixed action, and failures
 * are logged with the font key and message.
 */
package com.torberio.fontsdk.download.callback;

import android.content.Context;
import android.content.Intent;

import com.torberio.download.LoadInfo;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.callback.FontDownloadCallBack;
import com.torberio.fontsdk.util.DownloadUtils;
import com.torberio.fontsdk.util.LogUtil;

public class DownloadFontCallback implements FontDownloadCallBack {

    private  Context ctx;

    private  String  name;
    /**
     * The notification id is passed to every DownloadUtils call, so start, progress and result all
     * update the same entry.
     */
    private  int id;

    public DownloadFontCallback(Context ctx, String name,int id) {
        this.ctx = ctx;
        this.name = name;
        this.id = id;
    }

    @Override
    public void onSuccessed(String fontId, String path) {
        DownloadUtils.notifyAPKSuccessed(ctx, name, id);
        Intent intent = new Intent("android.intent.action.FONT_DOWNLOAD_SUCCESS_ACTION");
        ctx.sendBroadcast(intent);
        // The font returned by this lookup is not kept.
        FontCenter.getInstance().getFontById(fontId);
    }

    @Override
    public void canceled(String fontId) {

    }

    @Override
    public void onFailed(String fontId, int errorNo, String strMsg) {
        DownloadUtils.notifyAPKFailed(ctx, name, strMsg,id);
        Intent intent = new Intent("android.intent.action.FONT_DOWNLOAD_FAILED_ACTION");
        ctx.sendBroadcast(intent);
        LogUtil.writelog("download failed ,fontkey is " + fontId + ";errormsg is " + strMsg);
    }

    @Override
    public void onStart(String fontId) {
        // Shows the notification at 0 percent when the download begins.
        DownloadUtils.notifyAPK(ctx, 0, name, id);
    }

    @Override
    public void onUpgrade(String fontId, long speed, long fileSize) {
        // The value passed as speed is divided by fileSize, so it acts as the amount received so
        // far. For example, 512 of 2048 gives 25.0, which intValue truncates to 25.
        double per = (speed * 1.0 / fileSize) * 100;
        int progress = (new Double(per)).intValue();
        DownloadUtils.notifyAPK(ctx, progress, name, id);
    }

    @Override
    public void paused(String fontId) {

    }

    @Override
    public void waited(String fontId) {

    }

    @Override
    public void prepared(LoadInfo loadinfo) {

    }
}
