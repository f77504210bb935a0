/*
 * Home-screen widget that draws the current day, month and weekday as text bitmaps next to an
 * image description. Refreshes arrive two ways. The system's onUpdate starts a
 * DateDescWidgetUpdateThread. A broadcast whose action is the app's action prefix plus a fixed
 * suffix carries an ImageModel and a type code into updateWidgets. updateWidgets overwrites the
 * model's publish time with the current minute and splits it into day digits, month and weekday.
 * It renders each with the create*Bitmap methods and pushes one RemoteViews per placed widget.
 * getLatestImage yields the first image parsed from the cached JSON list.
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
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.util.market.AppInfo;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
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

public class DateDescAppWidgetProvider extends AppWidgetProvider {

    /**
     * The analytics event is recorded when the intent is built, which happens once per widget on
     * every refresh. Request code 0 with FLAG_UPDATE_CURRENT makes all widgets share one
     * PendingIntent that opens SplashScreenActivity.
     */
    private PendingIntent createClickIntent(Context context) {
        MobclickAgent.onEvent(context, "appwidget_date_desc_click");
        Intent clickIntent = new Intent(context, SplashScreenActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Expects the day string to have at least two characters, otherwise substring throws. For "07"
     * this returns "0" and getDayUnits returns "7".
     */
    private String getDayTens(ImageModel imageModel) {
        String day = DateUtil.getDayOfMonth(imageModel.getPubTime());
        return day.substring(0, 1);
    }

    private String getDayUnits(ImageModel imageModel) {
        String day = DateUtil.getDayOfMonth(imageModel.getPubTime());
        return day.substring(1, 2);
    }

    /**
     * DateUtil's month is treated as 1-based, so 1 maps to the first entry of R.array.month. A
     * value outside 1 to the array length throws ArrayIndexOutOfBoundsException.
     */
    private String getMonthText(Context context, ImageModel imageModel) {
        int month = DateUtil.getMonth(imageModel.getPubTime());
        String[] months = context.getResources().getStringArray(R.array.month);
        return months[month - 1];
    }

    private String getWeekdayText(Context context, ImageModel imageModel) {
        int weekday = DateUtil.getWeekdayIndex(imageModel.getPubTime());
        // A negative weekday index is clamped to 0, so the first entry of R.array.week is shown
        // instead of throwing.
        weekday = weekday < 0 ? 0 : weekday;
        String[] weekdays = context.getResources().getStringArray(R.array.week);
        return weekdays[weekday];
    }

    /**
     * Redraws every placed widget with the current date and the description of the given image.
     */
    private void updateWidgets(Context context, AppWidgetManager appWidgetManager, ImageModel imageModel, int imageMethod) {
        // A null model leaves every widget as it is.
        if (imageModel != null) {
            ComponentName thisWidget = new ComponentName(context, DateDescAppWidgetProvider.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            Logger.error("DateDescAppWidgetProvider imageMethod1=");
            if (appWidgetIds != null) {
                Logger.error("DateDescAppWidgetProvider imageMethod=" + appWidgetIds.length + "," + imageMethod + "," + context.getPackageName());
                for (int widgetId : appWidgetIds) {
                    float densityScale = DeviceUtils2.getDensity(context);
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                            R.layout.appwidget_date_desc);
                    // The parameter holds the type code from the broadcast. Codes 0, 1 and 2 do
                    // the same work and show the date box. Any other code skips the date bitmaps
                    // and only updates the description and click target.
                    if (imageMethod == 0) {
                        remoteViews.setViewVisibility(R.id.appwidget_date_box, View.VISIBLE);
                        // Overwrites the caller's model with the current time, so the widget shows
                        // today's date rather than the image's own publish date.
                        imageModel.setPubTime(DateUtil.formatDateMinute(Calendar.getInstance().getTimeInMillis()));
                        Bitmap bitmap = createDayBitmap(context, getDayTens(imageModel), densityScale);
                        // A null bitmap from a failed or empty render leaves that ImageView with
                        // whatever it showed before.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            remoteViews.setImageViewBitmap(R.id.appwidget_day1_img, bitmap);
                        }

                        bitmap = createDayBitmap(context, getDayUnits(imageModel), densityScale);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            remoteViews.setImageViewBitmap(R.id.appwidget_day2_img, bitmap);
                        }

                        bitmap = createMonthBitmap(context, getMonthText(context, imageModel), densityScale);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            remoteViews.setImageViewBitmap(R.id.appwidget_month_text, bitmap);
                        }

                        bitmap = createWeekBitmap(context, getWeekdayText(context, imageModel), densityScale);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            remoteViews.setImageViewBitmap(R.id.appwidget_week_text, bitmap);
                        }
                    } else if (imageMethod == 1 || imageMethod == 2) {
                        remoteViews.setViewVisibility(R.id.appwidget_date_box, View.VISIBLE);
                        imageModel.setPubTime(DateUtil.formatDateMinute(Calendar.getInstance().getTimeInMillis()));
                        Bitmap bitmap = createDayBitmap(context, getDayTens(imageModel), densityScale);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            remoteViews.setImageViewBitmap(R.id.appwidget_day1_img, bitmap);
                        }

                        bitmap = createDayBitmap(context, getDayUnits(imageModel), densityScale);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            remoteViews.setImageViewBitmap(R.id.appwidget_day2_img, bitmap);
                        }

                        bitmap = createMonthBitmap(context, getMonthText(context, imageModel), densityScale);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            remoteViews.setImageViewBitmap(R.id.appwidget_month_text, bitmap);
                        }

                        bitmap = createWeekBitmap(context, getWeekdayText(context, imageModel), densityScale);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            remoteViews.setImageViewBitmap(R.id.appwidget_week_text, bitmap);
                        }
                    }
                    Logger.error(widgetId + "DateDescAppWidgetProvider updateAllAppWidgets=" + ImageDescDao.getDescText(context, imageModel));
                    // The description is looked up again here, after the log line, so ImageDescDao
                    // is called twice per widget.
                    remoteViews.setTextViewText(R.id.appwidget_desc_text, ImageDescDao.getDescText(context, imageModel));
                    remoteViews.setOnClickPendingIntent(R.id.appwidget_date_desc_box, createClickIntent(context));

                    // Failures are logged per widget, so one rejected update does not stop the
                    // loop for the remaining widget ids.
                    try {
                        appWidgetManager.updateAppWidget(widgetId, remoteViews);
                        Logger.error("appWidgetManager t=" + widgetId);
                    } catch (Throwable t) {
                        Logger.error("appWidgetManager t=" + t.getMessage());
                    }
                }
            }
        }
    }

    private void startUpdateThread(Context context) {
        DateDescWidgetUpdateThread dateDescWidgetUpdateThread = new DateDescWidgetUpdateThread(this, context);
        dateDescWidgetUpdateThread.start();
    }

    /**
     * Parses the cached JSON string and returns the first image in the list. It returns null when
     * the parser yields null, anything other than an ImageModelList, or an empty list.
     */
    final ImageModel getLatestImage(Context context) {
        JsonCache jsonCache = JsonCache.getInstance(context);
        String jsonStr = jsonCache.getJsonStr();
        Object object = PromotedImageListParser.parseImagesWithPromote(context, jsonStr, false);
        if (object != null && object instanceof ImageModelList) {
            List<ImageModel> imageModels = ((ImageModelList) object).getList();
            if (imageModels != null && !imageModels.isEmpty()) {
                return imageModels.get(0);
            }
        }

        return null;
    }

    /**
     * The third argument is the density factor passed in from updateWidgets, not a dpi value.
     * Returns null for an empty day string or on any failure.
     */
    public Bitmap createDayBitmap(Context context, String day, float densityDpi) {
        Bitmap bitmap = null;
        try {
            if (!TextUtils.isEmpty(day)) {
                Typeface typeface = FontManager.getUltraLightTypeface(context);

                // With a density of 2 this gives text size 160, a 105 by 130 bitmap, centred x
                // 52.5 and baseline y 120.
                float textSize = 40 * densityDpi * 2;
                int bitmapWidth = (int) (52.5 * densityDpi);
                int bitmapHeight = (int) (65 * densityDpi);
                float bitmapxPos = 52.5f * densityDpi / 2;
                float bitmapyPos = 60 * densityDpi;
                // Large screens double every size. At density 2 that is text size 320, a 210 by
                // 260 bitmap, x 105 and baseline 240.
                if (DeviceUtils2.isLargeScreen(context)) {
                    textSize = 80 * densityDpi * 2;
                    bitmapWidth = (int) (105f * densityDpi);
                    bitmapHeight = (int) (130 * densityDpi);
                    bitmapxPos = 105f * densityDpi / 2;
                    bitmapyPos = 60 * densityDpi * 2;
                }

                bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // Stroking as well as filling thickens the ultra-light glyphs by the stroke width
                // from the dimension resource.
                paint.setStrokeWidth(context.getResources().getDimension(R.dimen.hot_contribute_word_stroke_width));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setShadowLayer(3.0f, 1, 3.0f, context.getResources().getColor(R.color.black_50));
                paint.setSubpixelText(true);
                paint.setTypeface(typeface);
                paint.setColor(Color.WHITE);
                paint.setTextSize(textSize);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(day, bitmapxPos, bitmapyPos, paint);
            }
        } catch (Throwable t) {
            // Any Throwable, including OutOfMemoryError from createBitmap, discards the bitmap so
            // the caller's null check skips that view.
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Renders a month name into a bitmap sized to that name. Returns null for an empty name or on
     * any failure.
     */
    public Bitmap createMonthBitmap(Context context, String month, float densityDpi) {
        Bitmap bitmap = null;
        float textWidth = 23.6f;
        try {
            if (!TextUtils.isEmpty(month)) {
                // Doubling the density scales the width, height, text size and baseline together
                // on large screens.
                if (DeviceUtils2.isLargeScreen(context)) {
                    densityDpi = densityDpi * 2;
                }

                Typeface typeface = FontManager.getThinExtendedTypeface(context);

                // The default baseline is 15 density units. September, October, November and
                // December lower it slightly below.
                float textYPos = 15f * densityDpi;

                /* Bitmap width is fitted to each month name. */
                if (month.equals("January")) {
                    textWidth = 165.2f;
                } else if (month.equals("February")) {
                    textWidth = 182.4f;
                } else if (month.equals("March")) {
                    textWidth = 125f;
                } else if (month.equals("April")) {
                    textWidth = 85f;
                } else if (month.equals("May")) {
                    textWidth = 84f;
                } else if (month.equals("June")) {
                    textWidth = 94.4f;
                } else if (month.equals("July")) {
                    textWidth = 76f;
                } else if (month.equals("August")) {
                    textWidth = 141.6f;
                } else if (month.equals("September")) {
                    textWidth = 216f;
                    textYPos = 16f * densityDpi;
                } else if (month.equals("October")) {
                    textWidth = 165.2f;
                    textYPos = 17.5f * densityDpi;
                } else if (month.equals("November")) {
                    textWidth = 208f;
                    textYPos = 17.5f * densityDpi;
                } else if (month.equals("December")) {
                    textWidth = 208f;
                    textYPos = 17.5f * densityDpi;
                } else {
                    // Any string that matches none of the English names, including a translated
                    // one, gets this narrow default width.
                    textWidth = 23.6f;
                }

                float textSize = 20f * densityDpi;
                // The width is half of textWidth times density, and xPos is its centre. For "May"
                // at density 2 that is an 84 by 43 bitmap with x 42, baseline 30 and text size 40.
                float xPos = textWidth * densityDpi / 2 / 2;

                bitmap = Bitmap.createBitmap((int) (textWidth * densityDpi / 2), (int) (21.5f * densityDpi), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
                textPaint.setAntiAlias(true);
                textPaint.setShadowLayer(3.0f, 1, 3.0f, context.getResources().getColor(R.color.black_50));
                textPaint.setTypeface(typeface);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(textSize);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(month, xPos, textYPos, textPaint);
            }
        } catch (Throwable t) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Renders a weekday name into a bitmap sized to that name. Returns null for an empty name or
     * on any failure.
     */
    public Bitmap createWeekBitmap(Context context, String week, float densityDpi) {
        Bitmap bitmap = null;
        float textWidth = 0f;
        try {
            if (!TextUtils.isEmpty(week)) {
                if (DeviceUtils2.isLargeScreen(context)) {
                    densityDpi = densityDpi * 2;
                }

                Typeface typeface = FontManager.getThinExtendedTypeface(context);

                float textYPos = 10f * densityDpi;

                /* Bitmap width is fitted to each weekday name. */
                if (week.equals("Monday")) {
                    textWidth = 96f;
                } else if (week.equals("Tuesday")) {
                    textWidth = 105f;
                } else if (week.equals("Wednesday")) {
                    textWidth = 144f;
                } else if (week.equals("Thursday")) {
                    textWidth = 120f;
                } else if (week.equals("Friday")) {
                    textWidth = 78f;
                } else if (week.equals("Saturday")) {
                    textWidth = 104f;
                } else if (week.equals("Sunday")) {
                    textWidth = 96f;
                }

                // A name matching none of the seven cases keeps textWidth 0. That makes a
                // zero-width bitmap, which createBitmap rejects with an exception, so the catch
                // returns null.
                float textSize = 12f * densityDpi;
                // For "Friday" at density 3 this gives a 117 by 42 bitmap with x 58.5, baseline 30
                // and text size 36.
                float xPos = textWidth * densityDpi / 2 / 2;

                bitmap = Bitmap.createBitmap((int) (textWidth * densityDpi / 2), (int) (14f * densityDpi), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
                textPaint.setAntiAlias(true);
                textPaint.setShadowLayer(3.0f, 1, 3.0f, context.getResources().getColor(R.color.black_50));
                textPaint.setTypeface(typeface);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(textSize);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(week, xPos, textYPos, textPaint);
            }
        } catch (Throwable t) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * This callback exists from API 16. Resizing only logs and does not redraw.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        Logger.error("DateDescAppWidgetProvider onAppWidgetOptionsChanged" + appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // AppWidgetProvider calls onDisabled when the last instance of this widget is removed, so
        // the event counts full removals.
        MobclickAgent.onEvent(context, "appwidget_date_desc_remove");

        Logger.error("DateDescAppWidgetProvider onDisabled");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Called when the first instance of this widget is placed.
        MobclickAgent.onEvent(context, "appwidget_date_desc_add");

        Logger.error("DateDescAppWidgetProvider onEnabled");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // Only broadcasts with the app-specific action are handled here; every other intent goes
        // straight to the base class.
        if ((AppInfo.getActionPrefix(context) + "_appwidget_DateDescAppWidgetProvider").equals(action)) {
            final ImageModel imageModel = (ImageModel) intent.getSerializableExtra("appwidget_image_model");
            final int imageType = intent.getIntExtra("appwidget_image_type", 0);
            // The type code defaults to 0, which draws the date. The handling code defaults to 3,
            // which records no analytics event.
            final int imageMethod = intent.getIntExtra("appwidget_auto_handle", 3);
            Logger.error("DateDescAppWidgetProvider imageMethod=" + imageMethod);
            if (imageMethod == 1) {
                MobclickAgent.onEvent(context, "appwidget_date_desc_update_auto");
            } else if (imageMethod == 2) {
                MobclickAgent.onEvent(context, "appwidget_date_desc_update_handle");
            }
            // The type extra, not the handling code, is passed into updateWidgets as its branch
            // selector.
            updateWidgets(context, AppWidgetManager.getInstance(context), imageModel, imageType);
        } else if (intent.hasCategory(Intent.CATEGORY_ALTERNATIVE)) {
        }

        // Called for every intent so the base class still dispatches standard widget broadcasts to
        // onUpdate, onEnabled, onDisabled and onDeleted.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // Redrawing is left to the background thread, which receives this provider and the
        // context.
        startUpdateThread(context);
        Logger.error("DateDescAppWidgetProvider onUpdate");
    }
}
