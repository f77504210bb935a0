/*
 * Posts and removes status-bar notifications for font downloads, one per font, keyed by the font
 * id. The failure and success paths fill the same custom layout with the font name, a status icon
 * and state text. Each attaches a tap intent tagged through the "notify_task" extra so the
 * receiver can tell the two apart. cancelNotify removes whichever of them is showing for that
 * font.
 */
package com.torberio.fontsdk.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.torberio.fontsdk.R;
import com.torberio.fontsdk.bean.Font;

/**
 * 下载状态栏notification
 */
public class DownloadNotificationManager {
    /**
     * 失败
     * @param font 字体对象
     * @param errMsg 错误提示信息
     */
    public static void notifyFailure(Font font,String errMsg, Context ctx) {
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The failure notice uses the constructor that sets icon, ticker text and timestamp in one
        // call; the success path sets the same fields one by one.
        Notification notification = new Notification(R.drawable.ic_download_err_top,ctx.getString(R.string.client_download_interupter), System.currentTimeMillis());
        RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.client_notifdown);
        views.setTextViewText(R.id.tv_client_download_title, font.getFontName());
        views.setImageViewResource(R.id.ivDownloadStatus, R.drawable.ic_down_err);
        views.setTextViewText(R.id.tv_client_download_content, ctx.getString(R.string.client_download_interupter_tip));
        views.setTextViewText(R.id.tv_client_download_state, ctx.getString(R.string.client_download_interupter));

        Intent intent = new Intent();
        // Only the failure intent carries the font itself, so the receiving activity gets it back;
        // the success intent carries just the task tag.
        intent.putExtra("font", font);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notify_task", "notify_failure");
        // The font id is the request code, and FLAG_UPDATE_CURRENT makes a repeat for the same
        // font reuse its PendingIntent with these new extras instead of keeping stale ones.
        PendingIntent pIntent = PendingIntent.getActivity(ctx,
                font.getFontId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Plain assignment here replaces every flag, while the success path ORs FLAG_AUTO_CANCEL
        // in; either way a tap dismisses the notice.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentView = views;
        notification.contentIntent = pIntent;
        // Posting under the font id means a later notice for the same font replaces this one, and
        // cancelNotify can remove it.
        notificationManager.notify(font.getFontId(), notification);
    }

    /**
     * 取消通知栏消息
     * @param font the font
     */
    public static void cancelNotify(int requestCode, Font font, Context ctx){
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels by font id, the same id both notify methods post under.
        notificationManager.cancel(font.getFontId());
    }

    /**
     * 字体下载成功
     * @param ctx 当前上下文
     * @param font 字体对象
     */
    public static void notifyComplete(Context ctx, Font font) {
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        final Notification notification = new Notification();
        notification.icon = R.drawable.ic_download_success_top;
        notification.tickerText = ctx.getString(R.string.client_download_success);
        notification.when = font.getFontId();

        RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.client_notifdown);
        views.setTextViewText(R.id.tv_client_download_title, font.getFontName());
        views.setImageViewResource(R.id.ivDownloadStatus, R.drawable.ic_down_success);
        // No content text is set on success, so that view shows whatever the layout itself
        // declares.
        views.setTextViewText(R.id.tv_client_download_state, ctx.getString(R.string.client_download_success));
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.contentView = views;

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notify_task", "notify_success");
        PendingIntent pIntent = PendingIntent.getActivity(ctx, font.getFontId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pIntent;
        notificationManager.notify(font.getFontId(), notification);
    }
}
