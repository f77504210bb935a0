/*
 * Turns a wallpaper bitmap into a share or download image. It stacks a darkening mask and white,
 * shadowed text layers copied from on-screen TextViews, then hands them to ImageMixer.mixAndSave,
 * which reports the saved path through the MixResultCallback. Public entry points pick the
 * destination from WallpaperPathManager and pick a layout from AppSettings flags or explicit
 * booleans. Text layers are built as a chain: date right of the title, week/month right of the
 * date, bottom label above week/month, sub-description below the title. So each builder needs the
 * layer made just before it.
 */
package com.drarivo.wallpaper.logic.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Layout;
import android.widget.TextView;

import com.brixd.android.graphics.mix.layer.BitmapLayer;
import com.brixd.android.graphics.mix.layer.ImageMixer;
import com.brixd.android.graphics.mix.layer.MixLayer;
import com.brixd.android.graphics.mix.layer.MixResultCallback;
import com.brixd.android.graphics.mix.layer.TextLayer;
import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ShareImageComposer {

    // 按屏幕宽高比从原图截取一屏宽度，并缩放到屏幕尺寸
    public static Bitmap cropToWidth(Context context, Bitmap src, int startLeft) {
        try {
            // The slice always keeps the full source height and only narrows the width.
            int realHeight = src.getHeight();

            // A stored real height wins; zero or negative falls back to the device screen height.
            int height = AppSettings.getInstance(context).getRealHeight();
            if (height <= 0) {
                height = DeviceUtils2.getScreenHeight(context);
            }

            // Width keeps the screen aspect at the source height. For example, a 1080-wide screen,
            // a 1920 target height and a 2400-tall source give 1080*2400/1920 = 1350.
            int width = (int) (DeviceUtils2.getScreenWidth(context) * realHeight * 1.0 / height);
            // Clamps the slice so it ends at the source's right edge. If the slice is wider than
            // the whole source, startLeft turns negative, createBitmap rejects it, and the catch
            // path returns src.
            if (startLeft + width > src.getWidth()) {
                startLeft = src.getWidth() - width;
            }

            Matrix matrix = new Matrix();
            // Continuing the example, the scale is 1080/1350 = 0.8 across and 1920/2400 = 0.8
            // down, so the result is exactly screen-sized.
            matrix.postScale(DeviceUtils2.getScreenWidth(context) * 1f / width, height * 1f / realHeight);

            return Bitmap.createBitmap(src, startLeft, 0, width, realHeight, matrix, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Any Throwable, including out-of-memory errors, yields the original bitmap uncropped.
        return src;
    }

    /**
     * Mask spans the full width and one third of the wallpaper height from the top-left. A
     * 1080x1920 wallpaper with a 540x320 mask scales by 2.0 and 1920/320/3 = 2.0, giving a
     * 1080x640 bitmap.
     */
    private static BitmapLayer createMaskLayer(Context context, int width, int height) {
        BitmapLayer layer = new BitmapLayer();
        try {
            layer.x = 0;
            layer.y = 0;
            Bitmap maskBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_mask);
            int maskBitmapWidth = maskBitmap.getWidth();
            int maskBitmapHeight = maskBitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(width * 1f / maskBitmapWidth, height * 1f / maskBitmapHeight / 3);
            layer.bitmap = Bitmap.createBitmap(maskBitmap, 0, 0, maskBitmapWidth, maskBitmapHeight, matrix, true);
        } catch (Throwable e) {

        }

        // If decoding or scaling fails, the layer still comes back at 0,0 with no bitmap, and
        // callers add it anyway.
        return layer;
    }

    /**
     * Title sits at the data box left padding at y 0, centered. Its x and width anchor the date
     * layer, and its y and height anchor the sub-description.
     */
    private static TextLayer createTitleLayer(Context context, TextView title) {
        int x = context.getResources().getDimensionPixelSize(R.dimen.data_box_left_padding);

        TextLayer layer = ImageMixer.createTextLayer(title, context.getResources().getColor(R.color.white), true, 1.0f, x, 0);
        layer.shadowColor = context.getResources().getColor(R.color.preview_shadow_color);
        layer.shadowDx = 1.0f;
        layer.shadowDy = 1.0f;
        layer.shadowRadius = 0.5f;
        layer.alignment = Layout.Alignment.ALIGN_CENTER;

        return layer;
    }

    /**
     * Description box starts at desc_no_date_padding_top and spans the wallpaper width minus both
     * description paddings. It has the same geometry as createNoDateDescLayer.
     */
    private static TextLayer createDescLayer(Context context, TextView desc, int wallpaperWidth, int wallpaperHeight) {
        int y = context.getResources().getDimensionPixelSize(R.dimen.desc_no_date_padding_top);
        TextLayer layer = ImageMixer.createTextLayer(desc, context.getResources().getColor(R.color.white), true, 1.2f,
                context.getResources().getDimensionPixelSize(R.dimen.desc_left_padding), y);

        layer.width = wallpaperWidth - context.getResources().getDimensionPixelSize(R.dimen.desc_right_padding) - context.getResources().getDimensionPixelSize(R.dimen.desc_left_padding);
        // Fills the rest of the height; a 1920-high wallpaper with a 300 top gives a 1620 box.
        layer.height = wallpaperHeight - y;
        layer.shadowColor = context.getResources().getColor(R.color.preview_shadow_color);
        layer.shadowDx = 1.0f;
        layer.shadowDy = 1.0f;
        layer.shadowRadius = 0.5f;

        return layer;
    }

    /**
     * Date starts exactly at the title's right edge at y 0, so the title layer must be measured
     * first.
     */
    private static TextLayer createDateLayer(Context context, TextLayer titleLayer, TextView date) {
        TextLayer layer = ImageMixer.createTextLayer(date, context.getResources().getColor(R.color.white), true, 1.0f, titleLayer.x + titleLayer.width, 0);
        layer.shadowColor = context.getResources().getColor(R.color.preview_shadow_color);
        layer.shadowDx = 1.0f;
        layer.shadowDy = 1.0f;
        layer.shadowRadius = 0.5f;
        layer.alignment = Layout.Alignment.ALIGN_CENTER;

        return layer;
    }

    private static TextLayer createWeekMonthLayer(Context context, TextLayer dateLayer, TextView weekMonth) {
        int xGap = context.getResources().getDimensionPixelSize(R.dimen.week_month_margin_left);
        // The y value aligns the bottom of this text with the bottom of the date's glyphs: date
        // bottom minus half the date's spare height, minus this text's measured height. For date y
        // 0, height 100, textHeight 80 and a measured 30, this gives 100 - 10 + 0 - 30 = 60.
        TextLayer layer = ImageMixer.createTextLayer(weekMonth, context.getResources().getColor(R.color.white), true, 1.0f,
                dateLayer.width + dateLayer.x + xGap,
                dateLayer.height - (dateLayer.height - dateLayer.textHeight) / 2 + dateLayer.y - ImageMixer.measureTextHeight(weekMonth.getText().toString(), weekMonth.getTextSize(), weekMonth.getTypeface()));
        layer.shadowColor = context.getResources().getColor(R.color.preview_shadow_color);
        layer.shadowDx = 1.0f;
        layer.shadowDy = 1.0f;
        layer.shadowRadius = 0.5f;

        return layer;
    }

    private static TextLayer createBottomLayer(Context context, TextLayer weekMonthLayer, TextView bottomLabel) {
        // Shares the week/month x and sits higher by the label view's laid-out height; a view that
        // has not been laid out reports 0, so both layers would start at the same y.
        TextLayer layer = ImageMixer.createTextLayer(bottomLabel, context.getResources().getColor(R.color.white), true, 1.0f, weekMonthLayer.x, weekMonthLayer.y - bottomLabel.getHeight());
        layer.shadowColor = context.getResources().getColor(R.color.preview_shadow_color);
        layer.shadowDx = 1.0f;
        layer.shadowDy = 1.0f;
        layer.shadowRadius = 0.5f;

        return layer;
    }

    /**
     * Sub-description starts desc_margin_top below the title's bottom edge and fills the remaining
     * height. With title y 0, height 120 and a 20 gap on a 1920 wallpaper, it gets y 140 and
     * height 1780.
     */
    private static TextLayer createSubDescLayer(Context context, TextLayer titleLayer, TextView subDesc, int wallpaperWidth, int wallpaperHeight) {
        int yGap = context.getResources().getDimensionPixelSize(R.dimen.desc_margin_top);
        TextLayer layer = ImageMixer.createTextLayer(subDesc, context.getResources().getColor(R.color.white), true, 1.2f,
                context.getResources().getDimensionPixelSize(R.dimen.desc_left_padding),
                titleLayer.y + titleLayer.height + yGap);

        layer.width = wallpaperWidth - context.getResources().getDimensionPixelSize(R.dimen.desc_right_padding) - context.getResources().getDimensionPixelSize(R.dimen.desc_left_padding);
        layer.height = (int) (wallpaperHeight - titleLayer.y - titleLayer.height - yGap);
        layer.shadowColor = context.getResources().getColor(R.color.preview_shadow_color);
        layer.shadowDx = 1.0f;
        layer.shadowDy = 1.0f;
        layer.shadowRadius = 0.5f;

        return layer;
    }

    /**
     * Draws only the mask and the subDesc text, as one description box at the no-date top padding.
     */
    public static void composeMinimal(Context context, Bitmap src,
                                      TextView title,
                                      TextView date,
                                      TextView bottomLabel,
                                      TextView weekMonth,
                                      TextView subDesc,
                                      MixResultCallback callback, String dstImgPath) {
        // A null or recycled source stops before any layer work; the callback, if present,
        // receives an empty path instead of a saved file.
        if (null == src || src.isRecycled()) {
            Logger.error("imagePath=" + src);
            if (null != callback) {
                callback.onMixResult("");
            }
            return;
        }

        List<MixLayer> layers = new ArrayList<MixLayer>();
        layers.add(createMaskLayer(context, src.getWidth(), src.getHeight()));
        layers.add(createDescLayer(context, subDesc, src.getWidth(), src.getHeight()));

        ImageMixer.mixAndSave(context, src, layers, dstImgPath, callback);
    }

    /**
     * Mask plus the title, date, week/month and bottom label chain, without a description.
     */
    public static void composeWithoutSubDesc(Context context, Bitmap src,
                                             TextView title,
                                             TextView date,
                                             TextView bottomLabel,
                                             TextView weekMonth,
                                             TextView subDesc,
                                             MixResultCallback callback, String dstImgPath) {
        if (null == src || src.isRecycled()) {
            Logger.error("imagePath=" + src);
            if (null != callback) {
                callback.onMixResult("");
            }
            return;
        }
        List<MixLayer> layers = new ArrayList<MixLayer>();
        layers.add(createMaskLayer(context, src.getWidth(), src.getHeight()));
        // These create calls must stay in this order, because each reads the position and size of
        // the layer built just before it.
        TextLayer titleLayer = createTitleLayer(context, title);
        layers.add(titleLayer);
        TextLayer dateLayer = createDateLayer(context, titleLayer, date);
        layers.add(dateLayer);
        TextLayer weekMonthLayer = createWeekMonthLayer(context, dateLayer, weekMonth);
        layers.add(weekMonthLayer);
        layers.add(createBottomLayer(context, weekMonthLayer, bottomLabel));

        ImageMixer.mixAndSave(context, src, layers, dstImgPath, callback);
    }

    /**
     * Same chain as composeWithoutSubDesc, plus the sub-description placed below the title.
     */
    public static void composeFullLayout(Context context, Bitmap src,
                                         TextView title,
                                         TextView date,
                                         TextView bottomLabel,
                                         TextView weekMonth,
                                         TextView subDesc,
                                         MixResultCallback callback, String dstImgPath) {
        if (null == src || src.isRecycled()) {
            Logger.error("imagePath=" + src);
            if (null != callback) {
                callback.onMixResult("");
            }
            return;
        }
        List<MixLayer> layers = new ArrayList<MixLayer>();
        layers.add(createMaskLayer(context, src.getWidth(), src.getHeight()));
        TextLayer titleLayer = createTitleLayer(context, title);
        layers.add(titleLayer);
        TextLayer dateLayer = createDateLayer(context, titleLayer, date);
        layers.add(dateLayer);
        TextLayer weekMonthLayer = createWeekMonthLayer(context, dateLayer, weekMonth);
        layers.add(weekMonthLayer);
        layers.add(createBottomLayer(context, weekMonthLayer, bottomLabel));
        layers.add(createSubDescLayer(context, titleLayer, subDesc, src.getWidth(), src.getHeight()));

        Logger.error("imagePath=" + dstImgPath);
        ImageMixer.mixAndSave(context, src, layers, dstImgPath, callback);
    }

    /**
     * 不显示日期，只显示描述
     */
    public static void composeSimple(Context context, String channel, String identity, Bitmap src, TextView desc, final MixResultCallback callback, String dstImgPath) {
        // Same early exit as the other compose methods, but with no log line.
        if (null == src || src.isRecycled()) {
            if (null != callback) {
                callback.onMixResult("");
            }
            return;
        }
        List<MixLayer> layers = new ArrayList<MixLayer>();
        layers.add(createMaskLayer(context, src.getWidth(), src.getHeight()));
        // Description box at desc_no_date_padding_top, with no title or date layers at all.
        layers.add(createNoDateDescLayer(context, desc, src.getWidth(), src.getHeight()));

        ImageMixer.mixAndSave(context, src, layers, dstImgPath, callback);
    }

    /**
     * Geometry matches createDescLayer: top at desc_no_date_padding_top, width reduced by both
     * description paddings, height equal to the remaining wallpaper height.
     */
    private static TextLayer createNoDateDescLayer(Context context, TextView desc, int wallpaperWidth, int wallpaperHeight) {
        int y = context.getResources().getDimensionPixelSize(R.dimen.desc_no_date_padding_top);
        TextLayer layer = ImageMixer.createTextLayer(desc, context.getResources().getColor(R.color.white), true, 1.2f,
                context.getResources().getDimensionPixelSize(R.dimen.desc_left_padding), y);

        layer.width = wallpaperWidth - context.getResources().getDimensionPixelSize(R.dimen.desc_right_padding) - context.getResources().getDimensionPixelSize(R.dimen.desc_left_padding);
        layer.height = wallpaperHeight - y;
        layer.shadowColor = context.getResources().getColor(R.color.preview_shadow_color);
        layer.shadowDx = 1.0f;
        layer.shadowDy = 1.0f;
        layer.shadowRadius = 0.5f;

        return layer;
    }

    /**
     * Description-only compose, saved to the share path that WallpaperPathManager derives from
     * channel, identity and num.
     */
    public static void composeWithDefaultTemplate(Context context, String channel, String identity,
                                                  Bitmap src, TextView desc, int num, final MixResultCallback callback) {
        composeSimple(context, channel, identity, src, desc, callback, WallpaperPathManager.getMixSharePathByType(context, channel, identity, num));
    }

    /**
     * Share-path variant whose layout follows the user's date and description settings.
     */
    public static void composeWithTemplateIndex(Context context, String channel, String identity,
                                                Bitmap src, TextView title, TextView date,
                                                TextView bottomLabel, TextView weekMonth, TextView subDesc, int num, final MixResultCallback callback) {
        String dstImgPath = WallpaperPathManager.getMixSharePathByType(context, channel, identity, num);

        composeByPreferences(context, channel, identity, src, title, date, bottomLabel, weekMonth, subDesc, callback, dstImgPath);
    }

    /**
     * 根据用户设置决定是否显示日期和描述
     */
    public static void composeByPreferences(Context context, String channel, String identity,
                                            Bitmap src, TextView title, TextView date, TextView bottomLabel, TextView weekMonth, TextView subDesc, MixResultCallback callback, String dstImgPath) {
        // Both flags on gives the full layout, and date only drops the sub-description. Whenever
        // date is off, composeMinimal runs regardless of the description flag, and it still draws
        // subDesc.
        if (AppSettings.getInstance(context).isShareOrDownloadWithDate() &&
                AppSettings.getInstance(context).isShareOrDownloadWithDesc()) {
            composeFullLayout(context, src, title, date, bottomLabel, weekMonth, subDesc, callback, dstImgPath);
        } else if (AppSettings.getInstance(context).isShareOrDownloadWithDate()) {
            composeWithoutSubDesc(context, src, title, date, bottomLabel, weekMonth, subDesc, callback, dstImgPath);
        } else {
            composeMinimal(context, src, title, date, bottomLabel, weekMonth, subDesc, callback, dstImgPath);
        }
    }

    /**
     * Same three-way choice as composeByPreferences, but driven by isWithDate and isWithDesc
     * rather than AppSettings.
     */
    public static void composeByMode(Context context, String mode,
                                     Bitmap src,
                                     TextView title, TextView date,
                                     TextView bottomLabel, TextView weekMonth, TextView subDesc,
                                     MixResultCallback callback,
                                     String dstImgPath,
                                     boolean isWithDate,
                                     boolean isWithDesc) {
        if (isWithDate && isWithDesc) {
            composeFullLayout(context, src, title, date, bottomLabel, weekMonth, subDesc, callback, dstImgPath);
        } else if (isWithDate) {
            composeWithoutSubDesc(context, src, title, date, bottomLabel, weekMonth, subDesc, callback, dstImgPath);
        } else {
            composeMinimal(context, src, title, date, bottomLabel, weekMonth, subDesc, callback, dstImgPath);
        }
    }

    /**
     * Same as composeWithDefaultTemplate, but writes to the download path instead of the share
     * path.
     */
    public static void composeWithDefaultTemplateAlt(Context context, String channel, String identity, Bitmap src, TextView desc, int num, final MixResultCallback callback) {
        composeSimple(context, channel, identity, src, desc, callback, WallpaperPathManager.getMixDownloadPath(context, channel, identity, num));
    }

    /**
     * Download-path counterpart of composeWithTemplateIndex; layout still comes from AppSettings.
     */
    public static void composeWithTemplateIndexAlt(Context context, String channel, String identity,
                                                   Bitmap src, TextView title, TextView date,
                                                   TextView bottomLabel, TextView weekMonth, TextView subDesc, int num, final MixResultCallback callback) {
        String dstImgPath = WallpaperPathManager.getMixDownloadPath(context, channel, identity, num);

        composeByPreferences(context, channel, identity, src, title, date, bottomLabel, weekMonth, subDesc, callback, dstImgPath);
    }
}
