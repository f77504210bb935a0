/*
 * Controls a single-image pager view with a description text and a panel button, and uses property
 * animations to move between the plain single view, a shrunk share view, preview, description
 * editing and exit. Show, hide and share transitions share one transitionAnimatorSet; each cancels
 * the previous set while the animating flag is up, which ShareAnimatorListener keeps during share
 * transitions. onPreInit reads the start position and registers ShareLoadCallback, and initViews
 * looks up descText and measures the offsets later animations need. Load results reach the adapter
 * through ShareLoadCallback, and an Otto FontProgressEvent with progress 1 starts the share
 * transition.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import com.brixd.android.graphics.mix.layer.MixResultCallback;
import com.brixd.wallpager.R;
import com.squareup.otto.Subscribe;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;
import com.drarivo.wallpaper.logic.image.ShareImageComposer;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.drarivo.wallpaper.ui.activity.ImagePreviewActivity;
import com.drarivo.wallpaper.ui.customview.AlphaTextView;
import com.drarivo.wallpaper.ui.events.font.FontProgressEvent;
import com.drarivo.wallpaper.ui.grid.SingleFragment;
import com.drarivo.wallpaper.ui.widget.ZMDescriptionTextView;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;

public class SingleImageController extends BaseSingleViewController {

    RelativeLayout contentBox;
    ZMDescriptionTextView descText;
    /**
     * Screen width in pixels, read in addHeader; used as the slide-out distance when descText has
     * no measured width yet.
     */
    private int screenWidth4;
    /**
     * Upward shift of descText in the share view: the category description top margin minus the
     * no-date top padding, both in pixels.
     */
    private int descTranslationY;

    /**
     * Animation durations in milliseconds; shortDuration also serves as the start delay of the
     * description slide.
     */
    private final int shortDuration = 100;
    private final int mediumDuration = 300;
    private final int slowDuration = 600;

    /**
     * The current show, hide or share transition set; it is replaced on each transition so that a
     * running one can be cancelled first.
     */
    private AnimatorSet transitionAnimatorSet;
    /**
     * Fade set for exit and return; singleToModifyDescViews cancels it.
     */
    private AnimatorSet exitAnimatorSet;

    /**
     * Last index applied by setCurrItem, used to tell whether a jump goes forward or back.
     */
    int currentIndex;
    /**
     * True while a share transition set runs; ShareAnimatorListener sets it on start and clears it
     * on end.
     */
    boolean animating;
    /**
     * Set true at construction; setCurrItem clears it while it moves the pager and sets it again
     * afterwards.
     */
    boolean pageChangeEnabled;
    private float pullProgress;

    /**
     * Start position passed in onPreInit; ShareLoadCallback uses it to pick the image in COMEBACK
     * loads.
     */
    protected int currentPosition;

    ImagePreviewActivity hostActivity;

    public SingleImageController(Context context, android.support.v4.app.FragmentActivity fm, int currImageType, boolean hasFooter) {
        super(context, fm, currImageType, hasFooter);
        this.pageChangeEnabled = true;
    }

    @Override
    protected void addContentViews() {
        // Inflated without a parent, then added to this view as its content.
        View templateContentView = (View) inflater.inflate(R.layout.view_controller_single_for_hot_contribute, null);
        this.addView(templateContentView);
    }

    private void addHeader() {
        screenWidth4 = DeviceUtils2.getScreenWidth(getApplicationContext());
        contentBox = (RelativeLayout) findViewById(R.id.content_box);
        descText = (ZMDescriptionTextView) findViewById(R.id.desc_text);
        // Example: a 60 px margin and a 20 px padding give a 40 px upward move in share mode.
        descTranslationY = getResources().getDimensionPixelSize(R.dimen.category_desc_margin_top) - getResources().getDimensionPixelSize(R.dimen.desc_no_date_padding_top);
    }

    @Override
    protected void initViews() {
        super.initViews();
        Logger.error("categoryDataType=====updateViews  hot" + pager.getCurrentItem());
        addHeader();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onPreInit(Object... args) {
        super.onPreInit(args);
        setCurrImageType(1);
        // the first argument, if any, is the position to start from
        if (args != null) {
            // args[0] is cast straight to int; an empty array or a non-Integer value throws, is
            // caught, and leaves currentPosition unchanged.
            try {
                if (args[0] != null) {
                    this.currentPosition = (int) args[0];
                }
            } catch (Throwable e) {
            }
        }

        // ShareLoadCallback is registered only when the host activity is an ImagePreviewActivity.
        if (activity != null && activity instanceof ImagePreviewActivity) {
            hostActivity = (ImagePreviewActivity) activity;
            hostActivity.setExtListener(new ShareLoadCallback(this));
        }
    }

    /**
     * Re-attaches the adapter to the pager only when loadOtherInfos is true and both pager and
     * adapter exist.
     */
    public void updateViews(boolean loadOtherInfos) {
        if (pager != null && imageAdapter != null && loadOtherInfos) {
            pager.setAdapter(imageAdapter);
        }
    }

    /**
     * Sets the description from ImageDescDao for the model; descText must already have been found
     * by addHeader.
     */
    final void updateDescription(ImageModel model) {
        descText.setText(ImageDescDao.getDescText(getApplicationContext(), model));
    }

    private void updateDescription(ImageModel model, boolean reset) {
        descText.setText(ImageDescDao.getDescText(getApplicationContext(), model));
    }

    /**
     * Both branches set the same text from ImageDescDao; no animator is started here.
     */
    final void updateDescriptionWithTransAnim(ImageModel model, boolean reset, boolean dir) {
        Logger.error("updateDeteDescViewsWithTransAnim====" + screenWidth4);
        if (reset) {
            updateDescription(model);
        } else {
            updateDescription(model, dir);
        }
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        // These listeners are attached to descText, pager and refreshView, so all three must
        // already be set when this runs.
        descText.setOnLongClickListener(new DescCopyLongClickListener(this));
        descText.setOnClickListener(new ModifyDescClickListener3(this));
        pager.setOnPageChangeListener(new PageChangeListener(this));
        refreshView.setOnRefreshListener(new PullRefreshListener(this));
    }

    /**
     * Only refreshes the description typeface, and does nothing before descText has been found.
     */
    public void notifyDataSetChanged(String fontName) {
        if (descText != null) {
            descText.updateTypeface(fontName);
        }
    }

    @Override
    public void showDateWithDesc(boolean hidePanel, CompletionCallback callback) {
        // The slide distance is the text width plus padding, negated so the text starts to the
        // left of its place: a width of 600 and padding of 20 give -620. A sum of zero falls back
        // to the full screen width.
        int contentOff = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        if (contentOff == 0) {
            contentOff = -screenWidth4;
        } else {
            contentOff = -contentOff;
        }

        // A running set is cancelled before it is replaced, so the new set does not fight the old
        // one over descText.
        if (this.animating && this.transitionAnimatorSet != null) {
            this.transitionAnimatorSet.cancel();
        }
        this.transitionAnimatorSet = new AnimatorSet();
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(descText, "translationX", contentOff, 0);

        ObjectAnimator contentMaskAnim = null;

        SingleFragment fragment = getCurrImageFragment();
        if (fragment != null && fragment.getMaskImage() != null) {
            // The mask image fades in and starts at once, while the text slide waits shortDuration
            // (100 ms) through after().
            contentMaskAnim = ObjectAnimator.ofFloat(fragment.getMaskImage(), "alpha", 0, 1);
        }

        showAnim.setDuration(slowDuration);
        showAnim.setInterpolator(new OvershootInterpolator(1.2f));

        if (contentMaskAnim != null) {
            this.transitionAnimatorSet.playTogether(contentMaskAnim);
        }
        this.transitionAnimatorSet.play(showAnim).after(shortDuration);

        // hidePanel also fades the panel button from transparent to opaque.
        if (hidePanel) {
            this.transitionAnimatorSet.playTogether(ObjectAnimator.ofFloat(typeButton, "alpha", 0, 1));
        }

        // The caller's callback goes to ShowAnimListener and is not called here.
        this.transitionAnimatorSet.addListener(new ShowAnimListener(this, fragment, callback));
        this.transitionAnimatorSet.start();

        // The box and mask are made visible right after start(), so the animated views can be seen
        // while the set runs.
        contentBox.setVisibility(VISIBLE);
        if (fragment != null && fragment.getMaskImage() != null) {
            fragment.getMaskImage().setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideDateWithDesc(boolean hidePanel, CompletionCallback callback) {
        int contentOff = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        if (contentOff == 0) {
            contentOff = -screenWidth4;
        } else {
            contentOff = -contentOff;
        }

        if (this.animating && this.transitionAnimatorSet != null) {
            this.transitionAnimatorSet.cancel();
        }
        this.transitionAnimatorSet = new AnimatorSet();

        ObjectAnimator hideAnim = null;
        // The text slides out only when it is at or near its resting place: a translation of -5
        // still slides, while at -620 it is already off screen and only the fades run.
        if (descText.getTranslationX() >= -10) {
            hideAnim = ObjectAnimator.ofFloat(descText, "translationX", 0, contentOff);
            hideAnim.setDuration(mediumDuration);
            hideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        ObjectAnimator contentMaskAnim = null;
        SingleFragment fragment = getCurrImageFragment();
        if (fragment != null && fragment.getMaskImage() != null) {
            contentMaskAnim = ObjectAnimator.ofFloat(fragment.getMaskImage(), "alpha", 1, 0);
        }

        // Unlike the show transition, the mask and button fades here start at once while the slide
        // waits shortDuration.
        if (hideAnim != null) {
            this.transitionAnimatorSet.play(hideAnim).after(shortDuration);
        }
        if (contentMaskAnim != null) {
            this.transitionAnimatorSet.play(contentMaskAnim);
        }
        if (hidePanel) {
            this.transitionAnimatorSet.play(ObjectAnimator.ofFloat(typeButton, "alpha", 1, 0));
        }

        // The callback goes to HideAnimListener2 and is not called here.
        this.transitionAnimatorSet.addListener(new HideAnimListener2(this, fragment, callback));
        this.transitionAnimatorSet.start();
    }

    public AlphaTextView getDescText() {
        return descText;
    }

    public void previewToSingleViews(CompletionCallback callback) {

    }

    public void singleToPreview(CompletionCallback callback) {
        hidePreviewViews();
    }

    /**
     * Moves toward preview only when the current fragment's buildCropUrl() returns true and the
     * adapter holds at least one image; otherwise nothing happens. PullUpShownCallback2 is passed
     * as the hide callback.
     */
    private void hidePreviewViews() {
        SingleFragment fragment = getCurrImageFragment();
        if (fragment != null && fragment.buildCropUrl() && imageAdapter.getImageCount() > 0) {
            if (imageClickListener != null) {
                imageClickListener.onTouchDown();
            }
            hideDateWithDesc(true, new PullUpShownCallback2(this));
        }
    }

    /**
     * Maps pull progress to the panel button's alpha as 1 - progress and cuts values under 0.05 to
     * 0: progress 0.5 gives 0.5, and 0.97 gives 0.03, which becomes 0.
     */
    public void onPullDownScrollTo(float progress) {
        this.pullProgress = progress;
        descText.setSeek(progress);
        float alpha = 1 - progress;
        if (alpha < 0.05f) {
            alpha = 0;
        }
        typeButton.setAlpha(alpha);
        setImgAlpha(progress);
    }

    /**
     * Otto delivers FontProgressEvent here; only a progress of exactly 1 starts the share
     * transition through addFooter.
     */
    @Subscribe
    public void onSharePreviewClickEvent(FontProgressEvent event) {
        Logger.error("onSharePreviewClickEvent=" + event.getProgress());
        if (event != null && event.getProgress() == 1) {
            addFooter();
        }
    }

    /**
     * Uses the same fragment and image-count guard as hidePreviewViews, but also ignores the event
     * while a transition set is still running.
     */
    private void addFooter() {
        SingleFragment fragment = getCurrImageFragment();
        if (fragment != null && fragment.buildCropUrl() && imageAdapter.getImageCount() > 0) {
            if (null != transitionAnimatorSet && transitionAnimatorSet.isRunning()) {
                return;
            }

            // During a pull-down, the listener is closed instead of the share view being started.
            if (imageClickListener != null && imageClickListener.isPullingDown()) {
                imageClickListener.onClose();
            } else {
                if (imageClickListener != null) {
                    imageClickListener.onScrollStart();
                }
                singleToShareViews(null);
                // DisplayShareTask runs 700 ms later on the handler to check the pull state again,
                // log the share view and report the collapsed state.
                handler.postDelayed(new DisplayShareTask(SingleImageController.this), 700);
            }
        }
    }

    /**
     * Hides the panel button and the description at once with no animation, stops any exit fade,
     * calls the callback right away and shows the blurred image.
     */
    public void singleToModifyDescViews(CompletionCallback callback) {
        typeButton.setInVisiable();
        descText.setVisibility(GONE);
        if (exitAnimatorSet != null) {
            exitAnimatorSet.cancel();
        }
        if (callback != null) {
            callback.onComplete();
        }

        showBlurImg();
    }

    /**
     * A null or empty desc keeps the current text; modify picks the finish icon and otherwise the
     * close icon is used, before the button flips.
     */
    public void modifyDescToSingleViews(String desc, boolean modify, CompletionCallback callback) {
        if (!TextUtils.isEmpty(desc)) {
            descText.setText(desc);
        }
        descText.setVisibility(VISIBLE);

        if (callback != null) {
            callback.onComplete();
        }

        if (!modify) {
            typeButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_close));
        } else {
            typeButton.setImageDrawable(getResources().getDrawable(R.drawable.button_finish));
        }
        typeButton.toggleFlip();

        hideBlurImg();
    }



    public void showOnlyDesc(CompletionCallback callback) {

    }

    public void showOnlyDate(CompletionCallback callback) {

    }

    public void showDateWidthDescByModifyDesc(CompletionCallback callback) {

    }

    public void hideOnlyDesc(CompletionCallback callback) {

    }

    public void hideOnlyDate(CompletionCallback callback) {

    }

    public void hideDateWithDescByModifyDesc(CompletionCallback callback) {

    }

    /**
     * Moves the pager without smooth scrolling while manualSetCurrItem is set and
     * pageChangeEnabled is cleared, then restores both flags. Example: from currentIndex 2, i = 5
     * updates forward, i = 1 updates backward and i = 2 leaves the text as it is. Any exception,
     * such as an index beyond the adapter's list, is caught and dropped.
     */
    public void setCurrItem(final int i) {
        try {
            this.manualSetCurrItem = true;
            this.pageChangeEnabled = false;
            if (pager != null) {
                pager.setCurrentItem(i, false);
            }

            if (i > currentIndex) {
                updateDescriptionWithTransAnim((ImageModel) this.imageAdapter.getImages().get(i), true, true);
            } else if (i < currentIndex) {
                updateDescriptionWithTransAnim((ImageModel) this.imageAdapter.getImages().get(i), true, false);
            }
            this.pageChangeEnabled = true;
            currentIndex = i;
            this.manualSetCurrItem = false;
        } catch (Throwable e) {
        }
    }

    public int getWordHeight() {
        return getResources().getDimensionPixelSize(R.dimen.category_desc_margin_top);
    }

    /**
     * Brings descText and the panel button back from alpha 0.1 to 1 over mediumDuration with a
     * light shadow, and hides the blurred image.
     */
    public void exitToSingleExitViews() {
        exitAnimatorSet = new AnimatorSet();
        descText.setShadowLayer(1, 1, 0.5f, getResources().getColor(R.color.preview_shadow_color));
        ObjectAnimator ObjectAnimator = android.animation.ObjectAnimator.ofFloat(descText, "alpha", 0.1f, 1);
        // The local variable named ObjectAnimator hides the class name, so this static call goes
        // through that variable; it still creates a new animator.
        ObjectAnimator ImageoClickable = ObjectAnimator.ofFloat(typeButton, "alpha", 0.1f, 1);
        exitAnimatorSet.setDuration(mediumDuration);
        exitAnimatorSet.playTogether(ObjectAnimator, ImageoClickable);
        exitAnimatorSet.addListener(new HeaderAnimListener(this));
        exitAnimatorSet.start();

        hideBlurImg();
    }

    /**
     * Fades descText and the panel button from 0.9 to 0 and shows the blurred image; the callback
     * runs immediately rather than when the fade ends.
     */
    public void singleToExitViews(CompletionCallback callback) {
        exitAnimatorSet = new AnimatorSet();
        descText.setShadowLayer(1, 1, 0.5f, getResources().getColor(R.color.preview_shadow2_color));
        ObjectAnimator animator = ObjectAnimator.ofFloat(descText, "alpha", 0.9f, 0);
        ObjectAnimator typeAnim = ObjectAnimator.ofFloat(this.typeButton, "alpha", 0.9f, 0);
        exitAnimatorSet.setDuration(mediumDuration);
        exitAnimatorSet.playTogether(animator, typeAnim);
        exitAnimatorSet.start();
        // Adding the listener after start() still works, because the set has not ended yet when
        // the listener is added.
        exitAnimatorSet.addListener(new HeaderAnimListener(this));
        if (callback != null) {
            callback.onComplete();
        }

        showBlurImg();
    }

    /**
     * Reverses singleToShareViews: the view scales back from 0.88 width and the reduced height to
     * full size with overshoot, the button fades in, and descText moves down to 0 only if it is
     * still raised. The callback runs as soon as the set starts.
     */
    public void shareToSingleViews(CompletionCallback callback) {
        if (animating && transitionAnimatorSet != null) {
            this.transitionAnimatorSet.cancel();
        }
        this.setSelected(false);
        this.transitionAnimatorSet = new AnimatorSet();
        // The height ratio left after removing pic_version_height twice; * 1f forces float
        // division. Example: a 1920 px screen and 120 px give (1920 - 240) / 1920 = 0.875.
        float scaleY = (screenHeight - 2 * getResources().getDimensionPixelSize(R.dimen.pic_version_height)) * 1f / screenHeight;
        PropertyValuesHolder scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 0.88f, 1f);
        PropertyValuesHolder scaleY1 = PropertyValuesHolder.ofFloat("scaleY", scaleY, 1);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this, scaleX1, scaleY1);

        if (descText.getTranslationY() < 0) {
            ObjectAnimator descTranAnimator = ObjectAnimator.ofFloat(descText, "translationY", -descTranslationY, 0);
            // Tablets use 600 ms and other devices 700 ms.
            if (DeviceUtils2.isTablet(getApplicationContext())) {
                descTranAnimator.setDuration(600);
            } else {
                descTranAnimator.setDuration(700);
            }

            descTranAnimator.setInterpolator(new OvershootInterpolator(2.5f));
            this.transitionAnimatorSet.play(descTranAnimator);
        }
        scaleAnimator.setInterpolator(new OvershootInterpolator(2f));
        scaleAnimator.setDuration(500);

        this.transitionAnimatorSet.play(ObjectAnimator.ofFloat(typeButton, "alpha", 0, 1));
        this.transitionAnimatorSet.play(scaleAnimator);
        // PanelAnimListener handles the end of this set.
        this.transitionAnimatorSet.addListener(new PanelAnimListener(this));
        this.transitionAnimatorSet.start();

        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Shrinks the view to 0.88 width and the reduced height, lifts descText by descTranslationY
     * and fades out the panel button. When share text is off, descText also slides left and the
     * mask fades. The scale waits 350 ms, so it follows the 300 ms slide.
     */
    public void singleToShareViews(CompletionCallback callback) {
        if (animating && transitionAnimatorSet != null) {
            this.transitionAnimatorSet.cancel();
        }

        this.transitionAnimatorSet = new AnimatorSet();
        // The selected state is set here and cleared in shareToSingleViews.
        this.setSelected(true);

        float scaleY = (screenHeight - 2 * getResources().getDimensionPixelSize(R.dimen.pic_version_height)) * 1f / screenHeight;
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.88f);
        PropertyValuesHolder scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1, scaleY);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY1);
        scaleAnimator.setInterpolator(new OvershootInterpolator(3f));
        scaleAnimator.setDuration(500);

        // With share text off the description leaves the picture entirely; with it on, the
        // description stays and only rises.
        if (!AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithTxt()) {
            ObjectAnimator contentTransAnimator;
            int contentOff = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
            if (contentOff == 0) {
                contentOff = -screenWidth4;
            } else {
                contentOff = -contentOff;
            }
            contentTransAnimator = ObjectAnimator.ofFloat(descText, "translationX", 0, contentOff);
            ObjectAnimator contentMaskAnim = null;

            SingleFragment fragment = getCurrImageFragment();
            if (fragment != null && fragment.getMaskImage() != null) {
                contentMaskAnim = ObjectAnimator.ofFloat(fragment.getMaskImage(), "alpha", 1, 0);
            }
            contentTransAnimator.setDuration(300);
            contentTransAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            if (contentMaskAnim != null) {
                this.transitionAnimatorSet.playTogether(contentMaskAnim);
            }
            // The slide starts 100 ms after the mask fade.
            this.transitionAnimatorSet.play(contentTransAnimator).after(100);
        }

        ObjectAnimator descTranAnimator = ObjectAnimator.ofFloat(descText, "translationY", 0, -descTranslationY);
        if (DeviceUtils2.isTablet(getApplicationContext())) {
            descTranAnimator.setDuration(600);
        } else {
            descTranAnimator.setDuration(700);
        }
        descTranAnimator.setInterpolator(new OvershootInterpolator(3));

        this.transitionAnimatorSet.play(descTranAnimator);
        this.transitionAnimatorSet.play(ObjectAnimator.ofFloat(typeButton, "alpha", 1, 0));
        this.transitionAnimatorSet.play(scaleAnimator).after(300 + 50);
        // ShareAnimatorListener keeps animating up to date. At the end it either returns to the
        // single view during a pull-down or calls the callback.
        this.transitionAnimatorSet.addListener(new ShareAnimatorListener(this, callback));
        this.transitionAnimatorSet.start();
    }

    /**
     * Composes the alternate-URL image with the current description and descText through
     * ShareImageComposer. When there is no current model, this method does nothing and does not
     * call mixResultCallback.
     */
    public void makeMixByDownloadWallpaper(Bitmap config, final MixResultCallback mixResultCallback) {
        ImageModel model = getCurrModel();
        if (model != null) {
            String imgUrl = WallpaperDownloadHelper.buildAltImageUrl(getApplicationContext(), model);
            String descWords = ImageDescDao.getDescText(getApplicationContext(), model);
            ShareImageComposer.composeWithDefaultTemplateAlt(getApplicationContext(), imgUrl, descWords, config, descText, 1, mixResultCallback);
        }
    }

    /**
     * Works like makeMixByDownloadWallpaper but uses the regular image URL and the
     * default-template composer.
     */
    public void makeMixByShareWallpaper(Bitmap config, final MixResultCallback mixResultCallback) {
        ImageModel model = getCurrModel();
        if (model != null) {
            String imgUrl = WallpaperDownloadHelper.buildImageUrl(getApplicationContext(), model);
            String descWords = ImageDescDao.getDescText(getApplicationContext(), model);
            ShareImageComposer.composeWithDefaultTemplate(getApplicationContext(), imgUrl, descWords, config, descText, 1, mixResultCallback);
        }
    }
}
