/*
 * Shows a contributed image for sharing as a wallpaper that pans sideways with the accelerometer.
 * initViews reads the image path from the intent and computes a display width from the image's
 * aspect ratio and screen height, clamped between one and two screen widths. The difference from
 * the screen width becomes the scroll range. initListeners sizes both image views to that width
 * and decodes the bitmap. The sensor listener is registered only between onResume and onPause.
 * getTopOffset maps the current scroll back into bitmap pixels.
 */
package com.drarivo.wallpaper.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.ViewGroup;

import com.brixd.wallpager.R;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.image.BitmapUtil;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.ui.customview.AlphaImageView;
import com.drarivo.wallpaper.ui.grid.ScrollDirection;
import com.drarivo.wallpaper.ui.sensor.SensorViewController;

public class ContributeShareActivity extends WallpaperShareActivity {

    protected SensorViewController scrollView;
    /**
     * scaledWidth is the on-screen image width and scrollRange the pixels it can pan. Both are
     * fixed once in initViews.
     */
    protected int scaledWidth, realHeight, scrollRange, imageWidth, imageHeight;
    protected long lastSensorTime;
    protected SensorManager sensorManager;
    protected Sensor sensor;
    protected final String blurValue="blur";
    protected final String noneValue="none";
    float sensorThreshold = 0.8f;

    /**
     * Registered in onResume and unregistered in onPause, so accelerometer events arrive only
     * while the activity is in front.
     */
    private SensorEventListener sensorListener = new ContributeShareSensorListener(this);

    @Override
    protected void onShareAnimationProgress(float scrollAmount,ScrollDirection type) {
        // Before initListeners finds scrollView, this does nothing. NONE stops any scroll in
        // flight; any other direction moves the view by scrollAmount.
        if (scrollView != null) {
            if (type == ScrollDirection.NONE) {
                scrollView.forceFinished();
            } else {
                scrollView.scrollBySenser(scrollAmount);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing imageUrl extra becomes an empty string, so the size lookup and decode below
        // get a non-null path.
        shareTitle = getIntent().getStringExtra("imageUrl");
        if (shareTitle == null)
            shareTitle = "";
        description = getIntent().getStringExtra("imageDesc");
        Logger.error("IMAGE_DESC="+description);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        realHeight = AppSettings.getInstance(getApplicationContext()).getRealHeight();
        // A stored height of zero or less falls back to the screen height.
        if (realHeight <= 0) {
            realHeight = DeviceUtils2.getScreenHeight(getApplicationContext());
        }
        int[] dimensions = BitmapUtil.getImageSize(getApplicationContext(), shareTitle);

        imageWidth = dimensions[0];
        imageHeight = dimensions[1];

        int screenWidth = DeviceUtils2.getScreenWidth(getApplicationContext());
        // Example: a 1000x800 image, realHeight 1600 and screen width 720 give 2000. That is
        // capped at 1440, stays above 720, and leaves a scrollRange of 720.
        scaledWidth = (int) (imageWidth * realHeight * 1.0f / imageHeight);
        scaledWidth = Math.min(scaledWidth, 2 * screenWidth);
        scaledWidth = Math.max(scaledWidth, screenWidth);
        // Zero when the scaled image is no wider than the screen, which the max above guarantees
        // as the lower bound.
        scrollRange = scaledWidth - screenWidth;
    }

    @Override
    protected void initListeners() {
        // The layout is set before super.initListeners so any view lookups there see this layout.
        setContentView(R.layout.activity_contribute_share);

        super.initListeners();

        wallpaperImage = (AlphaImageView) findViewById(R.id.image_selection);
        // Both image views start tagged with noneValue.
        wallpaperImage.setTag(noneValue);

        previewImage = (AlphaImageView)findViewById(R.id.image_selection2);
        previewImage.setTag(noneValue);

        scrollView = (SensorViewController) findViewById(R.id.horizontal_scrollView);
        // The scroller starts at position 0 with the width and range computed in initViews.
        scrollView.updateData(scaledWidth, scrollRange, 0);
        ViewGroup.LayoutParams params = wallpaperImage.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(scaledWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = scaledWidth;
        }
        wallpaperImage.requestLayout();
        // Decoding is sampled to the screen size, not to scaledWidth. That is why getTopOffset
        // scales by the bitmap's own width.
        wallpaperBitmap = BitmapUtil.decodeSampledBitmap(getApplicationContext(), shareTitle, DeviceUtils2.getScreenWidth(getApplicationContext()), DeviceUtils2.getScreenHeight(getApplicationContext()));
        wallpaperImage.setImageBitmap(wallpaperBitmap);

        params = previewImage.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(scaledWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = scaledWidth;
        }
        previewImage.requestLayout();

        // Runs on the handler about 30 ms later, after initListeners has returned.
        handler.postDelayed(new ContributeShareRunnable(this), 30);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public int getTopOffset() {
        // Converts the view's scroll position into bitmap pixels. Example: scrollX 360, a
        // 1080-pixel-wide bitmap and scaledWidth 1440 give 270.
        return (int) (scrollView.getScrollX() * wallpaperBitmap.getWidth() * 1.0 / scaledWidth);
    }

    protected boolean isShareDialogHidden() {
        // True when the share view was never created or is not currently showing.
        return shareView == null || !shareView.isShareShown();
    }

    protected void dismissDialog() {
        // With no range there is nothing to centre, so no scroll happens.
        if (scrollRange > 0) {
            // This local shadows the field and holds half the range. Example: a range of 720
            // scrolls to 360, the middle of the image.
            int scrollRange = (int) (this.scrollRange / 2.0f);
            scrollView.sensorScrollTo(scrollRange);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is removed before the scroll is stopped, so no sensor event can restart it
        // during the pause.
        sensorManager.unregisterListener(sensorListener);
        onShareAnimationProgress(0.0f,ScrollDirection.NONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }
}
