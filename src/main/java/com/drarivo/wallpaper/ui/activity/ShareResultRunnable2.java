/*
 * Performs the actual share once an icon is ready, choosing the target by the platform string the
 * dialog reported. It reads the page url and title from the WebViewActivity reached through
 * listener.task.bridge. Every branch cancels the activity's current shareDialog afterwards.
 */
package com.drarivo.wallpaper.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brixd.wallpager.R;

class ShareResultRunnable2 implements Runnable {
    final ShareResultListener listener;
    final String platform;
    final Bitmap icon;
    final String text;

    ShareResultRunnable2(ShareResultListener listener, String platform, Bitmap icon, String text) {
        this.listener = listener;
        this.platform = platform;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public void run() {
        // platform is compared with exact, case-sensitive equals and must not be null. Any
        // unmatched name, including a differently cased one, falls through to the generic
        // text-and-image share.
        if(this.platform.equals("Wechat")) {
            // Uses scene 0 for "Wechat" and scene 1 for "Moments", and passes title as both the
            // title and the description. A null or already recycled icon is replaced by the
            // decoded launcher drawable, so a usable bitmap is always sent.
            this.listener.task.bridge.activity.shareWebpageToWechat(0, this.listener.task.bridge.activity.url, this.listener.task.bridge.activity.title, this.listener.task.bridge.activity.title, this.icon != null && !this.icon.isRecycled()?this.icon:BitmapFactory.decodeResource(this.listener.task.bridge.activity.getResources(), R.drawable.ic_launcher));
            this.listener.task.bridge.activity.shareDialog.cancel();
        } else if(this.platform.equals("Moments")) {
            this.listener.task.bridge.activity.shareWebpageToWechat(1, this.listener.task.bridge.activity.url, this.listener.task.bridge.activity.title, this.listener.task.bridge.activity.title, this.icon != null && !this.icon.isRecycled()?this.icon:BitmapFactory.decodeResource(this.listener.task.bridge.activity.getResources(), R.drawable.ic_launcher));
            this.listener.task.bridge.activity.shareDialog.cancel();
        } else if(this.platform.equals("Weibo")) {
            // The remaining targets fill the webview_share_other_desc template with title and then
            // url, and add the text from the dialog. The icon is not passed on in these branches.
            this.listener.task.bridge.activity.shareWeiboWithCallback(this.listener.task.bridge.activity.title, String.format(this.listener.task.bridge.activity.getResources().getString(R.string.webview_share_other_desc), this.listener.task.bridge.activity.title, this.listener.task.bridge.activity.url), this.text);
            this.listener.task.bridge.activity.shareDialog.cancel();
        } else if(this.platform.equals("Qzone")) {
            this.listener.task.bridge.activity.shareWebpageToQzone(this.listener.task.bridge.activity.url, this.listener.task.bridge.activity.title, String.format(this.listener.task.bridge.activity.getResources().getString(R.string.webview_share_other_desc), this.listener.task.bridge.activity.title, this.listener.task.bridge.activity.url), this.text);
            this.listener.task.bridge.activity.shareDialog.cancel();
        } else {
            this.listener.task.bridge.activity.shareTextAndImage(String.format(this.listener.task.bridge.activity.getResources().getString(R.string.webview_share_other_desc), this.listener.task.bridge.activity.title, this.listener.task.bridge.activity.url), this.text);
            this.listener.task.bridge.activity.shareDialog.cancel();
        }

    }
}
