/*
 * Sends two broadcasts carrying the applied ImageModel, one to each date-description widget action
 * derived from the package name. The image type and auto-handle extras are fixed at 0 and 1.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;
import android.content.Intent;

import com.garvinex.util.market.AppInfo;
import com.drarivo.wallpaper.logic.model.ImageModel;

class WidgetUpdateThread extends Thread {

    final WallpaperReceiverBase receiver;
    final Context context;
    final ImageModel imageModel;

    WidgetUpdateThread(WallpaperReceiverBase receiver, Context context, ImageModel imageModel) {
        this.receiver = receiver;
        this.context = context;
        this.imageModel = imageModel;
    }

    @Override
    public void run() {
        try {
            // The action is the app's package name plus a fixed suffix, so it follows the package
            // name if that changes.
            Intent appWigetIntent = new Intent(AppInfo
                    .getPackageName(context)
                    + "_appwidget_DateDescAppWidgetProvider");
            // The model goes in as an extra, which requires ImageModel to be storable in an
            // Intent.
            appWigetIntent.putExtra("appwidget_image_model", imageModel);
            appWigetIntent.putExtra("appwidget_image_type",
                    0);
            appWigetIntent.putExtra("appwidget_auto_handle",
                    1);
            context.sendBroadcast(appWigetIntent);
        } catch (Throwable t1) {
        }
        // Each broadcast has its own try, so any Throwable from the first is swallowed and the
        // second is still sent.
        try {
            Intent appWigetIntent = new Intent(AppInfo
                    .getPackageName(context)
                    + "_appwidget_DateDescAppWidgetProviderSmall");
            appWigetIntent.putExtra("appwidget_image_model", imageModel);
            appWigetIntent.putExtra("appwidget_image_type",
                    0);
            appWigetIntent.putExtra("appwidget_auto_handle",
                    1);
            context.sendBroadcast(appWigetIntent);
        } catch (Throwable t1) {
        }
    }
}
