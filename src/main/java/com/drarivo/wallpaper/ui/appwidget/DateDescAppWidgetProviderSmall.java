/*
 * Renders a home-screen widget that shows today's day of month, month name and weekday as drawn
 * bitmaps, along with a description text, and opens the splash screen when tapped. onUpdate starts
 * DateDescSmallWidgetUpdateThread, which reads the cached JSON through getLatestImage. The thread
 * then broadcasts the first image model back under a package-specific action. onReceive catches
 * that broadcast and calls refreshWidgets, which stamps the model with the current minute, derives
 * the digits, month and weekday from it, and pushes one RemoteViews to every placed instance.
 * Adding the first widget, removing the last one and each refresh record analytics events.
 */
package com.drarivo.wallpaper.ui.appwidget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.market.AppInfo;
import com.drarivo.wallpaper.logic.download.FontManager;
import com.drarivo.wallpaper.logic.image.DateUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.parser.PromotedImageListParser;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.drarivo.wallpaper.logic.storage.JsonCache;
import com.drarivo.wallpaper.ui.activity.SplashScreenActivity;

import java.util.Calendar;
import java.util.List;

public class DateDescAppWidgetProviderSmall extends AppWidgetProvider {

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

        // onDisabled runs once the last instance of this widget is removed, so this event counts
        // removals of the widget type, not of single instances.
        MobclickAgent.onEvent(context, "appwidget_date_desc_remove");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        // onEnabled runs only when the first instance is placed, so this event fires once per add
        // of the widget type.
        MobclickAgent.onEvent(context, "appwidget_date_desc_add");
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // The action is the package name plus a fixed suffix. It must match the string built in
        // DateDescSmallWidgetUpdateThread, or the refresh broadcast is never handled here.
        if ((AppInfo.getPackageName(context) + "_appwidget_DateDescAppWidgetProviderSmall").equals(action)) {
            ImageModel imageModel = (ImageModel) intent.getSerializableExtra("appwidget_image_model");
            int imageType = intent.getIntExtra("appwidget_image_type", 0);
            // A missing extra defaults to 3, which is also the value the update thread sends. Only
            // 1 and 2 log an event, so thread-driven refreshes log nothing.
            int autoHandle = intent.getIntExtra("appwidget_auto_handle", 3);

            if (autoHandle == 1) {
                MobclickAgent.onEvent(context, "appwidget_date_desc_update_auto");
            }
            else if (autoHandle == 2) {
                MobclickAgent.onEvent(context, "appwidget_date_desc_update_handle");
            }

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            refreshWidgets(context, appWidgetManager, imageModel, imageType);
        }
        else if (intent.hasCategory(Intent.CATEGORY_ALTERNATIVE)) {

        }

        // Always runs, so the standard widget broadcasts still reach onUpdate, onEnabled,
        // onDisabled and onDeleted after the custom action check.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The given ids are ignored, because refreshWidgets later looks up every id for this
        // component itself. The JSON parsing in getLatestImage runs on a separate thread instead
        // of the broadcast thread.
        startUpdateThread(context);
    }

    private void startUpdateThread(final Context context) {

        Thread thread = new DateDescSmallWidgetUpdateThread(this, context);
        thread.start();
    }

    private void refreshWidgets(final Context context, final AppWidgetManager appWidgetManager, ImageModel imageModel, int imageType) {

        // A null model, for example from a broadcast without the extra, leaves every widget as it
        // was.
        if (imageModel == null) {
            return;
        }

        final ComponentName componentName = new ComponentName(context, DateDescAppWidgetProviderSmall.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                float density = DeviceUtils2.getDensity(context);

                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget_date_desc_small);

                // Types 0, 1 and 2 take identical steps. Any other type skips the date images and
                // the visibility call, so only the description and the tap target are set.
                if (imageType == 0) {
                    // 用自己的日期信息

                    remoteViews.setViewVisibility(R.id.appwidget_date_box, View.VISIBLE);
                    // The model's publish time is overwritten with the current minute, so the
                    // widget always shows today's date rather than the image's own date. This also
                    // changes the model that getDescText reads below.
                    imageModel.setPubTime(DateUtil.formatDateMinute(Calendar.getInstance().getTimeInMillis()));

                    // The day is split into two single-digit bitmaps. For a day string of "07",
                    // the first image gets "0" and the second gets "7". A null bitmap leaves that
                    // view's previous image in place.
                    Bitmap dayBitmap1 = createDayBitmap(context, getFirstDateChar(imageModel), density);
                    if (dayBitmap1 != null && !dayBitmap1.isRecycled()) {
                        remoteViews.setImageViewBitmap(R.id.appwidget_day1_img, dayBitmap1);
                    }

                    Bitmap dayBitmap2 = createDayBitmap(context, getSecondDateChar(imageModel), density);
                    if (dayBitmap2 != null && !dayBitmap2.isRecycled()) {
                        remoteViews.setImageViewBitmap(R.id.appwidget_day2_img, dayBitmap2);
                    }

                    Bitmap monthName = createMonthBitmap(context, getMonthName(context, imageModel), density);
                    if (monthName != null && !monthName.isRecycled()) {
                        remoteViews.setImageViewBitmap(R.id.appwidget_month_text, monthName);
                    }

                    Bitmap weekName = createWeekdayBitmap(context, getWeekdayName(context, imageModel), density);
                    if (weekName != null && !weekName.isRecycled()) {
                        remoteViews.setImageViewBitmap(R.id.appwidget_week_text, weekName);
                    }
                }
                else if (imageType == 1 || imageType == 2) {

                    remoteViews.setViewVisibility(R.id.appwidget_date_box, View.VISIBLE);
                    imageModel.setPubTime(DateUtil.formatDateMinute(Calendar.getInstance().getTimeInMillis()));

                    Bitmap dayBitmap1 = createDayBitmap(context, getFirstDateChar(imageModel), density);
                    if (dayBitmap1 != null && !dayBitmap1.isRecycled()) {
                        remoteViews.setImageViewBitmap(R.id.appwidget_day1_img, dayBitmap1);
                    }

                    Bitmap dayBitmap2 = createDayBitmap(context, getSecondDateChar(imageModel), density);
                    if (dayBitmap2 != null && !dayBitmap2.isRecycled()) {
                        remoteViews.setImageViewBitmap(R.id.appwidget_day2_img, dayBitmap2);
                    }

                    Bitmap monthName = createMonthBitmap(context, getMonthName(context, imageModel), density);
                    if (monthName != null && !monthName.isRecycled()) {
                        remoteViews.setImageViewBitmap(R.id.appwidget_month_text, monthName);
                    }

                    Bitmap weekName = createWeekdayBitmap(context, getWeekdayName(context, imageModel), density);
                    if (weekName != null && !weekName.isRecycled()) {
                        remoteViews.setImageViewBitmap(R.id.appwidget_week_text, weekName);
                    }
                }

                // The description is looked up after the publish time has been replaced, so
                // getDescText sees the current date on the model.
                remoteViews.setTextViewText(R.id.appwidget_desc_text, ImageDescDao.getDescText(context, imageModel));
                remoteViews.setOnClickPendingIntent(R.id.appwidget_date_desc_box, createClickPendingIntent(context));

                // A failure for one id is swallowed so that the remaining ids are still updated.
                try {
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                }
                catch (Throwable e) {

                }
            }
        }
    }

    /**
     * The click event is logged while the intent is built, which is once per widget per refresh,
     * not when the user actually taps.
     */
    private PendingIntent createClickPendingIntent(Context context) {

        MobclickAgent.onEvent(context, "appwidget_date_desc_click");

        Intent intent = new Intent(context, SplashScreenActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every widget instance share one
        // PendingIntent for the splash activity.
        PendingIntent clickIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return clickIntent;
    }

    private String getFirstDateChar(ImageModel imageModel) {

        String day = DateUtil.getDayOfMonth(imageModel.getPubTime());
        // Requires getDayOfMonth to return at least two characters. A shorter string makes
        // substring throw, and nothing in refreshWidgets catches that.
        return day.substring(0, 1);
    }

    private String getSecondDateChar(ImageModel imageModel) {

        String day = DateUtil.getDayOfMonth(imageModel.getPubTime());
        return day.substring(1, 2);

    }

    private String getMonthName(Context context, ImageModel imageModel) {

        int month = DateUtil.getMonth(imageModel.getPubTime());
        // The month is 1-based while the array is 0-based, so month 3 reads index 2.
        return context.getResources().getStringArray(R.array.month)[month - 1];
    }

    private String getWeekdayName(Context context, ImageModel imageModel) {

        int weekday = DateUtil.getWeekdayIndex(imageModel.getPubTime());
        // A negative index is clamped to 0, so an unreadable date shows the first entry of
        // R.array.week instead of throwing.
        if (weekday < 0) {
            weekday = 0;
        }
        return context.getResources().getStringArray(R.array.week)[weekday];
    }

    /**
     * Package-private so the update thread can call it off the main thread. It returns the first
     * parsed image, or null when the parse result is not an ImageModelList or its list is null or
     * empty.
     */
    final ImageModel getLatestImage(Context context) {

        ImageModel imageModel = null;

        // Convert json string to ImageModelList
        String jsonString = JsonCache.getInstance(context).getJsonStr();
        Object imageModelListObject = PromotedImageListParser.parseImagesWithPromote(context, jsonString, false);

        if (imageModelListObject != null && imageModelListObject instanceof ImageModelList) {
            ImageModelList imageModelList = (ImageModelList) imageModelListObject;

            List<ImageModel> imagemodels = imageModelList.getList();

            if (imagemodels != null && !imagemodels.isEmpty()) {
                imageModel = imagemodels.get(0);
            }
        }

        return imageModel;
    }

    /**
     * Draws one white digit with a shadow, centred in a bitmap sized in dp scaled by 0.7. At
     * density 2 this gives a 73×91 px bitmap with 112 px text, centred at x 36.75 with its
     * baseline at y 84. On large screens every value doubles.
     */
    public Bitmap createDayBitmap(Context context, String day, float density) {

        Bitmap dayBitmap = null;

        if (TextUtils.isEmpty(day)) {
            return dayBitmap;
        }

        try {
            Typeface gothamUltraLight = FontManager.getUltraLightTypeface(context);
            float dayTextSize = 80 * 0.7f * density;
            int bitmapWidth = (int) (52.5 * 0.7f * density);
            int bitmapHeight = (int) (65  * 0.7f * density);
            float dayXPos = 26.25f * 0.7f * density;
            float dayYPos = 60  * 0.7f * density;

            if (DeviceUtils2.isLargeScreen(context)) {
                dayTextSize = 160 * 0.7f * density;
                bitmapWidth = (int) (105 * 0.7f * density);
                bitmapHeight = (int) (130 * 0.7f * density);
                dayXPos = 52.5f * 0.7f * density;
                dayYPos = 120 * 0.7f * density;
            }

            // The (int) casts truncate, so 52.5 × 0.7 × 2 = 73.5 becomes 73 px wide.
            dayBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dayBitmap);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(context.getResources().getDimension(R.dimen.hot_contribute_word_stroke_width));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setShadowLayer(3, 1, 3, context.getResources().getColor(R.color.black_50));
            paint.setSubpixelText(true);
            paint.setTypeface(gothamUltraLight);
            paint.setColor(Color.WHITE);
            paint.setTextSize(dayTextSize);
            // With CENTER alignment, x is the middle of the text, which is why dayXPos is half the
            // bitmap width.
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(day, dayXPos, dayYPos, paint);
        }
        catch (Throwable throwable) {
            // Any failure, such as font loading or bitmap allocation, yields null. The caller then
            // skips setting that image.
            dayBitmap = null;
        }

        return dayBitmap;
    }

    /**
     * Picks a per-month width for the English month names. Any other string, such as a localized
     * name, gets 23.6. The bitmap is monthWidth × 0.7 × density / 2 wide and 21.5 × 0.7 × density
     * tall. For March at density 2, that is 87 × 30 px with 28 px text centred at x 43.75 and its
     * baseline at y 21.
     */
    public Bitmap createMonthBitmap(Context context, String month, float density) {

        Bitmap monthBitmap = null;
        float monthWidth = 165.2f;
        float monthHeight;

        if (TextUtils.isEmpty(month)) {
            return monthBitmap;
        }

        try {

            if (DeviceUtils2.isLargeScreen(context)) {
                // Doubling changes only this method's copy of density, so every size below doubles
                // on large screens.
                density *= 2;
            }

            Typeface futuraThinExtended = FontManager.getThinExtendedTypeface(context);
            // Unlike monthWidth, this baseline already includes density, so it is used directly in
            // drawText after the 0.7 scaling.
            monthHeight = 15 * density;

            if (month.equals("January")) {
                monthWidth = 165.2f;
            }
            else if (month.equals("February")) {
                monthWidth = 182.4f;
            }
            else if (month.equals("March")) {
                monthWidth = 125f;
            }
            else if (month.equals("April")) {
                monthWidth = 85f;
            }
            else if (month.equals("May")) {
                monthWidth = 84f;
            }
            else if (month.equals("June")) {
                monthWidth = 94.4f;
            }
            else if (month.equals("July")) {
                monthWidth = 76f;
            }
            else if (month.equals("August")) {
                monthWidth = 141.6f;
            }
            else if (month.equals("September")) {
                monthWidth = 216f;
                monthHeight = 16 * density;
            }
            else if (month.equals("October")) {
                monthWidth = 165.2f;
                monthHeight = 17.5f * density;
            }
            else if (month.equals("November")) {
                monthWidth = 208f;
                monthHeight = 17.5f * density;
            }
            else if (month.equals("December")) {
                monthWidth = 208f;
                monthHeight = 17.5f * density;
            }
            else {
                monthWidth = 23.6f;
            }

            monthWidth *= 0.7f;
            monthHeight *= 0.7f;

            // Width and height truncate to whole pixels. The text is then centred at half of the
            // unrounded width.
            monthBitmap = Bitmap.createBitmap((int) (monthWidth * density / 2), (int) (21.5f * 0.7f * density), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(monthBitmap);

            TextPaint p = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            p.setAntiAlias(true);
            p.setShadowLayer(3, 1, 3, context.getResources().getColor(R.color.black_50));
            p.setTypeface(futuraThinExtended);
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.WHITE);
            p.setTextSize(20 * 0.7f * density);
            p.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(month, monthWidth * density / 2 / 2, monthHeight, p);

        }
        catch (Throwable throwable) {
            monthBitmap = null;
        }

        return monthBitmap;
    }

    /**
     * Same drawing scheme as the month bitmap, with a width chosen per English weekday name. For
     * Friday at density 2, the bitmap is 54 × 19 px with 16.8 px text and its baseline at y 14.
     */
    public Bitmap createWeekdayBitmap(Context context, String week, float density) {

        Bitmap weekBitmap = null;
        // A name that matches none of the seven strings keeps width 0. createBitmap then throws
        // for the zero width, and the catch below returns null.
        float weekWidth = 0;

        if (TextUtils.isEmpty(week)) {
            return weekBitmap;
        }

        try {

            if (DeviceUtils2.isLargeScreen(context)) {
                density *= 2;
            }

            Typeface futuraThinExtended = FontManager.getThinExtendedTypeface(context);

            if (week.equals("Monday")) {
                weekWidth = 96;
            }
            else if (week.equals("Tuesday")) {
                weekWidth = 105;
            }
            else if (week.equals("Wednesday")) {
                weekWidth = 144;
            }
            else if (week.equals("Thursday")) {
                weekWidth = 120;
            }
            else if (week.equals("Friday")) {
                weekWidth = 78;
            }
            else if (week.equals("Saturday")) {
                weekWidth = 104;
            }
            else if (week.equals("Sunday")) {
                weekWidth = 96;
            }

            weekWidth *= 0.7f;

            weekBitmap = Bitmap.createBitmap((int) (weekWidth * density / 2), (int) (14 * density * 0.7f), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(weekBitmap);

            TextPaint p = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            p.setAntiAlias(true);
            p.setShadowLayer(3, 1, 3, context.getResources().getColor(R.color.black_50));
            p.setTypeface(futuraThinExtended);
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.WHITE);
            p.setTextSize(12 * density * 0.7f);
            p.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(week, weekWidth * density / 2 / 2, 10 * 0.7f * density, p);
        }
        catch (Throwable throwable) {
            weekBitmap = null;
        }

        return weekBitmap;
    }
}
