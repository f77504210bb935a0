/*
 * Prepares a full-screen wallpaper image for subclasses. It reads the model and flags from the
 * fragment arguments, measures the screen, and builds imageUrl with a server-side resize query.
 * onCreate must run first so imageModel is set. initData then runs initImageConfig, which fills
 * screenWidth and targetHeight, before either URL builder reads them. The display setting picks
 * one of two modes: a scaled image at least one screen wide, whose overflow is kept in extraWidth,
 * or a centre crop exactly one screen wide.
 */
package com.drarivo.wallpaper.ui.grid;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.ViewConfiguration;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.image.StringUtil;

public abstract class AbstractImageFragment extends BaseFragment {
    protected ImageModel imageModel;
    protected int position;
    protected int imageType;
    protected boolean singleShown;

    protected String imageUrl;
    protected DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader;
    protected final String blurLabel = "blur";

    protected final String noneLabel = "none";

    protected int screenWidth;
    protected int targetHeight;
    protected int targetWidth;
    protected int extraWidth;
    protected String tag;
    /**
     * Fraction of the target size requested from the server. Both URL builders overwrite it, so
     * 0.8 only holds until initData runs.
     */
    protected float scale = 0.8f;

    protected boolean ready = false;
    /**
     * moved is written on ACTION_UP by ImageTouchListener and read by ImageClickListener to tell a
     * tap from a drag. touchPoint holds the ACTION_DOWN position.
     */
    protected boolean moved;
    protected Point touchPoint = new Point();
    /**
     * The platform's scaled touch slop in pixels, filled in initImageConfig.
     */
    protected int touchSlop;

    private void initImageConfig() {
        tag = this.toString();
        ready = false;
        touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
        // Images are reset before loading, cached in memory and on disk, scaled exactly to the
        // view, decoded as ARGB_8888 and faded in over 500 ms.
        displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(500))
                .build();

        imageLoader = ImageLoader.getInstance();

        screenWidth = DeviceUtils2.getScreenWidth(getAppContext());
        // A stored real height wins. Zero or less means none is stored, so the screen height is
        // used.
        targetHeight = AppSettings.getInstance(getAppContext()).getRealHeight();
        if (targetHeight <= 0) {
            targetHeight = DeviceUtils2.getScreenHeight(getAppContext());
        }
    }

    private void buildScaledUrl() {
        // Width that keeps the image's aspect ratio at targetHeight, clamped between one and two
        // screen widths. Example: a 1000x1500 image with targetHeight 1920 and screenWidth 1080
        // gives 1280, which is inside 1080..2160, so extraWidth is 200. A zero image height makes
        // the float division infinite, and the clamp then yields 2160.
        targetWidth = (int) (imageModel.getWidth() * targetHeight * 1.0f / imageModel.getHeight());
        targetWidth = Math.min(targetWidth, screenWidth * 2);
        targetWidth = Math.max(targetWidth, screenWidth);
        extraWidth = targetWidth - screenWidth;
        // The requested fraction falls as the screen gets taller and rises with the per-app memory
        // class. Screens taller than 1920 always get 0.5.
        int memoryClass = DeviceUtils2.getMemoryClass(getAppContext());
        Logger.error("memoryClass="+memoryClass);
        if (DeviceUtils2.getScreenHeight(getAppContext()) <= 960) {
            if (memoryClass < 64) {
                scale = 0.7F;
            } else {
                scale = 0.8F;
            }
        } else if (DeviceUtils2.getScreenHeight(getAppContext()) <= 1280) {
            if (memoryClass <= 64) {
                scale = 0.6F;
            } else if (memoryClass <= 96){
                scale = 0.7F;
            }else {
                scale = 0.8F;
            }
        } else if (DeviceUtils2.getScreenHeight(getAppContext()) <= 1920) {
            if (memoryClass <= 64) {
                scale = .5f;
            } else if (memoryClass <= 128){
                scale = .6F;
            } else {
                scale = 0.7F;
            }
        } else {
            scale = .5f;
        }

        // Continuing the example on a 1920-high screen with memory class 128: scale 0.6 requests a
        // 768x1152 thumbnail at quality 80.
        int scaledWidth = (int) (targetWidth * scale);
        int scaledHeight = (int) (targetHeight * scale);

        imageUrl = imageModel.getImgUrl()
                + StringUtil.format2("?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/80", scaledWidth, scaledHeight);
    }


    /**
     * Crops a screen-shaped window from the image centre, so targetWidth is exactly one screen and
     * extraWidth is 0. cropHeight is the full image height, and cropWidth matches the screen's
     * aspect ratio. Example: image height 1500, screenWidth 1080 and targetHeight 1920 give 843,
     * truncated from 843.75.
     */
    private void buildCropUrl() {
        extraWidth = 0;
        targetWidth = screenWidth;
        int cropHeight = imageModel.getHeight();
        int cropWidth = (int) (screenWidth * cropHeight * 1.0 / targetHeight);
        // Here the fraction depends only on screen height. At 1920 it is 0.7, so the example
        // requests a 756x1344 thumbnail.
        if (DeviceUtils2.getScreenHeight(getAppContext()) <= 960) {
            scale = 0.8F;
        } else if (DeviceUtils2.getScreenHeight(getAppContext()) <= 1280) {
            scale = 0.5f;
        } else if (DeviceUtils2.getScreenHeight(getAppContext()) <= 1920) {
            scale = 0.7f;
        } else {
            scale = 0.5f;
        }
        int scaledWidth = (int) (screenWidth * scale);
        int scaledHeight = (int) (targetHeight * scale);
        imageUrl = imageModel.getImgUrl()
                + StringUtil.format2("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/80", cropWidth, cropHeight, scaledWidth, scaledHeight);

    }

    /**
     * Holds 0 until initData has run.
     */
    public int getTargetWidth() {
        return targetWidth;
    }

    @Override
    protected void initData() {
        // Must come first because both builders read screenWidth and targetHeight.
        initImageConfig();
        // The default display method uses the wider scaled image. Any other setting uses the
        // one-screen centre crop.
        if (AppSettings.getInstance(getAppContext()).isWallpaperDisplayMethodDefault()) {
            buildScaledUrl();
        } else {
            buildCropUrl();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value falls back to null, 0 or false when no arguments bundle was set. A null
        // imageModel then fails in either URL builder.
        imageModel = getArguments() != null ?
                (ImageModel) getArguments().getSerializable("model") : null;
        position = getArguments() != null ? getArguments().getInt("position") : 0;
        imageType = getArguments() != null ? getArguments().getInt("curr_image_type") : 0;
        singleShown = getArguments() != null ? getArguments().getBoolean("is_single_shown") : false;
    }
}
