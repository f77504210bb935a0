/*
 * Base for screens that slide a date block and a description label in and out from the left over a
 * picture, fading a mask image with them. Each slide method works out a slide distance from the
 * two views' widths, cancels any running set, and builds a fresh AnimatorSet in currentAnimator.
 * It then attaches one of the listener classes, which flips the shared animating flag and sets the
 * final visibilities. The view fields must be assigned before any slide runs;
 * WallpaperShareActivity does this in initListeners. descOffset is filled in later by
 * DateLayoutListener.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.garvinex.device.DeviceUtils2;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.ui.customview.AlphaTextView;
import com.drarivo.wallpaper.ui.view.CompletionCallback;

public abstract class AnimatedBaseActivity extends ShareActivity {


    /**
     * Durations are in milliseconds. longDuration is used by every slide-in. delayDuration is the
     * start delay given to the description animations in slideInDesc and revealAllViews.
     */
    protected final int longDuration = 600;
    protected final int shortDuration = 300;
    protected final int delayDuration = 100;

    /**
     * The set started by the most recent slide call. Each call replaces it, and cancels it first
     * while animating is still true.
     */
    protected AnimatorSet currentAnimator;
    /**
     * True from a listener's onAnimationStart to its onAnimationEnd. The slide methods read it to
     * decide whether to cancel currentAnimator.
     */
    protected boolean animating;
    protected AlphaTextView monthText;
    protected AlphaTextView dayText1;
    protected AlphaTextView dayText2;
    protected AlphaTextView weekText;
    protected RelativeLayout dateBox;
    protected TextView descText;
    protected ImageView picMask;

    /**
     * Set in initViews; used as the slide distance when neither label has been laid out yet.
     */
    protected int statusBarHeight = 0;
    /**
     * Upward distance in pixels that the description moves to take the date's place when the date
     * is hidden. It stays 0 until DateLayoutListener sets it after layout, so a slide before then
     * does not move the description vertically.
     */
    protected int descOffset = 0;


    /**
     * Empty hooks. WallpaperShareActivity calls super.initListeners() and super.initData() and
     * then does its own work.
     */
    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Hides the date block by sliding it left by the slide distance. If the share-with-description
     * setting is on, it also raises the description by descOffset. It fades the mask when the
     * description is already away.
     */
    protected void slideOutDate(final CompletionCallback completionCallback) {

        int moveXRange;
        int descDimensionWidth = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int dateDimensionWidth = dateBox.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        // The slide distance is the larger of the two widths plus padding, negated: description
        // 400 px, date 300 px and padding 20 px give max(420, 320) = 420, so -420. The status bar
        // height is used only when that maximum is 0, which needs both widths and the padding
        // dimension to be 0.
        moveXRange = Math.max(descDimensionWidth, dateDimensionWidth) == 0 ? -statusBarHeight : -Math.max(descDimensionWidth, dateDimensionWidth);

        // Cancelling ends the running set, so its listener's end handler runs first (clearing
        // animating and firing its callback) before the new set replaces it.
        if (animating && currentAnimator != null) {
            currentAnimator.cancel();
        }

        currentAnimator = new AnimatorSet();
        boolean hideMask;

        // the mask goes away once the description is off screen too
        hideMask = !(descText.getTranslationX() >= -5);

        // The date slides out only when it is at or near its home position, within 10 px. If it is
        // already off to the left, the set gets no date animation.
        if (dateBox.getTranslationX() >= -10) {
            ObjectAnimator slideOutAnim = ObjectAnimator.ofFloat(dateBox, "translationX", 0, moveXRange);
            slideOutAnim.setDuration(300);
            slideOutAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            currentAnimator.play(slideOutAnim);
        }

        if(AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDesc()) {
            // Moves the description up from its resting place by descOffset, into the date's slot.
            // This happens only when the setting says shares include the description.
            ObjectAnimator slideDownAnim = ObjectAnimator.ofFloat(descText, "translationY", 0, -descOffset);
            slideDownAnim.setDuration(300);
            slideDownAnim.setInterpolator(new OvershootInterpolator(1.2f));
            currentAnimator.play(slideDownAnim);
        }


        if (hideMask && picMask != null) {
            ObjectAnimator hideMaskAnim = ObjectAnimator.ofFloat(picMask, "alpha", 1f, 0f);
            currentAnimator.play(hideMaskAnim);
        }

        // At the end, the listener hides the mask when hideMask is true and runs
        // completionCallback, which may be null.
        currentAnimator.addListener(new SlideHideListener(this, hideMask, completionCallback));

        currentAnimator.start();
    }

    /**
     * Brings the date block back from the left with an overshoot. When slideDesc is true it also
     * lowers the description from -descOffset to 0, so it sits under the date again.
     */
    protected void slideInDate(boolean slideDesc, final CompletionCallback completionCallback) {

        int descDimensionWidth = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int dateDimensionWidth = dateBox.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int moveXRange = Math.max(descDimensionWidth, dateDimensionWidth) == 0 ? -statusBarHeight : -Math.max(descDimensionWidth, dateDimensionWidth);

        if (animating && currentAnimator != null) {
            currentAnimator.cancel();
        }

        currentAnimator = new AnimatorSet();
        boolean showMask;

        ObjectAnimator slideInAnim = ObjectAnimator.ofFloat(dateBox, "translationX", moveXRange, 0);
        slideInAnim.setDuration(longDuration);
        slideInAnim.setInterpolator(new OvershootInterpolator(1.2f));
        currentAnimator.play(slideInAnim);

        if (slideDesc) {
            ObjectAnimator slideDownAnim = ObjectAnimator.ofFloat(descText, "translationY", -descOffset, 0);
            slideDownAnim.setDuration(longDuration);
            slideDownAnim.setInterpolator(new OvershootInterpolator(1.2f));
            currentAnimator.play(slideDownAnim);
        }

        // A mask that is GONE or INVISIBLE, as a hide listener leaves it, is faded in from alpha
        // 0. An already visible mask is left as it is.
        showMask = picMask.getVisibility() != View.VISIBLE;

        if (showMask && picMask != null) {
            ObjectAnimator showMaskAnim = ObjectAnimator.ofFloat(picMask, "alpha", 0, 1);
            currentAnimator.play(showMaskAnim);
        }

        currentAnimator.addListener(new ShowViewsListener(this, showMask, completionCallback));

        currentAnimator.start();

        // Visibility is set here, in the call that starts the set, so the views show during the
        // slide and not only when the end listener runs.
        dateBox.setVisibility(View.VISIBLE);
        descText.setVisibility(View.VISIBLE);
        if (showMask && picMask != null) {
            picMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the description by sliding it left by the slide distance. It fades the mask if the
     * date is already off screen.
     */
    protected void slideOutDesc(final CompletionCallback completionCallback) {

        int moveXRange;
        int descDimensionWidth = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int dateDimensionWidth = dateBox.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        moveXRange = Math.max(descDimensionWidth, dateDimensionWidth) == 0 ? -statusBarHeight : -Math.max(descDimensionWidth, dateDimensionWidth);

        if (animating && currentAnimator != null) {
            currentAnimator.cancel();
        }
        boolean hideMask;
        // the mask goes away once the date is off screen too
        hideMask = !(dateBox.getTranslationX() >= -5);
        currentAnimator = new AnimatorSet();

        // Uses the same 10 px tolerance as slideOutDate: a description that has already slid away
        // gets no second slide.
        if (descText.getTranslationX() >= -10) {
            ObjectAnimator slideOutAnim = ObjectAnimator.ofFloat(descText, "translationX", 0, moveXRange);
            slideOutAnim.setDuration(300);
            slideOutAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            currentAnimator.play(slideOutAnim);
        }

        if (hideMask && picMask != null) {
            ObjectAnimator hideMaskAnim = ObjectAnimator.ofFloat(picMask, "alpha", 1f, 0f);
            currentAnimator.play(hideMaskAnim);
        }

        currentAnimator.addListener(new SlideHideAltListener(this, hideMask, completionCallback));
        currentAnimator.start();
    }

    /**
     * Brings the description back from the left. Its horizontal and vertical moves start
     * delayDuration (100 ms) after the set starts, while the mask fade starts at once.
     */
    protected void slideInDesc(boolean slideDate, final CompletionCallback completionCallback) {

        int descDimensionWidth = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int dateDimensionWidth = dateBox.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int moveXRange = Math.max(descDimensionWidth, dateDimensionWidth) == 0 ? -statusBarHeight : -Math.max(descDimensionWidth, dateDimensionWidth);

        if (animating && currentAnimator != null) {
            currentAnimator.cancel();
        }

        currentAnimator = new AnimatorSet();
        boolean showMask;

        ObjectAnimator slideInAnim = ObjectAnimator.ofFloat(descText, "translationX", moveXRange, 0);

        slideInAnim.setDuration(longDuration);
        slideInAnim.setInterpolator(new OvershootInterpolator(1.2f));
        currentAnimator.play(slideInAnim).after(delayDuration);

        // Without the date, the description rises to -descOffset to fill the date's slot. With the
        // date, it is animated from 0 to 0, which holds it at its lower position for the same 600
        // ms.
        if (!slideDate) {
            ObjectAnimator slideDownAnim = ObjectAnimator.ofFloat(descText, "translationY", 0, -descOffset);
            slideDownAnim.setDuration(longDuration);
            slideDownAnim.setInterpolator(new OvershootInterpolator(1.2f));
            currentAnimator.play(slideDownAnim).after(delayDuration);
        } else {
            ObjectAnimator slideDownAnim = ObjectAnimator.ofFloat(descText, "translationY", 0, 0);
            slideDownAnim.setDuration(longDuration);
            slideDownAnim.setInterpolator(new OvershootInterpolator(1.2f));
            currentAnimator.play(slideDownAnim).after(delayDuration);
        }

        showMask = picMask.getVisibility() != View.VISIBLE;

        if (showMask && picMask != null) {
            ObjectAnimator showMaskAnim = ObjectAnimator.ofFloat(picMask, "alpha", 0, 1);
            currentAnimator.play(showMaskAnim);
        }

        currentAnimator.addListener(new ShowViewsAltListener(this, showMask, completionCallback));

        currentAnimator.start();

        dateBox.setVisibility(View.VISIBLE);
        descText.setVisibility(View.VISIBLE);
        if (showMask && picMask != null) {
            picMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Brings back the date, description and mask together. The date slides in while the mask fades
     * from 0 to 1, and the description follows 100 ms later.
     */
    protected void revealAllViews(final CompletionCallback completionCallback) {

        int descDimensionWidth = descText.getWidth()+ getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int dateDimensionWidth = dateBox.getWidth()+ getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int moveXRange = Math.max(descDimensionWidth, dateDimensionWidth) == 0 ? -statusBarHeight : -Math.max(descDimensionWidth, dateDimensionWidth);

        if (animating && currentAnimator != null) {
            currentAnimator.cancel();
        }

        currentAnimator = new AnimatorSet();

        ObjectAnimator slideInAnim = ObjectAnimator.ofFloat(dateBox, "translationX", moveXRange, 0);
        ObjectAnimator descSlideInAnim = ObjectAnimator.ofFloat(descText, "translationX", moveXRange, 0);

        // A negative translationY means the description was raised into the date's slot. It is
        // lowered from -descOffset back to 0 while the date returns.
        if (descText.getTranslationY()< 0) {
            ObjectAnimator slideDownAnim = ObjectAnimator.ofFloat(descText, "translationY", -descOffset, 0);
            slideDownAnim.setDuration(longDuration);
            slideDownAnim.setInterpolator(new OvershootInterpolator(1.2f));
            currentAnimator.play(slideDownAnim);
        }

        ObjectAnimator showMaskAnim = ObjectAnimator.ofFloat(picMask, "alpha", 0, 1);

        slideInAnim.setDuration(longDuration);
        descSlideInAnim.setDuration(longDuration);
        slideInAnim.setInterpolator(new OvershootInterpolator(1.2f));
        descSlideInAnim.setInterpolator(new OvershootInterpolator(1.2f));

        if (showMaskAnim != null) {
            currentAnimator.playTogether(slideInAnim, showMaskAnim);
        } else {
            currentAnimator.play(slideInAnim);
        }

        currentAnimator.play(descSlideInAnim).after(delayDuration);

        currentAnimator.addListener(new ShowAllViewsListener(this, completionCallback));

        currentAnimator.start();

        // The mask is made visible here with no check, because its fade is always part of this
        // set.
        dateBox.setVisibility(View.VISIBLE);
        descText.setVisibility(View.VISIBLE);
        picMask.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the superclass setup first, then caches the status bar height that the slide methods
     * read.
     */
    @Override
    protected void initViews() {
        super.initViews();
        statusBarHeight = DeviceUtils2.getStatusBarHeight(getApplicationContext());
    }


}
