/*
 * Provides a one-tap widget whose only content is a clickable box that opens
 * OneKeyChangeWallpaperActivity. onUpdate starts OneKeyChangeUpdateThread, which broadcasts a
 * package-specific action. onReceive catches that action and rebuilds the RemoteViews for every
 * placed instance, attaching the tap intent. A broadcast carrying CATEGORY_ALTERNATIVE instead
 * launches the activity directly. The remaining lifecycle callbacks only delegate to the base
 * class.
 */
package com.drarivo.wallpaper.ui.appwidget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.brixd.wallpager.R;
import com.garvinex.util.log.Logger;
import com.garvinex.util.market.AppInfo;
import com.drarivo.wallpaper.ui.activity.OneKeyChangeWallpaperActivity;

public class OneKeyChangeAppWidgetProvider extends AppWidgetProvider {

    @Override
    @TargetApi(16)
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
            int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // This string must match the one built in OneKeyChangeUpdateThread, or onUpdate never
        // leads to a layout push.
        if ((AppInfo.getPackageName(context) + "_appwidget_OneKeyChangeAppWidgetProvider").equals(action)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            updateAllWidgets(context, appWidgetManager);
        }
        else if (intent.hasCategory(Intent.CATEGORY_ALTERNATIVE)) {
            try {
                Intent intent2 = new Intent(context, OneKeyChangeWallpaperActivity.class);
                // Starting an activity from a receiver's non-activity context needs
                // FLAG_ACTIVITY_NEW_TASK. A failure to start is swallowed.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
            catch (Throwable throwable) {

            }
        }

        // Runs for every intent, so the standard widget broadcasts still reach onUpdate and the
        // other callbacks.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The ids passed in are ignored. updateAllWidgets fetches all ids for this component after
        // the thread's broadcast arrives.
        startUpdateThread(context);
    }

    private void startUpdateThread(final Context context) {
        Thread thread = new OneKeyChangeUpdateThread(this, context);
        thread.start();
    }

    private void updateAllWidgets(final Context context, final AppWidgetManager appWidgetManager) {
        Logger.error("updateAllAppWidgets");
        final ComponentName componentName = new ComponentName(context,
                OneKeyChangeAppWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        if (appWidgetIds != null) {

            for (int appWidgetId : appWidgetIds) {

                RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.appwidget_one_key_change);
                // The layout carries no data, so each refresh only re-attaches the tap intent.
                remoteViews.setOnClickPendingIntent(R.id.appwidget_one_key_change_box,
                        createClickPendingIntent(context));

                // Failures are swallowed per id so that the other instances still update.
                try {
                    Logger.error("updateAllAppWidgets" + appWidgetId);
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                }
                catch (Throwable e) {

                }
            }
        }
    }

    private PendingIntent createClickPendingIntent(Context context) {
        Intent intent = new Intent(context, OneKeyChangeWallpaperActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives every instance the same PendingIntent.
        PendingIntent clickIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return clickIntent;
    }
}
