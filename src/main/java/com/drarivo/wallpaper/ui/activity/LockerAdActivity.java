/*
 * Shows a wallpaper image as a lock-screen-style ad page. Tilting the device pans the image
 * sideways through a SensorViewController, and the page also shows today's date, the clock digits,
 * an optional description, a close button and a download button. initViews reads the intent and
 * works out how wide the image is and how far it can scroll. initListeners needs those values: it
 * inflates the layout, fills the texts, decodes the bitmap into the image view and starts the
 * entry animation. initData then attaches the click listeners. The accelerometer listener is
 * registered only between onResume and onPause, and the decoded bitmap is recycled in onDestroy.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.download.FontManager;
import com.drarivo.wallpaper.logic.image.BitmapUtil;
import com.drarivo.wallpaper.logic.image.DateUtil;
import com.drarivo.wallpaper.logic.model.AppMarketModel;
import com.drarivo.wallpaper.logic.parser.PromoteParser;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.storage.JsonCache;
import com.drarivo.wallpaper.ui.customview.AlphaImageView;
import com.drarivo.wallpaper.ui.grid.ScrollDirection;
import com.drarivo.wallpaper.ui.sensor.SensorViewController;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.sdk.analytics.CustomEventTracker;
import com.garvinex.util.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LockerAdActivity extends BaseActivity {

    /**
     * Image view that shows the decoded bitmap; its width is set to imageWidth so it can be wider
     * than the screen and scroll.
     */
    protected AlphaImageView imageSelection;

    /**
     * Second image view, given the same imageWidth; no bitmap is set on it here.
     */
    protected AlphaImageView imageSelection2;

    /**
     * Taken from AppSettings' stored real height, or from DeviceUtils2 when that value is zero or
     * negative.
     */
    protected int screenHeight;

    /**
     * Source image size from BitmapUtil.getImageSize, used only for the aspect ratio behind
     * imageWidth.
     */
    protected int bitmapWidth;
    protected int bitmapHeight;

    private TextView dateText;
    private RelativeLayout contentBox;

    /**
     * Fixed to the time at initViews; the clock digits are formatted from it once, in
     * initListeners.
     */
    private Calendar calendar;

    private SimpleDateFormat timeFormat;

    private TextView time1Text;
    private TextView time2Text;

    private String imageDesc;

    private ImageView backImage;

    /**
     * Width in pixels the image is drawn at, always clamped to between one and two screen widths.
     */
    protected int imageWidth;

    private TextView okText;

    /**
     * Horizontal distance the image can pan: imageWidth minus screen width, so it is zero when the
     * image is exactly one screen wide.
     */
    protected int scrollRange;

    private String imageUrl;

    protected long startTime;

    /**
     * Created on the thread that builds the activity; used to post LockerAdRunnable after a delay.
     */
    protected Handler handler = new Handler();

    /**
     * Owned by this activity and recycled in onDestroy.
     */
    protected Bitmap bitmap;

    protected SensorManager sensorManager;

    protected Sensor accelerometer;

    private TextView descText;

    /**
     * Sent as the "promotePosition" value with the tracking event at the end of initListeners.
     */
    final String promotePosition = "zuilocker_for_wallpaper_in_propagate";

    @Override
    protected void initViews() {
        imageDesc = getIntent().getStringExtra("imageDesc");
        imageUrl = getIntent().getStringExtra("imgUrl");

        // getDefaultSensor returns null on a device without an accelerometer.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        screenHeight = AppSettings.getInstance(getApplicationContext()).getRealHeight();
        if (screenHeight <= 0) {
            screenHeight = DeviceUtils2.getScreenHeight(getApplicationContext());
        }

        // Index 0 holds the width and index 1 the height.
        int[] size = BitmapUtil.getImageSize(getApplicationContext(), imageUrl);

        bitmapWidth = size[0];
        bitmapHeight = size[1];

        int screenWidth = DeviceUtils2.getScreenWidth(getApplicationContext());

        // scale the image to the screen height, kept between one and two screen widths
        imageWidth = (int) (screenHeight * bitmapWidth * 1.0f / bitmapHeight);

        // Example: screen 1080x1920 and image 2560x1600 give 1920*2560/1600 = 3072, which is
        // clamped to 2160, so scrollRange is 1080. If the reported height is zero, the float
        // division gives infinity or NaN; the int casts and the two clamps still land on two
        // screen widths or one screen width.
        imageWidth = Math.min(imageWidth, screenWidth * 2);
        imageWidth = Math.max(imageWidth, screenWidth);

        scrollRange = imageWidth - screenWidth;

        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // The English locale keeps the digits ASCII, so the character positions used in
        // initListeners hold.
        timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

        // Ads are parsed from the cached app-market JSON and kept in adModels.
        adModels = PromoteParser.parseAppMarkets(JsonCache.getInstance(getApplicationContext()).getAppMarket());

        MobclickAgent.onEvent(getApplicationContext(), "locker_ad_attempt_enter");
    }

    @Override
    protected void initListeners() {
        // Every findViewById below, and backImage and okText in initData, depend on this layout
        // being set here first.
        setContentView(R.layout.activity_locker_ad);

        okText = (TextView) findViewById(R.id.ok_text);

        sensorViewController = (SensorViewController) this.findViewById(R.id.horizontal_scrollView);

        sensorViewController = (SensorViewController) this.findViewById(R.id.horizontal_scrollView);
        // The image width and pan range must already be known, so initViews has to run before this
        // method.
        sensorViewController.updateData(imageWidth, scrollRange, 0);

        dateText = (TextView) findViewById(R.id.date_text);
        Typeface typeface = FontManager.getThinExtendedTypeface(getApplicationContext());
        // A null typeface leaves the layout's default font.
        if (typeface != null) {
            dateText.setTypeface(typeface);
        }

        Calendar cal = Calendar.getInstance();
        String currentDate = DateUtil.formatDateMinute(cal.getTimeInMillis());

        // The month is one-based, so monNum - 1 indexes the month array; for example month 3 reads
        // item 2.
        int monNum = DateUtil.getMonth(currentDate);
        String month = getResources().getStringArray(R.array.month_zh)[monNum - 1];
        int weekIndex = DateUtil.getWeekdayIndex(currentDate);
        // A negative weekday index falls back to the first entry instead of throwing.
        if (weekIndex < 0) {
            weekIndex = 0;
        }
        String week = getResources().getStringArray(R.array.week)[weekIndex];
        // Only the first two characters of the day string are kept.
        String day = DateUtil.getDayOfMonth(currentDate).substring(0, 2);
        String dateString = month + " " + day + ",  " + week;

        this.dateText.setText(dateString);

        time1Text = (TextView) findViewById(R.id.time1_text);
        time2Text = (TextView) findViewById(R.id.time2_text);

        try {
            String time = timeFormat.format(calendar.getTime());
            // For "09:05", characters 0 and 1 give "09" and characters 3 and 4 give "05", which
            // skips the colon. If anything throws, the swallowed Throwable leaves both views with
            // their layout text.
            if (!TextUtils.isEmpty(time) && time.length() >= 5) {
                String time1 = "" + time.charAt(0) + String.valueOf(time.charAt(1));
                String time2 = "" + time.charAt(3) + String.valueOf(time.charAt(4));
                time1Text.setText(time1);
                time2Text.setText(time2);
            }

        } catch (Throwable t) {

        }

        typeface = FontManager.getUltraLightTypeface(getApplicationContext());
        if (typeface != null) {
            time1Text.setTypeface(typeface);
            time2Text.setTypeface(typeface);
        }

        descText = (TextView) findViewById(R.id.desc_text);
        // With no description extra, the layout's own text stays.
        if (!TextUtils.isEmpty(imageDesc)) {
            descText.setText(imageDesc);
        }

        contentBox = (RelativeLayout) findViewById(R.id.locker_ad_content_box);

        backImage = (ImageView) findViewById(R.id.back_img);

        imageSelection = (AlphaImageView) findViewById(R.id.image_selection);
        ViewGroup.LayoutParams layoutParams = imageSelection.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(imageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams.width = imageWidth;
        }
        // The width is changed on the existing params object, so requestLayout is needed for the
        // new width to be measured.
        imageSelection.requestLayout();

        imageSelection2 = (AlphaImageView) findViewById(R.id.image_selection2);

        // The sample size is chosen for the screen size, not for imageWidth; the view scales the
        // result.
        bitmap = BitmapUtil.decodeSampledBitmap(getApplicationContext(), imageUrl, DeviceUtils2.getScreenWidth(getApplicationContext()), DeviceUtils2.getScreenHeight(getApplicationContext()));

        imageSelection.setImageBitmap(bitmap);

        layoutParams = imageSelection2.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(imageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams.width = imageWidth;
        }
        imageSelection2.requestLayout();

        // Runs LockerAdRunnable on this thread's looper 30 ms later, after the views above are set
        // up.
        handler.postDelayed(new LockerAdRunnable(this), 30);

        playPressAnimation();


        HashMap<String, String> data = new HashMap<String, String>();
        data.put("promotePosition", promotePosition);
        CustomEventTracker.trackCustomEvent(getApplicationContext(), "", data);
    }

    @Override
    protected void initData() {
        // Both listeners hold this activity; the views they attach to exist only after
        // initListeners.
        backImage.setOnClickListener(new LockerAdCloseClickListener(this));
        okText.setOnClickListener(new LockerAdDownloadClickListener(this));
    }

    // 默认滚动中间
    protected void centerScroll() {
        // For example, a scrollRange of 1080 scrolls to 540; a range of zero leaves the position
        // as it is.
        if (scrollRange > 0) {
            int center = (int) (scrollRange / 2f);
            sensorViewController.sensorScrollTo(center);
        }
    }

    protected boolean isLockerEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check avoids recycling twice, and nulling the field makes later checks
        // skip it.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LockerAdActivity");
        MobclickAgent.onPause(this);
        // The same listener instance has to be passed as in onResume; otherwise unregisterListener
        // would not match it.
        sensorManager.unregisterListener(sensorListener);
        // NONE makes scrollBySensor call forceFinished, which stops any pan still running while
        // the page is paused.
        scrollBySensor(0, ScrollDirection.NONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LockerAdActivity");
        MobclickAgent.onResume(this);
        // SENSOR_DELAY_GAME delivers readings at a fast rate; this registration is undone in
        // onPause.
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    protected SensorViewController sensorViewController;

    List<AppMarketModel> adModels;

    /**
     * Scales contentBox from 1 to 0.88 on both axes over 30 ms with an overshoot tension of 3. The
     * ObjectAnimator leaves the box at the final 0.88 scale.
     */
    private void playPressAnimation() {

        AnimatorSet set = new AnimatorSet();

        final PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.88f);
        final PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.88f);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(contentBox, propertyValuesHolder1, propertyValuesHolder2);
        objectAnimator.setInterpolator(new OvershootInterpolator(3));
        objectAnimator.setDuration(30);
        set.play(objectAnimator);
        set.start();
    }


    float scrollOffset = 0;
    /**
     * One shared instance, so that onResume registers and onPause unregisters the same object.
     */
    private SensorEventListener sensorListener = new LockerAdSensorListener(this);


    /**
     * NONE stops the scroller; any other direction pans by offset. Calls made before
     * sensorViewController is found do nothing.
     */
    protected void scrollBySensor(float offset, ScrollDirection scrollDirection) {
        Logger.error("scrollBySensor===1");
        if (null != sensorViewController) {
            if (scrollDirection == ScrollDirection.NONE) {
                sensorViewController.forceFinished();
            } else {
                sensorViewController.scrollBySenser(offset);
            }
        }
    }
}
