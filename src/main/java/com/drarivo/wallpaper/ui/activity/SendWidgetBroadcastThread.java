/*
 * Tells the app widgets about a newly set wallpaper by sending two broadcasts. Each broadcast's
 * action is the app's action prefix plus a provider suffix, and each carries the image model. It
 * runs on its own thread, started by sendWidgetBroadcasts.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;

import com.garvinex.util.market.AppInfo;
import com.drarivo.wallpaper.logic.model.ImageModel;

class SendWidgetBroadcastThread extends Thread {

    final WallpaperSetActivity activity;
    final ImageModel model;
    SendWidgetBroadcastThread(WallpaperSetActivity activity, ImageModel model){
        this.activity = activity;
        this.model = model;
    }
    @Override
    public void run() {
        // The first broadcast sends the current image type with auto-handle value 2. The second
        // always sends type 0 with auto-handle value 1.
        try{
            Intent appwidgetIntent = new Intent(AppInfo.getActionPrefix(activity.getApplicationContext()) + "_appwidget_DateDescAppWidgetProvider");
            appwidgetIntent.putExtra("appwidget_image_model", model);
            appwidgetIntent.putExtra("appwidget_image_type", activity.wallpaperView.getCurrImageType());
            appwidgetIntent.putExtra("appwidget_auto_handle", 2);
            activity.sendBroadcast(appwidgetIntent);
        }catch (Throwable throwable){

        }
        // This send has its own try block, so a failure in the first broadcast does not stop the
        // second.
        try {
            Intent appwidgetIntent = new Intent(AppInfo.getActionPrefix(activity.getApplicationContext()) + "_appwidget_DateDescAppWidgetProviderSmall");
            appwidgetIntent.putExtra("appwidget_image_model", model);
            appwidgetIntent.putExtra("appwidget_image_type", 0);
            appwidgetIntent.putExtra("appwidget_auto_handle", 1);
            activity.sendBroadcast(appwidgetIntent);
        } catch (Throwable t) {

        }
    }
}
