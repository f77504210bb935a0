/*
 * Background worker with the same steps as the small widget's thread, but its broadcast action
 * ends in "_appwidget_DateDescAppWidgetProvider" and it calls getLatestImage on a
 * DateDescAppWidgetProvider. It falls back to a model stamped with the current minute and the
 * default description text when nothing is cached, sends type 0 and auto flag 3, and swallows
 * every exception.
 */
package com.drarivo.wallpaper.ui.appwidget;

import android.content.Context;
import android.content.Intent;

import com.brixd.wallpager.R;
import com.garvinex.util.market.AppInfo;
import com.drarivo.wallpaper.logic.image.DateUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;

import java.util.Calendar;

class DateDescWidgetUpdateThread extends Thread {

    final DateDescAppWidgetProvider provider;
    
    final Context context;

    DateDescWidgetUpdateThread(final DateDescAppWidgetProvider provider, final Context context) {
        super();
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void run() {

        try {

            ImageModel latestImageModel = provider.getLatestImage(context);

            if (latestImageModel == null) {
                latestImageModel = new ImageModel();
                latestImageModel.setPubTime(DateUtil.formatDateMinute(Calendar.getInstance().getTimeInMillis()));
                latestImageModel.setDesc(context.getString(R.string.desc_default_str));
                latestImageModel.setNativeDesc("");
            }

            // The suffix has no "Small", so DateDescAppWidgetProviderSmall ignores this broadcast.
            Intent intent = new Intent(AppInfo.getPackageName(context) + "_appwidget_DateDescAppWidgetProvider");
            intent.putExtra("appwidget_image_model", latestImageModel);
            intent.putExtra("appwidget_image_type", 0);
            intent.putExtra("appwidget_auto_handle", 3);
            context.sendBroadcast(intent);
        
        }
        catch (Throwable throwable) {
        
        }
    }
}
