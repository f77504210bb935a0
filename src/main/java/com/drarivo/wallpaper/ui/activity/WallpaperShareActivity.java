/*
 * Shows a wallpaper with a date block and a description, opens a share panel over it, and shares
 * the picture with or without those overlays. initListeners fills the date labels from the current
 * time and registers DateLayoutListener. initData then opens the panel, whose ShareActionListener
 * drives the slide methods and handleShareEvent. A share with an overlay goes to ImageLoadThread,
 * a plain one to ImageUploadThread, and shareByPlatform dispatches by channel name. shareBitmap is
 * recycled before each new share unless it is the wallpaperBitmap object itself.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.android.graphics.mix.layer.MixResultCallback;
import com.brixd.wallpager.R;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.download.FontManager;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.image.DateUtil;
import com.drarivo.wallpaper.logic.image.ShareImageComposer;
import com.drarivo.wallpaper.logic.image.TextMeasure;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.customview.AlphaImageView;
import com.drarivo.wallpaper.ui.customview.AlphaTextView;
import com.drarivo.wallpaper.ui.grid.ScrollDirection;
import com.drarivo.wallpaper.ui.view.ShareViewController;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;

import java.util.Calendar;

public abstract class WallpaperShareActivity extends AnimatedBaseActivity {

    /**
     * Full-size wallpaper. onDestroy recycles it after the image view lets go of it.
     */
    protected Bitmap wallpaperBitmap;

    /**
     * Picture for the current share. It may be the same object as wallpaperBitmap, and then it is
     * never recycled here.
     */
    protected Bitmap shareBitmap;

    /**
     * Text shown in descText and passed to the share panel. It may be empty, which
     * ShareActionListener turns into a single space when sharing.
     */
    protected String description;

    /**
     * Passed to the path lookup in shareWallpaper.
     */
    protected String shareTitle;

    protected AlphaImageView wallpaperImage;

    protected AlphaImageView previewImage;

    protected ShareViewController shareView;

    protected RelativeLayout contributeContentBox;
    protected FrameLayout contributeShareBox;

    protected LoadingDialog progressDialog;

    @Override
    protected void initViews() {
        super.initViews();
        //progress dialog
        progressDialog = new LoadingDialog(this, R.style.dialog_style, false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Assigns the view fields that the slide methods in AnimatedBaseActivity read; a slide
        // before this runs would hit null views.
        contributeContentBox = (RelativeLayout) findViewById(R.id.contribute_content_box);

        dateBox = (RelativeLayout) findViewById(R.id.date_box);
        picMask = (ImageView) findViewById(R.id.pic_mask_img);
        contributeShareBox = (FrameLayout) findViewById(R.id.contribute_share_box);

        Typeface thinTypeface = FontManager.getThinExtendedTypeface(getApplicationContext());

        monthText = (AlphaTextView) findViewById(R.id.month_text);
        dayText1 = (AlphaTextView) findViewById(R.id.day11_text);
        dayText2 = (AlphaTextView) findViewById(R.id.day21_text);
        // A missing thin typeface leaves the labels in their default font, and measureTextHeight
        // below also receives the null.
        if (thinTypeface != null) {
            dayText1.setTypeface(thinTypeface);
            dayText2.setTypeface(thinTypeface);
        }

        weekText = (AlphaTextView) findViewById(R.id.week_text);
        if (thinTypeface != null) {
            monthText.setTypeface(thinTypeface);
            weekText.setTypeface(thinTypeface);
        }

        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The formatted string is parsed back for the month, weekday and day, so all three come
        // from the same instant.
        String date = DateUtil.formatDateMinute(currentTime);

        //month
        int month = DateUtil.getMonth(date);
        String[] months = getResources().getStringArray(R.array.month);
        // getMonth is treated as 1-based: month 3 reads months[2].
        String monthString = months[month - 1];
        monthText.setText(monthString);

        //week
        int w = DateUtil.getWeekdayIndex(date);
        // A negative weekday index falls back to the first entry of the week array.
        if (w < 0) {
            w = 0;
        }
        String[] ws = getResources().getStringArray(R.array.week);
        String weekString = ws[w];
        weekText.setText(weekString);

        //day
        String day1 = DateUtil.getDayOfMonth(date).substring(0, 1);
        String day2 = DateUtil.getDayOfMonth(date).substring(1, 2);
        dayText1.setText(day1);
        dayText2.setText(day2);

        // Pixel height of the day font's text. DateLayoutListener uses it to set the weekday
        // label's margin.
        int dayTextSize = TextMeasure.measureTextHeight(getResources().getDimension(R.dimen.day_text_size), thinTypeface);

        // The heights are known only after layout, so the date box, descOffset and weekday margin
        // are set in a one-shot layout listener.
        dayText1.getViewTreeObserver().addOnGlobalLayoutListener(new DateLayoutListener(this, dayTextSize));

        descText = (TextView) findViewById(R.id.desc_text);
        // An empty description leaves whatever text descText already has.
        if (!TextUtils.isEmpty(description)) {
            descText.setText(description);
        }


    }

    @Override
    protected void initData() {
        super.initData();
        // The content box swallows taps, then the share panel opens.
        contributeContentBox.setOnClickListener(new EmptyClickListener(this));
        showShareViews();
    }

    protected void onShareAnimationProgress(float percent, ScrollDirection direction) {
    }


    protected void showShareViews() {

        // The controller is created and added to contributeShareBox only on the first call. Later
        // calls reuse it and only replay the animation.
        if (shareView == null) {

            Logger.info("onShowShareViews DESC=" + description);
            shareView = new ShareViewController(getApplicationContext(), this, description);
            shareView.setOnShareClickListener(new ShareActionListener(this));
            contributeShareBox.addView(shareView);
        }


        AnimatorSet animatorSet = new AnimatorSet();

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.88f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.88f);
        // Shrinks the content box from scale 1 to 0.88 in 30 ms with a strong overshoot.
        ObjectAnimator a11 = ObjectAnimator.ofPropertyValuesHolder(contributeContentBox, pvhX, pvhY);

        a11.setInterpolator(new OvershootInterpolator(3.0f));
        a11.setDuration(30);
        animatorSet.play(a11);
        animatorSet.start();

        // The panel is shown 100 ms later through the activity's handler.
        handler.postDelayed(new ShowSharePanelTask(this), 100);

    }

    public void shareWallpaper(Bitmap bitmap, String text, boolean isWithDate, boolean isWithDesc, MixResultCallback callback) {
        // The output path is chosen from the title, text and both flags.
        String sharePath = WallpaperPathManager.getMixSharePathByFlags(getApplicationContext(), shareTitle, text, isWithDate, isWithDesc);
        Logger.info("isWithDate=" + isWithDate + ",isWithDesc=" + isWithDesc);
        // The four date labels and descText are passed to the composer along with both flags and
        // the target path; the result arrives through callback.
        ShareImageComposer.composeByMode(getApplicationContext(), text, bitmap, dayText1, dayText2, monthText, weekText, descText, callback, sharePath, isWithDate, isWithDesc);

    }


    private void showDialogMessage(String msg) {
        if (progressDialog != null) {
            progressDialog.showMessage(msg);
        }
    }

    private void cancelDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Called from the share worker threads when the share image could not be made: closes the
     * progress dialog.
     */
    static void onShareFailed(WallpaperShareActivity activity) {
        // Only the dialog is closed; shareBitmap is left as it is.
        activity.cancelDialog();
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info("", "loadImageData=KEYCODE_BACK");

        // The dialog is cancelled and the image view cleared before the recycle, so the view does
        // not keep a recycled bitmap. The exit task starts last.
        cancelDialog();

        if (wallpaperBitmap != null && !wallpaperBitmap.isRecycled()) {
            wallpaperImage.setImageBitmap(null);
            wallpaperBitmap.recycle();
            wallpaperBitmap = null;
        }

        startExitTask();
    }


    protected void handleShareEvent(final String desc, final boolean withDate, final boolean withDesc, String channelName) {

        // Frees the previous share picture, but never when it is wallpaperBitmap itself, which
        // onDestroy releases.
        if (shareBitmap != null && !shareBitmap.isRecycled() && wallpaperBitmap != shareBitmap) {
            Logger.info("recycle onShareWallpaperEvent");
            shareBitmap.recycle();
            shareBitmap = null;
        }

        Logger.info("isWithDate=onShareWallpaperEvent" + withDate + ":" + withDesc);

        // The progress dialog stays up until shareByPlatform dismisses it or onShareFailed cancels
        // it.
        showDialogMessage("");

        // With the date or description, the work goes to a new ImageLoadThread. With neither, it
        // goes straight to startShareTask.
        if (withDate || withDesc) {
            new ImageLoadThread(this, desc, withDate, withDesc, channelName).start();
        } else {
            startShareTask(desc, withDate, withDesc, channelName);
        }
    }

    protected void shareByPlatform(String channelName, String userId, String shareTitle) {

        dismissDialog();

        if (shareBitmap != null && !shareBitmap.isRecycled() && wallpaperBitmap != shareBitmap) {
            Logger.info("recycle shareByNone");
            shareBitmap.recycle();
            shareBitmap = null;
        }


        // Channel names are compared exactly, and a null channelName throws here. An unmatched
        // name shares nothing, though the dialog is already dismissed and shareBitmap freed.
        if (channelName.equals("SinaWeibo")) {
            shareToSinaWeibo(null, userId, shareTitle);
        } else if (channelName.equals("Wechat")) {
            shareToWechat(null, userId, shareTitle);
        } else if (channelName.equals("WechatMoments")) {
            shareToWechatMoments(null, userId, shareTitle);
        } else if (channelName.equals("other")) {
            shareToOther((ImageModel) null, userId, shareTitle);
        } else if (channelName.equals("qzone")) {//QZone

            shareToQzone((ImageModel) null, userId, shareTitle);
        }
    }

    protected void startShareTask(String desc, boolean withDate, boolean withDesc, String channel) {
        new ImageUploadThread(this, desc, withDate, withDesc, channel).start();
    }


    protected void startExitTask() {
        // Called from onDestroy and when the share panel hides, so it can run more than once for
        // one screen.
        new BitmapCleanThread(this).start();
    }

    public int getTopOffset(){
        return 0;
    }
}
