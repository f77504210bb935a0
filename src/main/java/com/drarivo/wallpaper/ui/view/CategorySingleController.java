/*
 * Drives the single-image view for a category: a pager of images with a description text and a
 * type button, plus animated transitions between the single view and its share, preview,
 * modify-description and exit states. onPreInit reads the start position and registers a
 * CategoryLoadListener with the hosting CategoryListActivity, which fills the adapter. initViews
 * then looks up the description view, and initWidgetActions attaches the page, refresh, click and
 * long-click listeners. Each transition builds a fresh AnimatorSet in shareAnimatorSet or
 * exitAnimatorSet; the animating flag, set and cleared by the hide/show listeners, lets a new
 * transition cancel one still running. Completion callbacks let callers chain states.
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

import com.brixd.android.graphics.mix.layer.MixResultCallback;
import com.brixd.wallpager.R;
import com.squareup.otto.Subscribe;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.image.ShareImageComposer;
import com.drarivo.wallpaper.ui.activity.CategoryListActivity;
import com.drarivo.wallpaper.ui.events.font.FontProgressEvent;
import com.drarivo.wallpaper.ui.grid.SingleFragment;
import com.drarivo.wallpaper.ui.widget.ZMDescriptionTextView;

public class CategorySingleController extends BaseSingleViewController {
    /**
     * Looked up in addHeader; setDescription and every transition dereference it, so they need
     * initViews to have run first.
     */
    ZMDescriptionTextView descText;

    /**
     * Screen width in pixels, used as the slide distance when descText's width plus padding comes
     * out as 0.
     */
    private int screenWidth2;

    /**
     * Fade set for the exit transitions; each exit call replaces it with a new set.
     */
    private AnimatorSet exitAnimatorSet;
    /**
     * Shared by the hide, show and share transitions. Each one replaces it, first cancelling the
     * running set when animating is true.
     */
    private AnimatorSet shareAnimatorSet;

    /**
     * Durations in milliseconds: long for the description slide-in, medium for the share
     * slide-out, short as the start delay of the description slides.
     */
    private final int longDuration = 600;
    private final int mediumDuration = 300;
    private final int shortDuration = 100;

    /**
     * Last pull-down progress passed to onPullDownScrollTo.
     */
    private float scrollProgress;

    /**
     * Distance the description moves up in the share view: the category top margin minus the
     * no-date top padding. For example, 40 px − 16 px = 24 px.
     */
    private int descMarginOffset;

    /**
     * Set in onPreInit only when the host is a CategoryListActivity; otherwise it stays null,
     * which the page listener checks before loading more.
     */
    CategoryListActivity categoryActivity;

    /**
     * Taken from params[0] in onPreInit; stays 0 when that is missing or not an Integer.
     */
    protected int startPosition;

    /**
     * Written by the page listener and by setCurrItem.
     */
    int currentIndex;

    // set while a date/desc animation runs, so that a new one cancels it
    boolean animating;

    public CategorySingleController(Context context, android.support.v4.app.FragmentActivity fm, int dataType, boolean hasDesc) {
        super(context, fm, dataType, hasDesc);
    }

    /**
     * Uses findViewById, so it must run after addContentViews has inflated the layout.
     */
    private void addHeader() {
        screenWidth2 = DeviceUtils2.getScreenWidth(getApplicationContext());
        descText = (ZMDescriptionTextView) findViewById(R.id.desc_text);
        descMarginOffset = getResources().getDimensionPixelSize(R.dimen.category_desc_margin_top) - getResources().getDimensionPixelSize(R.dimen.desc_no_date_padding_top);

    }

    /**
     * Text comes from ImageDescDao for the given model rather than the model's raw field.
     */
    final void setDescription(com.drarivo.wallpaper.logic.model.ImageModel imageModel) {
        descText.setText(ImageDescDao.getDescText(getApplicationContext(), imageModel));
    }

    /**
     * Opens the share view from the font/preview event. It requires three things: a current
     * fragment whose buildCropUrl returns true, at least one image, and no share animation already
     * running. If a pull-down is in progress, it closes that instead.
     */
    private void addFooter() {
        SingleFragment currImageFragment = getCurrImageFragment();
        if (currImageFragment == null || !currImageFragment.buildCropUrl()){
            return;
        }
        if (imageAdapter.getImageCount() <= 0) {
            return;
        }
        if(shareAnimatorSet != null && shareAnimatorSet.isRunning()){
            return;
        }
        if ((imageClickListener != null && imageClickListener.isPullingDown())) {
            imageClickListener.onClose();
        } else {
            if (imageClickListener != null) {
                imageClickListener.onScrollStart();
            }
            // Starts the share transition without a callback, then posts SingleCategoryShareTask
            // to run 700 ms later on the handler.
            this.singleToShareViews(null);
            handler.postDelayed(new SingleCategoryShareTask(this), 700);
        }
    }

    /**
     * Same fragment and image-count preconditions as addFooter. It reports a touch-down, then
     * hides the description and button; PullUpShownCallback runs when the hide animation ends.
     */
    private void tryHideDesc() {
        SingleFragment currImageFragment = getCurrImageFragment();
        if (currImageFragment != null && currImageFragment.buildCropUrl() && imageAdapter.getImageCount() > 0) {
            if (imageClickListener != null) {
                imageClickListener.onTouchDown();
            }

            hideDateWithDesc(true, new PullUpShownCallback(this));
        }
    }

    @Override
    protected void addContentViews() {
        // Inflated with a null root and then added, so layout params from the XML root are not
        // applied by the inflater.
        addView(inflater.inflate(R.layout.view_controller_single_for_category, null));
    }

    /**
     * Fades descText and typeButton from 0.1 to 1 together over 300 ms, after giving the text a
     * shadow.
     */
    public void exitToSingleExitViews() {
        exitAnimatorSet = new AnimatorSet();

        //descText简单加阴影
        descText.setShadowLayer(1, 1, 0.5f, getResources().getColor(R.color.preview_shadow_color));  // 字体阴影

        ObjectAnimator descAnimator = ObjectAnimator.ofFloat(descText, "alpha", 0.1f, 1f);
        ObjectAnimator rateAnimator = ObjectAnimator.ofFloat(typeButton, "alpha", 0.1f, 1f);  //渐现buttontype

        exitAnimatorSet.setDuration(300);
        exitAnimatorSet.playTogether(descAnimator, rateAnimator);

        exitAnimatorSet.addListener(new SingleCategoryNoopAnimListener(this));

        exitAnimatorSet.start();

        // The blurred image is hidden right after the fade starts, not when it ends.
        hideBlurImg();
    }

    public int getWordHeight() {
        return getResources().getDimensionPixelSize(R.dimen.category_desc_margin_top);
    }

    public void hideDateWithDescByModifyDesc(CompletionCallback completionCallback) {

    }

    /**
     * Slides descText off to the left, fades the current fragment's mask image out, and optionally
     * fades typeButton. HideDateAnimationListener hides the mask and runs the callback when the
     * set ends.
     */
    @Override
    public void hideDateWithDesc(final boolean showFooterType, final CompletionCallback completionCallback) {

        ObjectAnimator titleHideAnimator = null;

        int width = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        // The slide distance is descText's width plus padding, e.g. 300 + 20 gives −320; if that
        // sum is 0, the full screen width is used.
        int targetX = width == 0 ? -screenWidth2 : -width;

        // Only a set started through the hide/show listeners, which maintain animating, is
        // cancelled here.
        if (this.animating && shareAnimatorSet != null) {
            shareAnimatorSet.cancel();
        }
        shareAnimatorSet = new AnimatorSet();

        ObjectAnimator textOtherHideAnimator = null;
        // only slide the description out when it is not already off screen
        if (descText.getTranslationX() >= -10f) {
            textOtherHideAnimator = ObjectAnimator.ofFloat(descText, "translationX", 0, targetX);
            textOtherHideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        SingleFragment currImageFragment = getCurrImageFragment();
        if (currImageFragment != null && currImageFragment.getMaskImage() != null) {
            titleHideAnimator = ObjectAnimator.ofFloat(currImageFragment.getMaskImage(), "alpha", 1f, 0);
        }

        if (textOtherHideAnimator != null) {
            // The slide starts shortDuration (100 ms) after the mask fade.
            shareAnimatorSet.play(textOtherHideAnimator).after(shortDuration);
        }
        if (titleHideAnimator != null) {
            shareAnimatorSet.play(titleHideAnimator);
        }

        ObjectAnimator alphaAnimator = null;
        if (showFooterType) {
            alphaAnimator = ObjectAnimator.ofFloat(typeButton, "alpha", 1f, 0);
            shareAnimatorSet.play(alphaAnimator);
        }
        // The fragment is captured now, so the mask hidden at the end is the one that was faded
        // even if the page changes meanwhile.
        shareAnimatorSet.addListener(new HideDateAnimationListener(this, currImageFragment, completionCallback));
        shareAnimatorSet.start();

    }

    public void hideOnlyDate(CompletionCallback completionCallback) {

    }

    public void hideOnlyDesc(CompletionCallback completionCallback) {

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        Logger.error("categoryDataType=====updateViews category" + startPosition + pager.getCurrentItem());
        this.addHeader();
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        descText.setOnLongClickListener(new DescLongClickListener2(this));
        descText.setOnClickListener(new ModifyDescClickListener(this));

        pager.setOnPageChangeListener(new CategoryPageChangeListener(this));
        refreshView.setOnRefreshListener(new SingleCategoryRefreshListener(this));
    }


    /**
     * Composes the download image from the alternate image URL, the description text and the
     * bitmap. With no current model nothing is composed and the callback is never invoked.
     */
    public void makeMixByDownloadWallpaper(Bitmap bitmap, MixResultCallback compositeActionCallback) {
        com.drarivo.wallpaper.logic.model.ImageModel currModel = getCurrModel();
        if (currModel != null) {
            String url = WallpaperDownloadHelper.buildAltImageUrl(getApplicationContext(), currModel);
            ShareImageComposer.composeWithDefaultTemplateAlt(getApplicationContext(), url, ImageDescDao.getDescText(getApplicationContext(), currModel), bitmap, descText, 3, compositeActionCallback);
        }
    }

    /**
     * Same as the download variant but with the standard image URL.
     */
    public void makeMixByShareWallpaper(Bitmap bitmap, MixResultCallback compositeActionCallback) {
        com.drarivo.wallpaper.logic.model.ImageModel currModel = getCurrModel();
        if (currModel != null) {
            String url = WallpaperDownloadHelper.buildImageUrl(getApplicationContext(), currModel);
            ShareImageComposer.composeWithDefaultTemplate(getApplicationContext(), url, ImageDescDao.getDescText(getApplicationContext(), currModel), bitmap, descText, 3, compositeActionCallback);
        }
    }

    /**
     * An empty desc keeps the current text; the view is made visible either way. The callback runs
     * before the button's drawable swap and flip.
     */
    public void modifyDescToSingleViews(String desc, boolean showDesc, CompletionCallback completionCallback) {
        if (!TextUtils.isEmpty(desc)) {
            descText.setText(desc);
        }
        descText.setVisibility(View.VISIBLE);

        if (completionCallback != null) {
            completionCallback.onComplete();
        }
        // The close drawable is shown when the description is hidden, the finish drawable
        // otherwise.
        if (!showDesc) {
            typeButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_close));
        } else {
            typeButton.setImageDrawable(getResources().getDrawable(R.drawable.button_finish));
        }
        typeButton.toggleFlip();

        hideBlurImg();
    }


    /**
     * Passes the typeface name to the description view; ignored before initViews has set descText.
     */
    public void notifyDataSetChanged(String typeName) {
        if (descText != null){
            descText.updateTypeface(typeName);
        }
    }

    /**
     * Fixes the image type at 3 and takes the start index from the first parameter.
     */
    @Override
    protected void onPreInit(Object... params) {
        super.onPreInit(params);

        setCurrImageType(3);

        // Any failure reading it (empty array, null element, non-Integer) is swallowed and leaves
        // startPosition unchanged.
        try {
            if (params != null && params[0] != null) {
                startPosition = (Integer) params[0];
            }
        } catch (Throwable t) {
        }
        // Registering the listener is what routes category load results into this controller's
        // adapter and pager.
        if (activity != null && activity instanceof CategoryListActivity) {
            categoryActivity = (CategoryListActivity) activity;
            categoryActivity.setSecondListener(new CategoryLoadListener(this));
        }
    }

    /**
     * Fades the button out as the pull-down progresses. rateAlpha is 1 − seek, snapped to 0 below
     * 0.05; for example, seek 0.97 gives 0.03, which becomes 0. The same seek drives the text and
     * the image alpha.
     */
    public void onPullDownScrollTo(float seek) {
        scrollProgress = seek;

        descText.setSeek(scrollProgress);

        float rateAlpha = 1 - seek;
        if (rateAlpha < 0.05f) {
            rateAlpha = 0;
        }
        typeButton.setAlpha(rateAlpha);

        setImgAlpha(seek);
    }

    /**
     * Otto event handler; only progress value 3 opens the share view.
     */
    @Subscribe
    public void onSharePreviewClickEvent(FontProgressEvent event) {
        if (event != null) {
            if (event.getProgress() == 3) {
                addFooter();
            }
        }
    }

    public void previewToSingleViews(CompletionCallback completionCallback) {

    }

    /**
     * manualSetCurrItem is true only while the pager jumps without animation. Any exception, such
     * as an out-of-range position, is swallowed.
     */
    public void setCurrItem(int position) {
        try {
            Logger.error("categoryDataType=====setCurrItem" + position);
            manualSetCurrItem = true;
            if (pager != null) {
                pager.setCurrentItem(position, false);
            }
            setDescription((ImageModel) imageAdapter.getImages().get(position));
            currentIndex = position;
            manualSetCurrItem = false;
        } catch (Throwable t) {
        }
    }

    /**
     * Reverses singleToShareViews: the image scales back to 1 from 0.88 horizontally and
     * imageScaleY vertically, the button fades in, and the description moves back down if it had
     * been shifted up.
     */
    public void shareToSingleViews(CompletionCallback completionCallback) {
        if (this.animating && shareAnimatorSet != null) {
            shareAnimatorSet.cancel();
        }
        setSelected(false);
        shareAnimatorSet = new AnimatorSet();

        // Vertical scale that leaves room for two bars, e.g. (1920 − 2 × 120) / 1920 = 0.875.
        float singleImageHeight = (float) (screenHeight - getResources().getDimensionPixelSize(R.dimen.pic_version_height) * 2);
        float imageScaleY = singleImageHeight * 1f / screenHeight;

        ObjectAnimator imgStateAnimatior = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX", 0.88f, 1), PropertyValuesHolder.ofFloat("scaleY", imageScaleY, 1));



        // A negative translationY means the share view shifted the text up.
        if (descText.getTranslationY() < 0) {
            ObjectAnimator textStateAnimator = ObjectAnimator.ofFloat(descText, "translationY", -descMarginOffset, 0f);
            // 600 ms on Wi-Fi, 700 ms otherwise, matching singleToShareViews.
            if (com.garvinex.util.network.NetworkUtils.isWifiDataEnable(getApplicationContext())) {
                textStateAnimator.setDuration(600);
            } else {
                textStateAnimator.setDuration(700);
            }
            textStateAnimator.setInterpolator(new OvershootInterpolator(2.5f));
            shareAnimatorSet.play(textStateAnimator);
        }

        imgStateAnimatior.setInterpolator(new OvershootInterpolator(2.0f));
        imgStateAnimatior.setDuration(500);
        ObjectAnimator rateHideAnimator = ObjectAnimator.ofFloat(typeButton, "alpha", 0, 1f);
        shareAnimatorSet.play(rateHideAnimator);

        shareAnimatorSet.play(imgStateAnimatior);
        shareAnimatorSet.addListener(new ShareAnimationListener(this));

        shareAnimatorSet.start();


        // Called right after the set starts, not when it ends.
        if (completionCallback != null) {
            completionCallback.onComplete();
        }
    }

    public void showDateWidthDescByModifyDesc(CompletionCallback completionCallback) {

    }

    /**
     * Mirror of hideDateWithDesc: descText slides in from the left by its width plus padding (or
     * the screen width when that is 0), the mask fades in, and the button optionally fades in.
     */
    @Override
    public void showDateWithDesc(final boolean showFooterType, final CompletionCallback completionCallback) {
        int width = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);

        ObjectAnimator descTextShowAnimator = ObjectAnimator.ofFloat(descText, "translationX", width == 0 ? -screenWidth2 : -width, 0);

        if (this.animating && shareAnimatorSet != null) {
            shareAnimatorSet.cancel();
        }
        shareAnimatorSet = new AnimatorSet();

        ObjectAnimator titleHideAnimator = null;
        SingleFragment currImageFragment = getCurrImageFragment();
        if (currImageFragment != null && currImageFragment.getMaskImage() != null) {
            titleHideAnimator = ObjectAnimator.ofFloat(currImageFragment.getMaskImage(), "alpha", 0, 1f);
        }

        descTextShowAnimator.setDuration(longDuration);
        descTextShowAnimator.setInterpolator(new OvershootInterpolator(1.2f));

        if (titleHideAnimator != null) {
            shareAnimatorSet.play(titleHideAnimator);
        }

        // The slide starts 100 ms after the mask fade-in.
        shareAnimatorSet.play(descTextShowAnimator).after(shortDuration);

        ObjectAnimator rateLogoHideAnimator = null;
        if (showFooterType){
            rateLogoHideAnimator = ObjectAnimator.ofFloat(typeButton, "alpha", 0, 1f);
            // playTogether with a single animator adds it to start with the set.
            shareAnimatorSet.playTogether(rateLogoHideAnimator);
        }

        shareAnimatorSet.addListener(new ShowDateAnimationListener(this, currImageFragment, completionCallback));
        shareAnimatorSet.start();

        // The mask is made visible right after start so its fade-in can be seen; the listener sets
        // it visible again at the end.
        if (currImageFragment != null && currImageFragment.getMaskImage() != null) {
            currImageFragment.getMaskImage().setVisibility(View.VISIBLE);
        }
    }

    public void showOnlyDate(CompletionCallback completionCallback) {

    }

    public void showOnlyDesc(CompletionCallback completionCallback) {

    }

    /**
     * Fades descText and typeButton from 0.9 to 0 over 300 ms. The callback runs and the blurred
     * image is shown immediately, without waiting for the fade.
     */
    public void singleToExitViews(CompletionCallback completionCallback) {
        exitAnimatorSet = new AnimatorSet();

        descText.setShadowLayer(1, 1, 0.5f, getResources().getColor(R.color.preview_shadow2_color));  // 字体阴影
        ObjectAnimator descAnimator = ObjectAnimator.ofFloat(descText, "alpha", 0.9f, 0);
        ObjectAnimator rateAnimator = ObjectAnimator.ofFloat(typeButton, "alpha", 0.9f, 0);

        exitAnimatorSet.setDuration(300);
        exitAnimatorSet.playTogether(descAnimator, rateAnimator);

        exitAnimatorSet.start();

        exitAnimatorSet.addListener(new SingleCategoryEmptyAnimListener(this));

        if (completionCallback != null) {
            completionCallback.onComplete();
        }

        showBlurImg();
    }

    /**
     * Hides the button and description at once without animation and cancels any pending exit
     * fade. It leaves a new, empty exit set, then runs the callback and shows the blurred image.
     */
    public void singleToModifyDescViews(CompletionCallback completionCallback) {
        typeButton.setInVisiable();

        descText.setVisibility(View.GONE);

        if (exitAnimatorSet != null) {
            exitAnimatorSet.cancel();
        }

        exitAnimatorSet = new AnimatorSet();

        if (completionCallback != null) {
            completionCallback.onComplete();
        }
        showBlurImg();
    }

    /**
     * The callback is ignored; when tryHideDesc's preconditions hold, the hide ends with
     * PullUpShownCallback instead.
     */
    public void singleToPreview(final CompletionCallback completionCallback) {
        tryHideDesc();
    }



    /**
     * Marks the controller selected, so description taps are ignored until shareToSingleViews
     * clears it. The description always moves up by descMarginOffset, the button fades out, and
     * the image shrinks to 0.88 × imageScaleY.
     */
    public void singleToShareViews(final CompletionCallback completionCallback) {
        if (this.animating && shareAnimatorSet != null) {
            shareAnimatorSet.cancel();
        }
        shareAnimatorSet = new AnimatorSet();
        setSelected(true);

        float singleImageHeight = (float) (screenHeight - getResources().getDimensionPixelSize(R.dimen.pic_version_height) * 2);
        float imageScaleY = singleImageHeight * 1f / screenHeight;

        ObjectAnimator imgStateAnimatior = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX", 1f, 0.88f), PropertyValuesHolder.ofFloat("scaleY", 1, imageScaleY));
        imgStateAnimatior.setInterpolator(new OvershootInterpolator(3.0f));
        imgStateAnimatior.setDuration(500);


        // When sharing or downloading with text is turned on, the description stays in place;
        // otherwise it slides out left and the mask fades.
        if (!AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithTxt()) {
            int width = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
            ObjectAnimator textStateAnimator = ObjectAnimator.ofFloat(descText, "translationX", 0, width == 0? -screenWidth2 : -width);

            ObjectAnimator titleHideAnimator = null;
            SingleFragment currImageFragment = getCurrImageFragment();

            if (currImageFragment != null && currImageFragment.getMaskImage() != null) {
                titleHideAnimator = ObjectAnimator.ofFloat(currImageFragment.getMaskImage(), "alpha", 1f, 0);
            }

            textStateAnimator.setDuration(mediumDuration);
            textStateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            if (titleHideAnimator != null) {
                shareAnimatorSet.play(titleHideAnimator);
            }
            shareAnimatorSet.play(textStateAnimator).after(shortDuration);
        }

        ObjectAnimator descTextStateAnimator = ObjectAnimator.ofFloat(descText, "translationY", 0, -descMarginOffset);


        if (com.garvinex.util.network.NetworkUtils.isWifiDataEnable(getApplicationContext())) {
            descTextStateAnimator.setDuration(600);
        } else {
            descTextStateAnimator.setDuration(700);
        }
        descTextStateAnimator.setInterpolator(new OvershootInterpolator(3.0f));
        shareAnimatorSet.play(descTextStateAnimator);

        ObjectAnimator rateHideAnimator = ObjectAnimator.ofFloat(typeButton, "alpha", 1f, 0);
        shareAnimatorSet.play(rateHideAnimator);


        // The image scale starts 350 ms into the set, after the text begins moving.
        shareAnimatorSet.play(imgStateAnimatior).after(350);
        shareAnimatorSet.addListener(new SingleCategoryShowAnimListener(this, completionCallback));

        shareAnimatorSet.start();
    }

    /**
     * Rebinds the pager only when initAdapter is true and both pager and adapter exist.
     */
    public void updateViews(final boolean initAdapter) {
        Logger.error("categoryDataType=====updateViews" + initAdapter);
        if (pager != null && imageAdapter != null && initAdapter) {
            pager.setAdapter(imageAdapter);
        }
    }

}
