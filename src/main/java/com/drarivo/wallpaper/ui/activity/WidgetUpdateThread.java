/*
 * Worker thread that broadcasts the given image model to two app widget providers, a regular one
 * and a small one, whose actions are built from the app package name.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.garvinex.util.market.AppInfo;
import com.drarivo.wallpaper.logic.model.ImageModel;

class WidgetUpdateThread extends Thread {
    final OneKeyChangeWallpaperActivity activity;
    final Context context;
    final ImageModel model;

    WidgetUpdateThread(OneKeyChangeWallpaperActivity activity, Context context, ImageModel model) {
        this.activity = activity;
        this.context = context;
        this.model = model;
    }

    @Override
    public void run() {
        // Each broadcast sits in its own try block, so a failure sending the first does not stop
        // the second; both carry image type 0 and auto handle 1.
        try {
            Intent intent = new Intent(AppInfo.getPackageName(context) + "_appwidget_DateDescAppWidgetProvider");
            intent.putExtra("appwidget_image_model", model);
            intent.putExtra("appwidget_image_type", 0);
            intent.putExtra("appwidget_auto_handle", 1);
            context.sendBroadcast(intent);
        } catch (Throwable t) {}

        try {
            Intent intent = new Intent(AppInfo.getPackageName(context) + "_appwidget_DateDescAppWidgetProviderSmall");
            intent.putExtra("appwidget_image_model", model);
            intent.putExtra("appwidget_image_type", 0);
            intent.putExtra("appwidget_auto_handle", 1);
            context.sendBroadcast(intent);
        } catch (Throwable t) {}
    }
}
