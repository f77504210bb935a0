/*
 * Drives the date-and-description overlay of a single everyday wallpaper page. It binds the
 * day-digit, month, week and description views, fills them from an ImageModel's publish time, and
 * animates them between the single, share, description-editing, exit and preview states. Two
 * AnimatorSet fields carry the motion: mainAnimatorSet handles slides, image scaling and mask
 * fades, and textAnimatorSet handles alpha fades of the texts. Each transition replaces one of
 * them. The AppSettings share-with-date and share-with-desc flags decide which parts slide away on
 * entering share mode and slide back afterwards. initViews must run before any transition, because
 * the transitions dereference the views it binds.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brixd.android.graphics.mix.layer.MixResultCallback;
import com.brixd.wallpager.R;
import com.squareup.otto.Subscribe;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.download.FontManager;
import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;
import com.drarivo.wallpaper.logic.image.DateUtil;
import com.drarivo.wallpaper.logic.image.ShareImageComposer;
import com.drarivo.wallpaper.logic.image.TextMeasure;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.drarivo.wallpaper.ui.activity.EveryDayActivity;
import com.drarivo.wallpaper.ui.animation.FlipSwitcher;
import com.drarivo.wallpaper.ui.customview.AlphaTextView;
import com.drarivo.wallpaper.ui.events.font.FontProgressEvent;
import com.drarivo.wallpaper.ui.grid.SingleFragment;
import com.drarivo.wallpaper.ui.widget.ZMDescriptionTextView;

public class SingleEverydayViewController extends DirectionHelpViews {

    /**
     * Flip switcher for the second day digit, pairing dayText21 with dayText22. updateDateViews
     * creates it lazily, so it stays null until the first model update without animDate, and each
     * use checks for null first.
     */
    private FlipSwitcher day2Box;
    boolean withRotate;
    EveryDayActivity everydayActivity;
    /**
     * When true, each main transition cancels the running mainAnimatorSet before building a new
     * one. When false, which is the field default, the previous set keeps running while the new
     * one starts on the same views.
     */
    boolean cancelRunningAnim;

    public SingleEverydayViewController(Context context, android.support.v4.app.FragmentActivity manager, int type,
            boolean enabled) {
        super(context, manager, type, enabled);
    }

    @Override
    protected void initViews() {
        // super.initViews runs first, then addHeader binds every view the later steps use.
        // loadInitial only runs when onPreInit found an EveryDayActivity host.
        super.initViews();
        addHeader();

        if (everydayActivity != null) {
            everydayActivity.loadInitial("SingleEveryDayShownViewController");
        }

        initDirectionViews();

        // One second after setup, slides the overlay in with imgAnim false and an empty callback,
        // so nothing is chained to its end.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // animateDateIn is not an override. It slides in only the parts
                // that the share/download settings do not bake in.
                animateDateIn(false, new CompletionCallback() {
                    @Override
                    public void onComplete() {
                    }
                });
            }
        }, 1000);
    }

    private void addHeader() {
        // Cached screen width, used as the slide distance only when both measured widths plus
        // padding sum to zero.
        screenWidth3 = DeviceUtils2.getScreenWidth(getApplicationContext());

        contentBox = (RelativeLayout) findViewById(R.id.content_box);
        dateBox = (RelativeLayout) findViewById(R.id.date_box);

        dayText11 = (AlphaTextView) findViewById(R.id.day11_text);
        dayText12 = (AlphaTextView) findViewById(R.id.day12_text);
        dayText21 = (AlphaTextView) findViewById(R.id.day21_text);
        dayText22 = (AlphaTextView) findViewById(R.id.day22_text);

        monthText = (AlphaTextView) findViewById(R.id.month_text);
        weekText = (AlphaTextView) findViewById(R.id.week_text);
        descText = (ZMDescriptionTextView) findViewById(R.id.desc_text);

        // A null typeface leaves the layout fonts in place. descText is not given this typeface;
        // it is switched separately through updateTypeface.
        Typeface typeface = FontManager.getThinExtendedTypeface(getApplicationContext());
        if (typeface != null) {
            dayText11.setTypeface(typeface);
            dayText12.setTypeface(typeface);
            dayText21.setTypeface(typeface);
            dayText22.setTypeface(typeface);

            monthText.setTypeface(typeface);
            weekText.setTypeface(typeface);
        }
        // The height comes from the day text size and the same, possibly null, typeface. It is
        // passed to the layout listener registered on dayText11's view tree, which reacts once
        // layout happens.
        int titleHeight = TextMeasure.measureTextHeight(getResources().getDimension(R.dimen.day_text_size), typeface);
        dayText11.getViewTreeObserver().addOnGlobalLayoutListener(new EveryDayDescLayoutListener(this, titleHeight));
    }

    /**
     * Enters description editing. Any running flip is stopped at the stored digits, the type
     * button and description are hidden, and the date texts fade from 0.9 to 0.1 over 500 ms with
     * the second shadow colour. The callback fires right after start, not at animation end, and
     * the blur image is then shown.
     */
    public void singleToModifyDescViews(final CompletionCallback callback) {
        if (day1Box != null && day1Box.isFlipping()) {
            day1Box.setTextAndStop(firstDayChar);
        }
        if (day2Box != null && day2Box.isFlipping()) {
            day2Box.setTextAndStop(secondDayChar);
        }
        typeButton.setInVisiable();

        descText.setVisibility(GONE);
        // Cancelling the previous text set stops its fade first, so two sets do not drive the same
        // alpha properties at once.
        if (textAnimatorSet != null) {
            textAnimatorSet.cancel();
        }
        textAnimatorSet = new AnimatorSet();
        dayText11.setVisibility(VISIBLE);
        dayText12.setVisibility(VISIBLE);
        dayText21.setVisibility(VISIBLE);
        dayText22.setVisibility(VISIBLE);
        monthText.setVisibility(VISIBLE);
        weekText.setVisibility(VISIBLE);
        dayText11.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        dayText12.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        dayText21.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        dayText22.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        monthText.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        weekText.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));

        ObjectAnimator dayTextAnim11 = ObjectAnimator.ofFloat(dayText11, "alpha", 0.9f, 0.1f);
        ObjectAnimator dayTextAnim12 = ObjectAnimator.ofFloat(dayText12, "alpha", 0.9f, 0.1f);
        ObjectAnimator dayTextAnim21 = ObjectAnimator.ofFloat(dayText21, "alpha", 0.9f, 0.1f);
        ObjectAnimator dayTextAnim22 = ObjectAnimator.ofFloat(dayText22, "alpha", 0.9f, 0.1f);

        ObjectAnimator monthTextAnim = ObjectAnimator.ofFloat(monthText, "alpha", 0.9f, 0.1f);
        ObjectAnimator weekTextAnim = ObjectAnimator.ofFloat(weekText, "alpha", 0.9f, 0.1f);
        textAnimatorSet.setDuration(500);
        textAnimatorSet
                .playTogether(dayTextAnim11, dayTextAnim12, dayTextAnim21, dayTextAnim22, monthTextAnim, weekTextAnim);
        textAnimatorSet.start();
        // A null callback is allowed; the method then just finishes by showing the blur.
        if (callback != null) {
            callback.onComplete();
        }
        showBlurImg();
    }

    /**
     * Reverses the share-mode image shrink. The view scales from its share size back to 1 with an
     * overshoot of 2.0 while the type button fades in. Date and description are not moved here.
     */
    public void shareToSingleViews(final CompletionCallback callback) {
        Logger.error("everyday shareToSingleViews ");
        if (cancelRunningAnim && mainAnimatorSet != null) {
            mainAnimatorSet.cancel();
        }
        // Pairs with setSelected(true) in singleToShareViews, so the selected state tracks share
        // mode.
        setSelected(false);
        mainAnimatorSet = new AnimatorSet();

        // Example: with a screen height of 1920 and a pic_version_height of 160 px, imgHeight is
        // 1920 - 320 = 1600 and the start scale is 1600 / 1920 ≈ 0.833. Width always starts at
        // 0.88.
        int imgHeight = (screenHeight - (int) getResources().getDimensionPixelSize(R.dimen.pic_version_height) * 2);
        float imgStartScale = imgHeight * 1.0f / screenHeight;
        final ObjectAnimator imgAnimScale = ObjectAnimator.ofPropertyValuesHolder(SingleEverydayViewController.this,
                PropertyValuesHolder.ofFloat("scaleX", 0.88f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", imgStartScale, 1.0f));
        imgAnimScale.setInterpolator(new OvershootInterpolator(2.0f));
        imgAnimScale.setDuration(500);

        ObjectAnimator typeBtnAlphaAnim = ObjectAnimator.ofFloat(typeButton, "alpha", 0, 1);

        // Two play calls without after() make both animations start at the same moment.
        mainAnimatorSet.play(typeBtnAlphaAnim);
        mainAnimatorSet.play(imgAnimScale);

        mainAnimatorSet.addListener(new EveryDayHelpDirectionAnimListener(this));
        mainAnimatorSet.start();

        // The callback runs as soon as the set starts. EveryDayHelpDirectionAnimListener handles
        // the end of the set separately.
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Enters share mode. Parts not included in the shared image slide off, the mask may fade, the
     * type button fades out, and the image shrinks to leave room for the bars above and below it.
     * The callback is handed to EveryDayShowAnimListener rather than called here.
     */
    public void singleToShareViews(final CompletionCallback callback) {
        if (cancelRunningAnim && mainAnimatorSet != null) {
            mainAnimatorSet.cancel();
        }
        mainAnimatorSet = new AnimatorSet();
        setSelected(true);

        // Same ratio as the start scale in shareToSingleViews, so the two transitions mirror each
        // other.
        float imgEndScale = (screenHeight - getResources().getDimensionPixelSize(R.dimen.pic_version_height) * 2)
                * 1.0f / screenHeight;
        final ObjectAnimator imgAnimScale = ObjectAnimator.ofPropertyValuesHolder(SingleEverydayViewController.this,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.88f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, imgEndScale));
        imgAnimScale.setInterpolator(new OvershootInterpolator(3.0f));
        imgAnimScale.setDuration(500);

        // The date slides left only when shares leave the date out. Example: dateBox width 300,
        // descText width 500 and padding 20 give max(320, 520) = 520, so it moves to -520. Only
        // when both sums are 0 does it fall back to -screenWidth3.
        if (!AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDate()) {
            int width1 = dateBox.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
            int width2 = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
            ObjectAnimator dateAnim = ObjectAnimator.ofFloat(dateBox, "translationX",
                    0.0f, Math.max(width1, width2) == 0 ? (float) -screenWidth3 : -Math.max(width1, width2));
            dateAnim.setDuration(300);
            dateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            mainAnimatorSet.play(dateAnim);
        }

        // When the description is left out, it slides off by the same distance 100 ms after start.
        // When it is kept but the date is dropped, it instead moves up by descTranslateY into the
        // date's space, over 600 ms with an overshoot of 3.0.
        if (!AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDesc()) {
            int width1 = dateBox.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
            int width2 = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
            ObjectAnimator descAnim = ObjectAnimator.ofFloat(descText, "translationX",
                    0.0f, Math.max(width1, width2) == 0 ? (float) -screenWidth3 : -Math.max(width1, width2));
            descAnim.setDuration(300);
            descAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            mainAnimatorSet.play(descAnim).after(100);
        } else if (!AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDate()) {
            ObjectAnimator descAnim2 = ObjectAnimator.ofFloat(descText, "translationY", 0, -descTranslateY);
            descAnim2.setDuration(600);
            descAnim2.setInterpolator(new OvershootInterpolator(3.0f));
            mainAnimatorSet.play(descAnim2);
        }

        // The mask only fades when both date and description are left out, since nothing then
        // remains on the image for it to sit under.
        if (!AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDate() && !AppSettings
                .getInstance(getApplicationContext()).isShareOrDownloadWithDesc()) {
            ObjectAnimator maskImgAnim = null;
            SingleFragment fragment = getCurrImageFragment();
            // A missing fragment or mask simply skips the fade.
            if (fragment != null && fragment.getMaskImage() != null) {
                maskImgAnim = ObjectAnimator.ofFloat(fragment.getMaskImage(), "alpha", 1.0f, 0.0f);
            }
            if (maskImgAnim != null) {
                mainAnimatorSet.play(maskImgAnim);
            }
        }

        // The type button fade starts at time 0. The image shrink waits 350 ms, after the 300 ms
        // date slide and most of the description slide (100 + 300 ms).
        mainAnimatorSet.play(ObjectAnimator.ofFloat(typeButton, "alpha", 1.0f, 0.0f));
        mainAnimatorSet.play(imgAnimScale).after(350);
        mainAnimatorSet.addListener(new EveryDayShowAnimListener(this, callback));
        mainAnimatorSet.start();
    }

    /**
     * Leaves description editing. Null or empty text keeps the current description, because
     * TextUtils.isEmpty is true for both. The date texts fade from 0.1 back to 1 over 600 ms with
     * the normal shadow colour, and the callback is passed to the set's listener.
     */
    public void modifyDescToSingleViews(String text, boolean cancel, final CompletionCallback callback) {
        if (!TextUtils.isEmpty(text)) {
            this.descText.setText(text);
        }
        this.descText.setVisibility(VISIBLE);

        // Stops any dimming fade still running from singleToModifyDescViews before the reverse
        // fade takes the same properties.
        if (textAnimatorSet != null) {
            textAnimatorSet.cancel();
        }
        textAnimatorSet = new AnimatorSet();
        dayText11.setVisibility(VISIBLE);
        dayText12.setVisibility(VISIBLE);
        dayText21.setVisibility(VISIBLE);
        dayText22.setVisibility(VISIBLE);
        monthText.setVisibility(VISIBLE);
        weekText.setVisibility(VISIBLE);

        dayText11.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow_color));
        dayText12.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow_color));
        dayText21.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow_color));
        dayText22.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow_color));
        monthText.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow_color));
        weekText.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow_color));

        ObjectAnimator dayTextAnim11 = ObjectAnimator.ofFloat(dayText11, "alpha", 0.1f, 1.0f);
        ObjectAnimator dayTextAnim12 = ObjectAnimator.ofFloat(dayText12, "alpha", 0.1f, 1.0f);
        ObjectAnimator dayTextAnim21 = ObjectAnimator.ofFloat(dayText21, "alpha", 0.1f, 1.0f);
        ObjectAnimator dayTextAnim22 = ObjectAnimator.ofFloat(dayText22, "alpha", 0.1f, 1.0f);

        ObjectAnimator monthTextAnim = ObjectAnimator.ofFloat(monthText, "alpha", 0.1f, 1.0f);
        ObjectAnimator weekTextAnim = ObjectAnimator.ofFloat(weekText, "alpha", 0.1f, 1.0f);

        textAnimatorSet.setDuration(600);
        textAnimatorSet
                .playTogether(dayTextAnim11, dayTextAnim12, dayTextAnim21, dayTextAnim22, monthTextAnim, weekTextAnim);
        textAnimatorSet.addListener(new EveryDayHelpAnimCallbackListener(this, callback));
        textAnimatorSet.start();

        // cancel false shows the close icon and cancel true shows the finish icon. toggleFlip is
        // then applied in both cases.
        if (!cancel) {
            typeButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_close));
        } else {
            typeButton.setImageDrawable(getResources().getDrawable(R.drawable.button_finish));
        }

        typeButton.toggleFlip();

        hideBlurImg();
    }

    /**
     * Exit transition. The help is hidden, any flips are stopped at the stored digits, and every
     * text plus the type button fades from 0.9 to 0 over 300 ms with the second shadow colour. The
     * callback runs immediately and the blur is shown. The previous textAnimatorSet is not
     * cancelled here.
     */
    public void singleToExitViews(final CompletionCallback callback) {
        hideHelpByAnim();
        if (day1Box != null && day1Box.isFlipping()) {
            day1Box.setTextAndStop(firstDayChar);
        }
        if (day2Box != null && day2Box.isFlipping()) {
            day2Box.setTextAndStop(secondDayChar);
        }

        textAnimatorSet = new AnimatorSet();
        dayText11.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        dayText12.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        dayText21.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        dayText22.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));

        monthText.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        weekText.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));

        descText.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        ObjectAnimator dayTextAnim11 = ObjectAnimator.ofFloat(dayText11, "alpha", 0.9f, 0.0f);
        ObjectAnimator dayTextAnim12 = ObjectAnimator.ofFloat(dayText12, "alpha", 0.9f, 0.0f);
        ObjectAnimator dayTextAnim21 = ObjectAnimator.ofFloat(dayText21, "alpha", 0.9f, 0.0f);
        ObjectAnimator dayTextAnim22 = ObjectAnimator.ofFloat(dayText22, "alpha", 0.9f, 0.0f);

        ObjectAnimator monthTextAnim = ObjectAnimator.ofFloat(monthText, "alpha", 0.9f, 0.0f);
        ObjectAnimator weekTextAnim = ObjectAnimator.ofFloat(weekText, "alpha", 0.9f, 0.0f);

        ObjectAnimator descTextAnim = ObjectAnimator.ofFloat(descText, "alpha", 0.9f, 0.0f);
        ObjectAnimator typeBtnTextAnim = ObjectAnimator.ofFloat(typeButton, "alpha", 0.9f, 0.0f);
        textAnimatorSet.setDuration(300);
        textAnimatorSet
                .playTogether(dayTextAnim11, dayTextAnim12, dayTextAnim21, dayTextAnim22, monthTextAnim, weekTextAnim,
                        descTextAnim, typeBtnTextAnim);
        textAnimatorSet.start();
        textAnimatorSet.addListener(new EveryDayNoopAnimListener(this));

        if (callback != null) {
            callback.onComplete();
        }
        showBlurImg();
    }

    /**
     * Undoes singleToExitViews. The same eight views fade from 0.1 to 1 over 300 ms with the
     * normal shadow colour, and the blur is hidden. There is no callback; EveryDayHelpAnimListener
     * handles the end.
     */
    public void exitToSingleExitViews() {
        textAnimatorSet = new AnimatorSet();
        dayText11.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow_color));
        dayText12.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow_color));
        dayText21.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow_color));
        dayText22.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow_color));

        monthText.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow_color));
        weekText.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow_color));

        descText.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow_color));
        ObjectAnimator dayTextAnim11 = ObjectAnimator.ofFloat(dayText11, "alpha", 0.1f, 1f);
        ObjectAnimator dayTextAnim12 = ObjectAnimator.ofFloat(dayText12, "alpha", 0.1f, 1.0f);
        ObjectAnimator dayTextAnim21 = ObjectAnimator.ofFloat(dayText21, "alpha", 0.1f, 1.0f);
        ObjectAnimator dayTextAnim22 = ObjectAnimator.ofFloat(dayText22, "alpha", 0.1f, 1.0f);

        ObjectAnimator monthTextAnim = ObjectAnimator.ofFloat(monthText, "alpha", 0.1f, 1.0f);
        ObjectAnimator weekTextAnim = ObjectAnimator.ofFloat(weekText, "alpha", 0.1f, 1.0f);

        ObjectAnimator descTextAnim = ObjectAnimator.ofFloat(descText, "alpha", 0.1f, 1.0f);
        ObjectAnimator typeBtnTextAnim = ObjectAnimator.ofFloat(typeButton, "alpha", 0.1f, 1.0f);
        textAnimatorSet.setDuration(300);
        textAnimatorSet
                .playTogether(dayTextAnim11, dayTextAnim12, dayTextAnim21, dayTextAnim22, monthTextAnim, weekTextAnim,
                        descTextAnim, typeBtnTextAnim);
        textAnimatorSet.addListener(new EveryDayHelpAnimListener(this));
        textAnimatorSet.start();
        hideBlurImg();
    }

    /**
     * The day string needs at least two characters: "17" yields "1" here and "7" from
     * getDateSecondChar. A one-character string makes substring(1, 2) throw.
     */
    private String getDateFirstChar(ImageModel model) {
        return DateUtil.getDayOfMonth(model.getPubTime()).substring(0, 1);
    }

    private String getDateSecondChar(ImageModel model) {
        return DateUtil.getDayOfMonth(model.getPubTime()).substring(1, 2);
    }

    /**
     * A negative weekday index is clamped to 0. An index at or past the array length is not
     * clamped and throws.
     */
    private String getWeekName(ImageModel model) {
        int weekIndex = DateUtil.getWeekdayIndex(model.getPubTime());
        weekIndex = weekIndex < 0 ? 0 : weekIndex;

        return getResources().getStringArray(R.array.week)[weekIndex];
    }

    /**
     * Expects a 1-based month: 1 reads index 0 and 12 reads index 11. A value of 0 would read
     * index -1 and throw.
     */
    private String getMonthName(ImageModel model) {
        int monthIndex = DateUtil.getMonth(model.getPubTime());

        return getResources().getStringArray(R.array.month)[monthIndex - 1];
    }

    /**
     * Writes the same digit into both views of each flip pair, so front and back match when no
     * flip runs. It also stores the digits that later calls use to stop flips.
     */
    final void setDateViewsText(ImageModel model) {
        firstDayChar = getDateFirstChar(model);
        secondDayChar = getDateSecondChar(model);
        dayText11.setText(firstDayChar);
        dayText12.setText(firstDayChar);

        dayText21.setText(secondDayChar);
        dayText22.setText(secondDayChar);

        String weekName = getWeekName(model);
        String monthName = getMonthName(model);

        weekText.setText(weekName);
        monthText.setText(monthName);

        // The description comes from ImageDescDao for this model, not from the model directly.
        descText.setText(ImageDescDao.getDescText(getApplicationContext(), model));
    }

    /**
     * @param imgAnim whether the type button fades in too
     */
    @Override
    public void showDateWithDesc(boolean imgAnim, final CompletionCallback callback) {
        // Slide distance as in singleToShareViews: the negative of the larger of the date and
        // description widths plus padding, or -screenWidth3 when both are zero.
        int width1 =
                dateBox.getWidth() + (int) getResources().getDimensionPixelSize(R.dimen.single_pic_padding);

        int width2 =
                descText.getWidth() + (int) getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int offset1;
        if (Math.max(width1, width2) == 0) {
            offset1 = -screenWidth3;
        } else {
            offset1 = -Math.max(width1, width2);
        }

        if (cancelRunningAnim && mainAnimatorSet != null) {
            mainAnimatorSet.cancel();
        }
        mainAnimatorSet = new AnimatorSet();

        // Both views start off screen at offset1 and return to 0. The description runs 100 ms
        // behind the date.
        ObjectAnimator dateAnim = ObjectAnimator.ofFloat(dateBox, "translationX", offset1, 0);
        ObjectAnimator descAnim = ObjectAnimator.ofFloat(descText, "translationX", offset1, 0);

        // The description is only brought back down when a share transition had raised it
        // (negative translationY). Otherwise its vertical position is left alone.
        if (descText.getTranslationY() < 0) {
            ObjectAnimator descAnim2 =
                    ObjectAnimator.ofFloat(descText, "translationY", -descTranslateY, 0);
            descAnim2.setDuration(600);
            descAnim2.setInterpolator(new OvershootInterpolator(2.5f));
            mainAnimatorSet.play(descAnim2);
        }

        ObjectAnimator maskImgAnim = null;
        SingleFragment fragment = getCurrImageFragment();
        if (fragment != null && fragment.getMaskImage() != null) {
            maskImgAnim = ObjectAnimator.ofFloat(fragment.getMaskImage(), "alpha", 0, 1.0f);
        }
        dateAnim.setDuration(600);
        descAnim.setDuration(600);
        dateAnim.setInterpolator(new OvershootInterpolator(1.2f));
        descAnim.setInterpolator(new OvershootInterpolator(1.2f));

        if (maskImgAnim != null) {
            // Date and mask start together when a mask exists; otherwise only the date is played.
            mainAnimatorSet.playTogether(dateAnim, maskImgAnim);
        } else {
            mainAnimatorSet.play(dateAnim);
        }
        mainAnimatorSet.play(descAnim).after(100);

        // playTogether with a single animator just adds it at time 0.
        if (imgAnim) {
            ObjectAnimator typeBtnAnim = ObjectAnimator.ofFloat(typeButton, "alpha", 0, 1);
            mainAnimatorSet.playTogether(typeBtnAnim);
        }
        mainAnimatorSet.addListener(new EveryDayFragmentShowAnimListener(this, fragment, callback));
        mainAnimatorSet.start();

        // The content box and mask become visible as soon as the set starts, so the slide-in is
        // seen from its first frame.
        contentBox.setVisibility(VISIBLE);
        if (fragment != null && fragment.getMaskImage() != null) {
            fragment.getMaskImage().setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideDateWithDesc(boolean imgAnim, final CompletionCallback callback) {
        int width1 =
                (int) (dateBox.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding));
        int width2 =
                (int) (descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding));
        int offset1;
        if (Math.max(width1, width2) == 0) {
            offset1 = -screenWidth3;
        } else {
            offset1 = -Math.max(width1, width2);
        }
        if (cancelRunningAnim && mainAnimatorSet != null) {
            mainAnimatorSet.cancel();
        }
        mainAnimatorSet = new AnimatorSet();

        ObjectAnimator dateAnim = null;
        ObjectAnimator descAnim = null;

        // The -10 tolerance lets a view resting a few pixels off zero, for example after an
        // overshoot, still count as shown.
        if (dateBox.getTranslationX() >= -10) {
            dateAnim = ObjectAnimator.ofFloat(dateBox, "translationX", 0.0f, offset1);
            dateAnim.setDuration(200);
            dateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        if (descText.getTranslationX() >= -10) {
            descAnim = ObjectAnimator.ofFloat(descText, "translationX", 0, offset1);
            descAnim.setDuration(200);
            descAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        ObjectAnimator maskImgAnim = null;
        SingleFragment fragment = getCurrImageFragment();
        if (fragment != null && fragment.getMaskImage() != null) {
            maskImgAnim = ObjectAnimator.ofFloat(fragment.getMaskImage(), "alpha", 1.0f, 0.0f);
        }

        if (dateAnim != null) {
            mainAnimatorSet.play(dateAnim);
        }

        if (descAnim != null) {
            mainAnimatorSet.play(descAnim).after(100);
        }

        if (maskImgAnim != null) {
            mainAnimatorSet.play(maskImgAnim);
        }

        if (imgAnim) {
            ObjectAnimator typeBtnAnim = ObjectAnimator.ofFloat(typeButton, "alpha", 1f, 0f);
            mainAnimatorSet.play(typeBtnAnim);
        }
        // The fragment captured here goes to the listener, so the end handling acts on the page
        // that was current when the hide started.
        mainAnimatorSet.addListener(new EveryDayFragmentHideAnimListener(this, fragment, callback));
        mainAnimatorSet.start();
    }

    /**
     * 显示 日期和描述文字
     */
    void animateDateIn(boolean imgAnim, final CompletionCallback callback) {
        int width1 =
                dateBox.getWidth() + (int) getResources().getDimensionPixelSize(R.dimen.single_pic_padding);

        int width2 =
                descText.getWidth() + (int) getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int offset1;
        if (Math.max(width1, width2) == 0) {
            offset1 = -screenWidth3;
        } else {
            offset1 = -Math.max(width1, width2);
        }

        if (cancelRunningAnim && mainAnimatorSet != null) {
            mainAnimatorSet.cancel();
        }
        mainAnimatorSet = new AnimatorSet();

        if (!AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDate()) {
            ObjectAnimator dateAnim = ObjectAnimator.ofFloat(dateBox, "translationX", offset1, 0);
            dateAnim.setDuration(600);
            dateAnim.setInterpolator(new OvershootInterpolator(1.2f));
            mainAnimatorSet.play(dateAnim);
        }

        if (!AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDesc()) {
            ObjectAnimator descAnim = ObjectAnimator.ofFloat(descText, "translationX", offset1, 0);
            descAnim.setInterpolator(new OvershootInterpolator(1.2f));
            descAnim.setDuration(600);
            mainAnimatorSet.play(descAnim).after(100);
        }

        ObjectAnimator maskImgAnim = null;
        SingleFragment fragment = getCurrImageFragment();
        if (!AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDate() && !AppSettings
                .getInstance(getApplicationContext()).isShareOrDownloadWithDesc()) {
            if (fragment != null && fragment.getMaskImage() != null) {
                maskImgAnim = ObjectAnimator.ofFloat(fragment.getMaskImage(), "alpha", 0, 1.0f);
            }
            mainAnimatorSet.play(maskImgAnim);
        }

        mainAnimatorSet.addListener(new EveryDayFragmentShowAnimListener(this, fragment, callback));
        mainAnimatorSet.start();

        // As in showDateWithDesc, visibility is set right after start so the views appear while
        // sliding.
        contentBox.setVisibility(VISIBLE);
        if (fragment != null && fragment.getMaskImage() != null) {
            fragment.getMaskImage().setVisibility(VISIBLE);
        }
    }

    public void previewToSingleViews(CompletionCallback callback) {
    }

    public void singleToPreview(final CompletionCallback callback) {
        hideDateForPreview();
    }

    /**
     * Returns early when there is no current fragment, its buildCropUrl returns false, or the
     * adapter holds no images. Otherwise it reports a touch-down and hides date and description
     * together with the type button. EveryDayPullUpShownCallback runs when that finishes.
     */
    private void hideDateForPreview() {
        SingleFragment fragment = getCurrImageFragment();
        if (fragment == null || !fragment.buildCropUrl()) {
            return;
        }

        if (imageAdapter.getImageCount() <= 0) {
            return;
        }

        if (imageClickListener != null) {
            imageClickListener.onTouchDown();
        }
        hideDateWithDesc(true, new EveryDayPullUpShownCallback(this));
    }

    /**
     * Starts share mode from the bus event. The guards run in order: no fragment or crop URL, no
     * images, a main animation still running, or a pull-down in progress. In the pull-down case
     * the pull is closed instead of entering share mode.
     */
    private void addFooter() {
        hideDirection3Views();

        SingleFragment fragment = getCurrImageFragment();
        if (fragment == null || !fragment.buildCropUrl()) {
            return;
        }

        if (imageAdapter.getImageCount() <= 0) {
            return;
        }

        // Checking isRunning keeps a second share transition from starting over one that is still
        // running.
        if (mainAnimatorSet != null && mainAnimatorSet.isRunning()) {
            return;
        }

        if (imageClickListener != null && imageClickListener.isPullingDown()) {
            imageClickListener.onClose();
            return;
        }

        hideHelpByAnim();

        if (imageClickListener != null) {
            imageClickListener.onScrollStart();
        }
        // A null callback is allowed; the show listener receives null.
        singleToShareViews(null);
        // The share task is posted 700 ms after the transition starts. The image shrink itself
        // begins at 350 ms and lasts 500 ms.
        handler.postDelayed(new SingleCategoryShareTaskCopy(this), 700);
    }

    /**
     * Otto bus subscriber. Only an event whose progress is 0 starts share mode; a null event or
     * any other progress value is ignored.
     */
    @Subscribe
    public void onSharePreviewClickEvent(FontProgressEvent event) {
        if (event != null) {
            int progress = event.getProgress();
            if (progress == 0) {
                addFooter();
            }
        }
    }

    /**
     * Brings back only the date, sliding it in from offset1 over 600 ms. When shares include the
     * description, that view had been raised, so it is lowered from -descTranslateY back to 0 at
     * the same time.
     */
    public void showOnlyDate(final CompletionCallback callback) {
        int width1 =
                dateBox.getWidth() + (int) getResources().getDimensionPixelSize(R.dimen.single_pic_padding);

        int width2 =
                descText.getWidth() + (int) getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int offset1;
        if (Math.max(width1, width2) == 0) {
            offset1 = -screenWidth3;
        } else {
            offset1 = -Math.max(width1, width2);
        }

        if (cancelRunningAnim && mainAnimatorSet != null) {
            mainAnimatorSet.cancel();
        }

        mainAnimatorSet = new AnimatorSet();

        ObjectAnimator dateAnim = ObjectAnimator.ofFloat(dateBox, "translationX", offset1, 0);
        dateAnim.setDuration(600);
        dateAnim.setInterpolator(new OvershootInterpolator(1.2f));
        mainAnimatorSet.play(dateAnim);

        if (AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDesc()) {
            ObjectAnimator descAnim2 = ObjectAnimator.ofFloat(descText, "translationY", -descTranslateY, 0);
            descAnim2.setDuration(600);
            descAnim2.setInterpolator(new OvershootInterpolator(2.5f));
            mainAnimatorSet.play(descAnim2);
        }

        ObjectAnimator maskImgAnim = null;
        SingleFragment fragment = getCurrImageFragment();
        // needMask is true only when the mask exists and is not currently visible. A null fragment
        // or mask gives false, and no fade is added.
        ImageView maskView = fragment == null ? null : fragment.getMaskImage();
        boolean needMask = maskView == null ? false : maskView.getVisibility() != View.VISIBLE;

        if (needMask && maskView != null) {
            maskImgAnim = ObjectAnimator.ofFloat(maskView, "alpha", 0, 1.0f);
            mainAnimatorSet.play(maskImgAnim);
        }
        // The listener receives needMask and the mask view, so its end handling knows whether this
        // call revealed the mask.
        mainAnimatorSet.addListener(new EveryDayShowImageAnimListener(this, needMask, maskView, callback));

        mainAnimatorSet.start();

        contentBox.setVisibility(VISIBLE);
        if (needMask && maskView != null) {
            maskView.setVisibility(VISIBLE);
        }
    }

    /**
     * Brings back only the description, sliding it in 100 ms after start. If shares leave the date
     * out, it rises by descTranslateY into the date's space. Otherwise the 0 to 0 animation pins
     * translationY at 0, which clears any earlier raise.
     */
    public void showOnlyDesc(final CompletionCallback callback) {
        int width1 =
                dateBox.getWidth() + (int) getResources().getDimensionPixelSize(R.dimen.single_pic_padding);

        int width2 =
                descText.getWidth() + (int) getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int offset1;
        if (Math.max(width1, width2) == 0) {
            offset1 = -screenWidth3;
        } else {
            offset1 = -Math.max(width1, width2);
        }

        if (cancelRunningAnim && mainAnimatorSet != null) {
            mainAnimatorSet.cancel();
        }

        mainAnimatorSet = new AnimatorSet();

        ObjectAnimator descAnim = ObjectAnimator.ofFloat(descText, "translationX", offset1, 0);
        descAnim.setDuration(600);
        descAnim.setInterpolator(new OvershootInterpolator(1.2f));
        mainAnimatorSet.play(descAnim).after(100);

        if (!AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDate()) {
            ObjectAnimator descAnim2 = ObjectAnimator.ofFloat(descText, "translationY", 0, -descTranslateY);
            descAnim2.setDuration(600);
            descAnim2.setInterpolator(new OvershootInterpolator(3.0f));
            mainAnimatorSet.play(descAnim2).after(100);
        } else {
            ObjectAnimator descAnim2 = ObjectAnimator.ofFloat(descText, "translationY", 0, 0);
            descAnim2.setDuration(600);
            descAnim2.setInterpolator(new OvershootInterpolator(1.2f));
            mainAnimatorSet.play(descAnim2).after(100);
        }

        ObjectAnimator maskImgAnim = null;
        SingleFragment fragment = getCurrImageFragment();
        ImageView maskView = fragment == null ? null : fragment.getMaskImage();
        // Same rule as showOnlyDate: fade the mask in only if it is not already visible.
        boolean needMask = maskView == null ? false : maskView.getVisibility() != View.VISIBLE;
        if (needMask && maskView != null) {
            maskImgAnim = ObjectAnimator.ofFloat(maskView, "alpha", 0, 1.0f);
            mainAnimatorSet.play(maskImgAnim);
        }

        mainAnimatorSet.addListener(new EveryDayShowImageAnimListener(this, needMask, maskView, callback));

        mainAnimatorSet.start();

        contentBox.setVisibility(VISIBLE);
        if (needMask && maskView != null) {
            maskView.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides only the date. needMask is true when the description's translationX is below -5,
     * meaning it is already off screen, so once the date leaves the mask fades as well. Example: a
     * description at -520 gives true, one at 0 gives false.
     */
    public void hideOnlyDate(final CompletionCallback callback) {
        int width1 =
                dateBox.getWidth() + (int) getResources().getDimensionPixelSize(R.dimen.single_pic_padding);

        int width2 =
                descText.getWidth() + (int) getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int offset1;
        if (Math.max(width1, width2) == 0) {
            offset1 = -screenWidth3;
        } else {
            offset1 = -Math.max(width1, width2);
        }
        if (cancelRunningAnim && mainAnimatorSet != null) {
            mainAnimatorSet.cancel();
        }

        mainAnimatorSet = new AnimatorSet();
        boolean needMask = !(descText.getTranslationX() >= -5);

        // Skipped when the date is already off screen (below -10), so it does not snap back to 0
        // before sliding.
        if (dateBox.getTranslationX() >= -10) {
            ObjectAnimator dateAnim = ObjectAnimator.ofFloat(dateBox, "translationX", 0.0f, offset1);
            dateAnim.setDuration(300);
            dateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            mainAnimatorSet.play(dateAnim);
        }

        // With the description kept in shares, it moves up into the space the date leaves.
        if (AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDesc()) {
            ObjectAnimator descAnim2 =
                    ObjectAnimator.ofFloat(descText, "translationY", 0, -descTranslateY);
            descAnim2.setDuration(600);
            descAnim2.setInterpolator(new OvershootInterpolator(3.0f));
            mainAnimatorSet.play(descAnim2);
        }

        ObjectAnimator maskImgAnim = null;
        SingleFragment fragment = getCurrImageFragment();
        ImageView maskView = fragment == null ? null : fragment.getMaskImage();
        if (needMask && maskView != null) {
            // maskView being non-null implies fragment was non-null, so this second getMaskImage
            // call refers to the same page.
            maskImgAnim = ObjectAnimator.ofFloat(fragment.getMaskImage(), "alpha", 1.0f, 0.0f);
            mainAnimatorSet.play(maskImgAnim);

        }
        mainAnimatorSet.addListener(new EveryDayHideImageAnimListener(this, needMask, maskView, callback));
        mainAnimatorSet.start();
    }

    /**
     * Mirror of hideOnlyDate. The mask fades only when the date is already off screen (below -5),
     * and the description slides off only if it is still near 0.
     */
    public void hideOnlyDesc(final CompletionCallback callback) {
        int width1 =
                dateBox.getWidth() + (int) getResources().getDimensionPixelSize(R.dimen.single_pic_padding);

        int width2 =
                descText.getWidth() + (int) getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int offset1;
        if (Math.max(width1, width2) == 0) {
            offset1 = -screenWidth3;
        } else {
            offset1 = -Math.max(width1, width2);
        }
        if (cancelRunningAnim && mainAnimatorSet != null) {
            mainAnimatorSet.cancel();
        }

        boolean needMask = !(dateBox.getTranslationX() >= -5);

        mainAnimatorSet = new AnimatorSet();
        if (descText.getTranslationX() >= -10) {
            ObjectAnimator descAnim = ObjectAnimator.ofFloat(descText, "translationX", 0.0f, offset1);
            descAnim.setDuration(300);
            descAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            mainAnimatorSet.play(descAnim);
        }

        ObjectAnimator maskImgAnim = null;
        SingleFragment fragment = getCurrImageFragment();
        ImageView maskView = fragment == null ? null : fragment.getMaskImage();
        if (needMask  && maskView != null) {
            maskImgAnim = ObjectAnimator.ofFloat(fragment.getMaskImage(), "alpha", 1.0f, 0.0f);
            mainAnimatorSet.play(maskImgAnim);
        }
        mainAnimatorSet.addListener(new EveryDayHideImageAnimListener(this, needMask, maskView, callback));
        mainAnimatorSet.start();
    }

    /**
     * Fades the date texts from 0 up to 0.1, the same dim level singleToModifyDescViews ends at,
     * over 300 ms with the second shadow colour. The callback is not invoked here.
     */
    public void showDateWidthDescByModifyDesc(final CompletionCallback callback) {
        if (textAnimatorSet != null) {
            textAnimatorSet.cancel();
        }
        textAnimatorSet = new AnimatorSet();
        dayText11.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        dayText12.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        dayText21.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        dayText22.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        monthText.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));
        weekText.setShadowLayer(1.0f, 1.0f, 0.5f,
                getResources().getColor(R.color.preview_shadow2_color));

        dayText11.setVisibility(VISIBLE);
        dayText12.setVisibility(VISIBLE);
        dayText21.setVisibility(VISIBLE);
        dayText22.setVisibility(VISIBLE);
        monthText.setVisibility(VISIBLE);
        weekText.setVisibility(VISIBLE);

        ObjectAnimator dayTextAnim11 = ObjectAnimator.ofFloat(dayText11, "alpha", 0.0f, 0.1f);
        ObjectAnimator dayTextAnim12 = ObjectAnimator.ofFloat(dayText12, "alpha", 0.0f, 0.1f);
        ObjectAnimator dayTextAnim21 = ObjectAnimator.ofFloat(dayText21, "alpha", 0.0f, 0.1f);
        ObjectAnimator dayTextAnim22 = ObjectAnimator.ofFloat(dayText22, "alpha", 0.0f, 0.1f);

        ObjectAnimator monthTextAnim = ObjectAnimator.ofFloat(monthText, "alpha", 0.0f, 0.1f);
        ObjectAnimator weekTextAnim = ObjectAnimator.ofFloat(weekText, "alpha", 0.0f, 0.1f);

        textAnimatorSet.setDuration(300);
        textAnimatorSet
                .playTogether(dayTextAnim11, dayTextAnim12, dayTextAnim21, dayTextAnim22, monthTextAnim, weekTextAnim);
        textAnimatorSet.start();
    }

    /**
     * Fades the dimmed date texts from 0.1 to 0 over 300 ms. The shadow has zero offset and a 0.5
     * radius, and EveryDayHideDescViewsAnimListener handles the end.
     */
    public void hideDateWithDescByModifyDesc(final CompletionCallback callback) {
        if (textAnimatorSet != null) {
            textAnimatorSet.cancel();
        }
        textAnimatorSet = new AnimatorSet();
        dayText11.setShadowLayer(0.5f, 0.0f, 0.0f,
                getResources().getColor(R.color.preview_shadow2_color));
        dayText12.setShadowLayer(0.5f, 0.0f, 0.0f,
                getResources().getColor(R.color.preview_shadow2_color));
        dayText21.setShadowLayer(0.5f, 0.0f, 0.0f,
                getResources().getColor(R.color.preview_shadow2_color));
        dayText22.setShadowLayer(0.5f, 0.0f, 0.0f,
                getResources().getColor(R.color.preview_shadow2_color));
        monthText.setShadowLayer(0.5f, 0.0f, 0.0f,
                getResources().getColor(R.color.preview_shadow2_color));
        weekText.setShadowLayer(0.5f, 0.0f, 0.0f,
                getResources().getColor(R.color.preview_shadow2_color));
        ObjectAnimator dayTextAnim11 = ObjectAnimator.ofFloat(dayText11, "alpha", 0.1f, 0.0f);
        ObjectAnimator dayTextAnim12 = ObjectAnimator.ofFloat(dayText12, "alpha", 0.1f, 0.0f);
        ObjectAnimator dayTextAnim21 = ObjectAnimator.ofFloat(dayText21, "alpha", 0.1f, 0.0f);
        ObjectAnimator dayTextAnim22 = ObjectAnimator.ofFloat(dayText22, "alpha", 0.1f, 0.0f);

        ObjectAnimator monthTextAnim = ObjectAnimator.ofFloat(monthText, "alpha", 0.1f, 0.0f);
        ObjectAnimator weekTextAnim = ObjectAnimator.ofFloat(weekText, "alpha", 0.1f, 0.0f);
        textAnimatorSet.setDuration(300);
        textAnimatorSet
                .playTogether(dayTextAnim11, dayTextAnim12, dayTextAnim21, dayTextAnim22, monthTextAnim, weekTextAnim);
        textAnimatorSet.addListener(new EveryDayHideDescViewsAnimListener(this));
        textAnimatorSet.start();
    }

    /**
     * Composes the downloadable image from the alternate image URL, the stored description and the
     * live date and description views, using template index 0. With no current model nothing is
     * composed and the callback is never called.
     */
    public void makeMixByDownloadWallpaper(Bitmap bitmap, MixResultCallback callback) {
        ImageModel currModel = getCurrModel();
        if (currModel != null) {
            String path = WallpaperDownloadHelper.buildAltImageUrl(getApplicationContext(), currModel);
            ShareImageComposer.composeWithTemplateIndexAlt(getApplicationContext(), path,
                    ImageDescDao.getDescText(getApplicationContext(), currModel), bitmap, getDayText11(),
                    getDayText21(), getMonthText(), getWeekText(), getDescText(), 0, callback);
        }
    }

    /**
     * Same composition as makeMixByDownloadWallpaper, but from the regular image URL used for
     * sharing.
     */
    public void makeMixByShareWallpaper(Bitmap bitmap, MixResultCallback callback) {
        ImageModel currModel = getCurrModel();
        if (currModel != null) {
            String path = WallpaperDownloadHelper.buildImageUrl(getApplicationContext(), currModel);
            ShareImageComposer.composeWithTemplateIndex(getApplicationContext(), path,
                    ImageDescDao.getDescText(getApplicationContext(), currModel), bitmap, getDayText11(),
                    getDayText21(), getMonthText(), getWeekText(), getDescText(), 0, callback);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onHideGridClickEvent() {
        showHelpByAnim();
    }

    @Override
    protected void onTypeBtnClickEvent() {
        hideHelpByAnim();
    }

    /**
     * Only the description view's typeface changes. The null check covers calls made before the
     * views are bound.
     */
    public void notifyDataSetChanged(String typefaceName) {
        if (descText != null) {
            descText.updateTypeface(typefaceName);
        }
    }

    /**
     * Jumps the pager without animation. The manual flag is raised and page switching is disabled
     * while the jump and the model update run, and both are restored afterwards.
     */
    public void setCurrItem(final int position) {
        try {
            manualSetCurrItem = true;
            pageSwitchEnabled = false;
            if (pager != null) {
                pager.setCurrentItem(position, false);
            }
            // Moving forward passes withRotate true and moving back passes false. An equal
            // position updates nothing. animDate is true in both branches, so the date texts are
            // written directly through setDateViewsText.
            if (position > currItemIndex) {
                updateDisplayedModel((ImageModel) imageAdapter.getImages().get(position), true, true);
            } else if (position < currItemIndex) {
                updateDisplayedModel((ImageModel) imageAdapter.getImages().get(position), true, false);
            }
            pageSwitchEnabled = true;
            currItemIndex = position;
            manualSetCurrItem = false;

        } catch (Throwable tr) {
        }
    }

    /**
     * The adapter is reassigned only when resetAdapter is true and both the pager and adapter
     * exist.
     */
    public void updateViews(boolean resetAdapter) {
        if (pager != null && imageAdapter != null && resetAdapter) {
            pager.setAdapter(imageAdapter);
        }
    }

    /**
     * Applies new day digits once paging settles. Each digit is compared with the tag on dayText11
     * or dayText21. If it differs and the pull offset is at most 0.2, the box flips; otherwise the
     * text is set directly. Example: pullOffset 0.1 flips and 0.5 sets. Nothing happens until both
     * boxes exist.
     */
    protected void onPageScrollStateIdle(String firstChar, String secondChar, boolean withFlip) {
        if (day1Box != null && day2Box != null && firstChar != null && secondChar != null) {
            if (!firstChar.equals(dayText11.getTag())) {
                if (pullOffset <= 0.2f) {
                    day1Box.flip(withFlip, firstChar);
                } else {
                    day1Box.setTextAndReset(firstChar);
                }
            } else {
                day1Box.setTextAndReset(firstChar);
            }

            if (!secondChar.equals(dayText21.getTag())) {
                if (pullOffset <= 0.2f) {
                    day2Box.flip(withFlip, secondChar);
                } else {
                    day2Box.setTextAndReset(secondChar);
                }
            } else {
                day2Box.setTextAndReset(secondChar);
            }

        }
    }

    // with animDate set, the texts are written directly; otherwise the flip boxes are prepared
    final void updateDisplayedModel(ImageModel model, boolean animDate, boolean withRotate) {

        if (animDate) {
            setDateViewsText(model);
        } else {
            updateDateViews(model, withRotate);
        }
    }

    /**
     * Cleared by setCurrItem for the length of a programmatic jump.
     */
    boolean pageSwitchEnabled = true;

    private FlipSwitcher day1Box;

    /**
     * Writes week, month and description at once, but only stores the day digits. The flip boxes
     * apply them later, from onPageScrollStateIdle or onPullDownScrollTo.
     */
    private void updateDateViews(ImageModel model, boolean withRotate) {
        String weekName = getWeekName(model);
        weekText.setText(weekName + "");

        String monthName = getMonthName(model);
        monthText.setText(monthName + "");

        this.descText.setText(ImageDescDao.getDescText(getApplicationContext(), model));

        final String dayStr = DateUtil.getDayOfMonth(model.getPubTime());

        this.withRotate = withRotate;
        // The log runs before reassignment, so it shows the previous page's digits.
        Logger.error("onPageSelected updateDateDescViewsWithRotate3DAnim " + firstDayChar + ":" +
                secondDayChar);
        // Same two-character requirement as getDateSecondChar.
        firstDayChar = dayStr.substring(0, 1);
        secondDayChar = dayStr.substring(1, 2);

        // Each box is built once from its container and view pair, and is reused afterwards.
        if (day1Box == null) {
            day1Box = new FlipSwitcher((ViewGroup) findViewById(R.id.day1_box), dayText11, dayText12);
        }
        if (day2Box == null) {
            day2Box = new FlipSwitcher((ViewGroup) findViewById(R.id.day2_box), dayText21, dayText22);
        }
    }

    /**
     * Upward distance the description moves when the date is not shared. At its initial 0, the
     * translationY animations that use it cause no movement.
     */
    int descTranslateY = 0;

    /**
     * Follows the pull-down gesture with p as progress. Flips are reset to the stored digits,
     * every text view is seeked to p, and the type button fades as p grows.
     */
    public void onPullDownScrollTo(float p) {
        this.pullOffset = p;
        if (day1Box != null) {
            day1Box.setTextAndReset(firstDayChar);
        }
        if (day2Box != null) {
            day2Box.setTextAndReset(secondDayChar);
        }

        descText.setSeek(p);
        monthText.setSeek(p);
        dayText11.setSeek(p);
        dayText12.setSeek(p);

        dayText21.setSeek(p);
        dayText22.setSeek(p);

        weekText.setSeek(p);

        // Example: p = 0.4 gives alpha 0.6, while p = 0.97 gives 0.03, which snaps to 0 so the
        // button disappears fully near the end of the pull.
        float tempAlpha = 1.0f - p;
        tempAlpha = tempAlpha < 0.05f ? 0.0f : tempAlpha;
        typeButton.setAlpha(tempAlpha);

        // The image and help alpha receive the raw p, not the snapped value.
        setImgAlpha(p);
        setHelpAlpha(p);
    }

    public AlphaTextView getDescText() {
        return descText;
    }

    public AlphaTextView getDayText11() {
        return dayText11;
    }

    public AlphaTextView getDayText21() {
        return dayText21;
    }

    public AlphaTextView getMonthText() {
        return monthText;
    }

    public AlphaTextView getWeekText() {
        return weekText;
    }

    /**
     * Empty until the first model update. The calls that stop flips at these values then show
     * blank digits.
     */
    String firstDayChar = "";
    String secondDayChar = "";

    /**
     * The two views of the first day digit. Both hold the same character, and the flip switches
     * between them.
     */
    AlphaTextView dayText11;
    AlphaTextView dayText12;

    AlphaTextView dayText21;
    AlphaTextView dayText22;

    AlphaTextView monthText;
    AlphaTextView weekText;
    ZMDescriptionTextView descText;

    RelativeLayout contentBox;
    RelativeLayout dateBox;

    /**
     * Screen width read in addHeader, used only as the fallback slide distance.
     */
    private int screenWidth3;

    private final int longDuration = 600;
    private final int mediumDuration = 300;
    private final int shortDuration = 100;

    /**
     * Holds the latest slide, scale and mask transition. Transitions replace it, and addFooter
     * checks it to refuse a new share transition while it runs.
     */
    private AnimatorSet mainAnimatorSet;
    /**
     * Holds the latest alpha fade of the texts. Some transitions cancel the previous one before
     * replacing it; the exit transitions do not.
     */
    private AnimatorSet textAnimatorSet;

    /**
     * Last pull-down progress. onPageScrollStateIdle compares it with 0.2 to choose between
     * flipping and setting the digits.
     */
    private float pullOffset;

    @Override
    protected void addContentViews() {
        // The layout is inflated without a parent and then added to this view directly.
        View contentView =
                inflater.inflate(R.layout.view_controller_single_for_everyday, null);
        this.addView(contentView);
    }

    /**
     * Forces image type 0, then reads an optional Integer view type from args[0]. An empty array
     * or a non-Integer value throws inside the try and is swallowed, leaving viewType unchanged.
     */
    @Override
    protected void onPreInit(Object... args) {
        super.onPreInit(args);
        setCurrImageType(0);

        if (args != null) {
            try {
                if (args[0] != null) {
                    viewType = (Integer) args[0];
                }
            } catch (Throwable tr) {
            }
        }
        // The instanceof check already excludes null. Only an EveryDayActivity host gets the load
        // callback and enables loadInitial in initViews.
        if (activity != null && activity instanceof EveryDayActivity) {
            this.everydayActivity = (EveryDayActivity) activity;
            this.everydayActivity.setSecondListener(new EveryDayLoadCallback(this));
        }
    }

    /**
     * The listeners are attached to descText, pager and refreshView, so these must already be
     * bound by initViews before this runs.
     */
    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        this.descText.setOnLongClickListener(new EveryDayLongClickListener(this));
        this.descText.setOnClickListener(new ModifyDescClickListener2(this));
        this.pager.setOnPageChangeListener(new ImagePageChangeListener(this));
        this.refreshView.setOnRefreshListener(new EveryDayRefreshListener(this));
    }

    protected int viewType;

    /**
     * setCurrItem compares against it to choose the update direction and stores the new position
     * after the jump.
     */
    int currItemIndex;
}
