/*
 * Builds and posts custom-layout notifications for download progress, failure and success. Each
 * method fills a RemoteViews from the SDK's layouts with a title, an icon and status texts. It
 * then posts the notification through the system notification manager under an index supplied by
 * the caller. Posting again with the same index replaces the earlier notification, so progress
 * updates and the final result can share one slot.
 */
package com.torberio.fontsdk.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.torberio.fontsdk.R;

import java.util.HashMap;
import java.util.Map;

public class DownloadUtils
{
  /**
   * Shows progress as a bar out of 100 with a percent label; for progress 42 the bar sits at 42
   * and the label reads 42%.
   */
  public static void notifyAPK(Context context, int progress, String apkName, int apkIndex)
  {
    Notification notification = new Notification(17301633, "", System.currentTimeMillis());

    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.client_notifpd);

    // The loading icon is the host app's own icon, taken from its application info.
    remoteViews.setImageViewResource(R.id.iv_icon_loading, context.getApplicationInfo().icon);
    int max = 100;

    remoteViews.setProgressBar(R.id.client_pb, max, progress, false);

    remoteViews.setTextViewText(R.id.client_download_title, apkName);

    remoteViews.setTextViewText(R.id.client_have_download, progress + "%");

    notification.contentView = remoteViews;
    // apkIndex is also the PendingIntent request code, which keeps the intents of different
    // downloads apart.
    PendingIntent contentIntent = PendingIntent.getActivity(context, apkIndex, new Intent(), PendingIntent.FLAG_IMMUTABLE);

    notification.contentIntent = contentIntent;

    notification.when = apkIndex;

    ((NotificationManager)context.getSystemService("notification")).notify(apkIndex, notification);
  }

  /**
   * Shows an interruption notice with the caller's title, while the content and state texts come
   * from fixed string resources; description reaches only the local map.
   */
  public static void notifyAPKFailed(Context context, String title, String description, int index)
  {
    NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");

    String reason = description;
    Map map = new HashMap();
    map.put("reason", reason);
    map.put("source", "our-server");

    Notification notification = new Notification(
      R.drawable.ic_download_err_top, context
      .getString(R.string.client_download_interupter), System.currentTimeMillis());

    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.client_notifdown);

    remoteViews.setTextViewText(R.id.tv_client_download_title, title);
    remoteViews.setImageViewResource(R.id.ivDownloadStatus, R.drawable.ic_down_err);

    remoteViews.setTextViewText(R.id.tv_client_download_content, context
      .getString(R.string.client_download_interupter_tip));

    remoteViews.setTextViewText(R.id.tv_client_download_state, context.getString(R.string.client_download_interupter));

    notification.flags = 16;
    notification.contentView = remoteViews;

    notificationManager.notify(index, notification);
  }

  /**
   * Uses the same layout as the failure notice, with success icons and the success string for the
   * ticker, content and state. Posting with the index that notifyAPK used replaces that progress
   * notification.
   */
  public static void notifyAPKSuccessed(Context context, String title, int index)
  {
    NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");

    Notification notification = new Notification(
      R.drawable.ic_download_success_top, context
      .getString(R.string.client_download_success), System.currentTimeMillis());

    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.client_notifdown);

    remoteViews.setTextViewText(R.id.tv_client_download_title, title);
    remoteViews.setImageViewResource(R.id.ivDownloadStatus, R.drawable.ic_down_success);

    remoteViews.setTextViewText(R.id.tv_client_download_content, context
      .getString(R.string.client_download_success));

    remoteViews.setTextViewText(R.id.tv_client_download_state, context.getString(R.string.client_download_success));

    notification.flags = 16;
    notification.contentView = remoteViews;

    notificationManager.notify(index, notification);
  }
}
