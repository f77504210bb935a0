/*
 * Sends the one-key widget's refresh broadcast from a background thread, so that
 * OneKeyChangeAppWidgetProvider.onReceive rebuilds every instance. Any failure to build or send
 * the intent is swallowed.
 */
package com.drarivo.wallpaper.ui.appwidget;

import android.content.Context;
import android.content.Intent;

import com.garvinex.util.market.AppInfo;

class OneKeyChangeUpdateThread extends Thread {

    final OneKeyChangeAppWidgetProvider provider;
    
    final Context context;

    OneKeyChangeUpdateThread(final OneKeyChangeAppWidgetProvider provider, final Context context) {
        super();
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void run() {

        try {

            // The action must equal the package name plus the suffix checked in
            // OneKeyChangeAppWidgetProvider.onReceive.
            Intent intent = new Intent(AppInfo.getPackageName(context) + "_appwidget_OneKeyChangeAppWidgetProvider");
            context.sendBroadcast(intent);
        
        }
        catch (Throwable throwable) {
        
        }
    }
}
