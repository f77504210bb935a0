/*
 * Drives the single-photo screen: a pager of images with a description text, a type button and a
 * per-image mask, animated between normal, share, modify-description and exit states. Load results
 * reach it through SinglePhotoLoadListener, registered on a GridActivity host, which fills
 * imageAdapter and the description. Transitions share one currentAnimator, and the previous set is
 * cancelled only while isAnimating is set. Listener and callback classes in this package read and
 * write its fields to chain steps; singleToShareViews and shareToSingleViews form a pair, the
 * first shrinking the view and lifting the text, the second reversing it.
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
import com.garvinex.util.log.Logger;
import com.garvinex.device.DeviceUtils2;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.image.ShareImageComposer;
import com.drarivo.wallpaper.ui.customview.AlphaTextView;
import com.drarivo.wallpaper.ui.events.font.FontProgressEvent;
import com.drarivo.wallpaper.ui.widget.ZMDescriptionTextView;

public class SinglePhotoViewController extends
        BaseSingleViewController {
    /**
     * Found in addHeader during initViews; most methods here use it without a null check.
     */
    ZMDescriptionTextView descText;
    RelativeLayout contentBox;
    /**
     * Pager index from the first onPreInit extra; a COMEBACK load shows the description of the
     * image at this index, and only when the list is longer than it.
     */
    protected int initialPosition;
    /**
     * Upward shift of descText in share mode, in pixels: the category description top margin minus
     * the no-date top padding.
     */
    private int descTopOffset;
    /**
     * Milliseconds: longDuration for slide-ins and the share-mode text lift, shortDuration for
     * slide-outs and exit fades, delayDuration before the text starts sliding.
     */
    private final int longDuration = 600;
    private final int shortDuration = 300;
    private final int delayDuration = 100;
    /**
     * Screen width in pixels, the slide distance used when descText's width plus the
     * single_pic_padding dimension comes to zero.
     */
    private int screenWidth5;

    private AnimatorSet exitAnimator;



    /**
     * Index last applied by setCurrItem, compared with the requested index to decide whether the
     * description changes.
     */
    int currentIndex;
    /**
     * Raised by ShareAnimatorListener2 while its set runs; transitions cancel currentAnimator only
     * when this is true.
     */
    boolean isAnimating;
    /**
     * The active transition set, replaced by each transition; addFooter does nothing while it is
     * running.
     */
    private AnimatorSet currentAnimator;
    boolean pageChangeEnabled = true;
    private float pullProgress;

    /**
     * Stays null when the activity is not a GridActivity, in which case no load listener is
     * registered.
     */
    com.drarivo.wallpaper.ui.activity.GridActivity hostActivity;


    public SinglePhotoViewController(Context context,
                                     android.support.v4.app.FragmentActivity sfgManager, int index, boolean flag) {
        super(context, sfgManager, index, flag);
    }

    @Override
    protected void onPreInit(Object... extra) {
        super.onPreInit(extra);
        setCurrImageType(2);
        // The first extra, when present, is the starting pager index; an empty array or a
        // non-Integer value throws inside the try and leaves initialPosition unchanged.
        if (extra != null) {
            try {
                if (extra[0] != null) {
                    initialPosition = (Integer) extra[0];
                }
            } catch (Throwable e) {
            }
        }

        // Load results reach this controller only through a GridActivity host.
        if (activity != null && activity instanceof com.drarivo.wallpaper.ui.activity.GridActivity) {
            hostActivity = (com.drarivo.wallpaper.ui.activity.GridActivity) activity;
            hostActivity.setExtListener(new SinglePhotoLoadListener(this));
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void initViews() {
        super.initViews();
        addHeader();
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();

        // descText, looked up by addHeader in initViews, must exist before these listeners are
        // attached.
        descText.setOnLongClickListener(new DescLongClickListener3(this));
        descText.setOnClickListener(new DescClickListener(this));
        pager.setOnPageChangeListener(new ImagePageChangeListener2(this));
        refreshView.setOnRefreshListener(new ViewPagerRefreshListener(this));

    }


    private void addHeader() {
        screenWidth5 = DeviceUtils2.getScreenWidth(getApplicationContext());
        contentBox = (RelativeLayout) findViewById(R.id.content_box);
        descText = (ZMDescriptionTextView) findViewById(R.id.desc_text);
        descTopOffset = getResources().getDimensionPixelSize(R.dimen.category_desc_margin_top) - getResources().getDimensionPixelSize(R.dimen.desc_no_date_padding_top);
    }


    public void onPullDownScrollTo(float seek) {
        pullProgress = seek;
        descText.setSeek(seek);
        float deltaSeek = 1 - seek;
        // Near the end of a pull the button is snapped fully transparent: seek 0.97 gives
        // deltaSeek 0.03, below 0.05, so alpha becomes 0 instead of 0.03; seek 0.5 gives alpha
        // 0.5.
        if (deltaSeek < 0.05F) {
            deltaSeek = 0;
        }
        typeButton.setAlpha(deltaSeek);
        setImgAlpha(seek);
    }


    @Subscribe
    public void onSharePreviewClickEvent(FontProgressEvent event) {
        Logger.error("onSharePreviewClickEvent=" + event.getProgress());
        // Only progress 2 opens share mode through addFooter; any other event is ignored.
        if (null == event || event.getProgress() != 2) {
            return;
        }

        addFooter();
    }


    /**
     * Enters share mode only when the current fragment's buildCropUrl returns true, the adapter
     * has images and no transition is running. An active pull-down is closed instead; otherwise
     * the listener is told scrolling started, the shrink animation begins and
     * ShowShareViewRunnable follows 700 ms later.
     */
    private void addFooter() {
        com.drarivo.wallpaper.ui.grid.SingleFragment fragment = this.getCurrImageFragment();
        if (null != fragment && fragment.buildCropUrl()) {
            if (imageAdapter.getImageCount() > 0) {
                if (null != currentAnimator && currentAnimator.isRunning()) {
                    return;
                }

                if (imageClickListener != null && imageClickListener.isPullingDown()) {
                    imageClickListener.onClose();
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onScrollStart();
                    }
                    singleToShareViews(null);
                    handler.postDelayed(new ShowShareViewRunnable(this), 700);
                }
            }
        }
    }


    /**
     * Same guards as addFooter except the running-animation check; it signals a touch-down, then
     * slides the description out with PullUpShownCallback3 as the completion callback.
     */
    private void hideDescForPreview() {

        com.drarivo.wallpaper.ui.grid.SingleFragment fragment = this.getCurrImageFragment();
        if (null != fragment && fragment.buildCropUrl()) {
            if (imageAdapter.getImageCount() > 0) {
                if (imageClickListener != null) {
                    imageClickListener.onTouchDown();
                }
                hideDateWithDesc(true, new PullUpShownCallback3(this));
            }
        }
    }


    @Override
    protected void addContentViews() {
        View contentView = inflater.inflate(R.layout.view_controller_single_for_hot_contribute, null);
        this.addView(contentView);
    }



    /**
     * Only updates the description typeface with s; the null check lets it run before addHeader.
     */
    public void notifyDataSetChanged(String s) {
        if (null != descText) {
            descText.updateTypeface(s);
        }

    }


    /**
     * Moves the pager without animation and, when the index differs from currentIndex, shows the
     * new image's description; for example currentIndex 3 and item 5 sets image 5's text and
     * stores 5, while item 3 changes nothing. manualSetCurrItem is raised and pageChangeEnabled
     * lowered during the move, then both are restored.
     */
    public void setCurrItem(int item) {
        try {
            manualSetCurrItem = true;
            pageChangeEnabled = false;

            if (null != pager) {
                pager.setCurrentItem(item, false);
            }
            if (item > currentIndex) {
                updateDescription((ImageModel) imageAdapter.getImages().get(item), true, true);
            } else if (item < currentIndex) {
                updateDescription((ImageModel) imageAdapter.getImages().get(item), true, false);
            }

            pageChangeEnabled = true;
            currentIndex = item;
            manualSetCurrItem = false;

        } catch (Throwable throwable) {

        }
    }


    final void updateDescription(ImageModel model, boolean inPager, boolean rightDirection) {
        if (inPager) {
            setDescription(model);
        } else {
            setDescriptionWithFlag(model, rightDirection);
        }
    }


    final void setDescription(ImageModel model) {
        descText.setText(ImageDescDao.getDescText(getApplicationContext(), model));
    }

    private void setDescriptionWithFlag(ImageModel model, boolean rightDirection) {
        descText.setText(ImageDescDao.getDescText(getApplicationContext(), model));

    }


    public void hideDateWithDescByModifyDesc(CompletionCallback callback) {
        //No Operation
    }

    public void singleToPreview(CompletionCallback callback) {
        hideDescForPreview();
    }


    public void previewToSingleViews(CompletionCallback callback) {

    }

    /**
     * The callback runs synchronously between hiding the views and showing the blur.
     */
    public void singleToModifyDescViews(CompletionCallback callback) {
        typeButton.setInVisiable();
        descText.setVisibility(View.GONE);

        if (callback != null) {
            callback.onComplete();
        }

        showBlurImg();

    }


    /**
     * Reverses singleToModifyDescViews. A null or empty textContent keeps the current text. The
     * callback runs before the type button changes: trackEvent false sets the close icon, true the
     * finish icon, and the button is then flipped and the blur hidden.
     */
    public void modifyDescToSingleViews(final String textContent, final boolean trackEvent, final CompletionCallback callback) {
        if (!TextUtils.isEmpty(textContent)) {
            descText.setText(textContent);
        }
        descText.setVisibility(VISIBLE);

        if (callback != null) {
            callback.onComplete();
        }

        if (!trackEvent) {
            typeButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_close));
        } else {
            typeButton.setImageDrawable(getResources().getDrawable(R.drawable.button_finish));
        }

        typeButton.toggleFlip();

        hideBlurImg();
    }


    public void showDateWidthDescByModifyDesc(CompletionCallback callback) {
        //No Operation
    }


    /**
     * Fades descText and typeButton from 0.9 to 0 over shortDuration with the preview_shadow2
     * shadow colour; the callback runs at once, not when the fade ends, and the blur is shown.
     */
    public void singleToExitViews(CompletionCallback callback) {

        exitAnimator = new AnimatorSet();
        descText.setShadowLayer(1, 1, 0.5f, getResources().getColor(R.color.preview_shadow2_color));
        ObjectAnimator descTextAnimator = ObjectAnimator.ofFloat(descText, "alpha", 0.9f, 0.0f);
        ObjectAnimator typeButtonAnimator = ObjectAnimator.ofFloat(typeButton, "alpha", 0.9f, 0.0f);
        exitAnimator.setDuration(shortDuration);
        exitAnimator.playTogether(descTextAnimator, typeButtonAnimator);
        exitAnimator.start();
        exitAnimator.addListener(new FirstAnimatorIdleListener(this));

        if (callback != null) {
            callback.onComplete();
        }
        showBlurImg();
    }


    /**
     * Counterpart of singleToExitViews: fades both views from 0.1 to 1, restores the
     * preview_shadow colour and hides the blur.
     */
    public void exitToSingleExitViews() {

        exitAnimator = new AnimatorSet();
        descText.setShadowLayer(1, 1, 0.5f, getResources().getColor(R.color.preview_shadow_color));

        ObjectAnimator descTextAnimator = ObjectAnimator.ofFloat(descText, "alpha", 0.1f, 1f);
        ObjectAnimator typeButtonAnimator = ObjectAnimator.ofFloat(typeButton, "alpha", 0.1f, 1f);
        exitAnimator.setDuration(shortDuration);
        exitAnimator.playTogether(descTextAnimator, typeButtonAnimator);
        exitAnimator.addListener(new SecondAnimatorIdleListener(this));
        exitAnimator.start();


        hideBlurImg();
    }


    /**
     * Slides descText left off-screen and fades the current fragment's mask to 0; with trackEvent
     * the type button fades out too. The distance is the text width plus padding, so 600 + 40
     * gives translationX -640. The slide starts delayDuration ms after the set, and
     * HideViewAnimatorListener gets the fragment and callback.
     */
    @Override
    public void hideDateWithDesc(boolean trackEvent, CompletionCallback callback) {
        int curWidth = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        int targetX = - (curWidth == 0 ? screenWidth5 : curWidth);
        if (isAnimating && currentAnimator != null) {
            currentAnimator.cancel();
        }
        currentAnimator = new AnimatorSet();
        ObjectAnimator descAnimator = null;
        // A text already shifted left beyond -10 px is treated as hidden and is not slid again.
        if (descText.getTranslationX() >= -10) {
            descAnimator = ObjectAnimator.ofFloat(descText, "translationX", 0,targetX);
            descAnimator.setDuration(shortDuration);
            descAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        ObjectAnimator datePanelAnimator = null;
        com.drarivo.wallpaper.ui.grid.SingleFragment detail = getCurrImageFragment();
        if (null!=detail){
            View mask = detail.getMaskImage();
            if (null!=mask){
                datePanelAnimator = ObjectAnimator.ofFloat(detail.getMaskImage(),"alpha",1,0f);
            }
        }
        if (descAnimator != null) {
            currentAnimator.play(descAnimator).after(delayDuration);
        }

        if (datePanelAnimator != null) {
            currentAnimator.play(datePanelAnimator);
        }

        if (trackEvent) {
            ObjectAnimator typeAnimator = ObjectAnimator.ofFloat(typeButton, "alpha", 1, 0);
            currentAnimator.play(typeAnimator);
        }
        currentAnimator.addListener(new HideViewAnimatorListener(this,detail,callback));

        currentAnimator.start();
    }

    public void hideOnlyDesc(CompletionCallback callback) {
        //No Operation
    }

    public void hideOnlyDate(CompletionCallback callback) {
        //No Operation
    }


    /**
     * Reverse of hideDateWithDesc: slides descText from its hidden offset back to 0 with overshoot
     * over longDuration after delayDuration, and fades the mask from 0 to 1. Unlike the hide path,
     * the slide is always added here. contentBox and the mask are made visible right after start,
     * so the mask appears at alpha 0 and fades in.
     */
    @Override
    public void showDateWithDesc(boolean trackEvent, CompletionCallback callback) {

        int curWidth = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
        curWidth = curWidth == 0 ? -screenWidth5 : -curWidth;
        if (isAnimating && currentAnimator != null) {
            currentAnimator.cancel();
        }
        currentAnimator = new AnimatorSet();
        ObjectAnimator descAnimator = ObjectAnimator.ofFloat(descText, "translationX", curWidth, 0);
        ObjectAnimator datePanelAnimator = null;
        com.drarivo.wallpaper.ui.grid.SingleFragment detail = getCurrImageFragment();
        if (null!=detail){
            View mask = detail.getMaskImage();
            if (null!=mask){
                datePanelAnimator = ObjectAnimator.ofFloat(detail.getMaskImage(),"alpha",0,1f);
            }
        }
        descAnimator.setDuration(longDuration);
        descAnimator.setInterpolator(new OvershootInterpolator(1.2f));
        if (datePanelAnimator != null) {
            currentAnimator.playTogether(datePanelAnimator);
        }
        currentAnimator.play(descAnimator).after(delayDuration);
        if (trackEvent) {
            ObjectAnimator typeAnimator = ObjectAnimator.ofFloat(typeButton, "alpha", 0, 1);
            currentAnimator.playTogether(typeAnimator);
        }
        currentAnimator.addListener(new ShowViewAnimatorListener(this,detail,callback));
        currentAnimator.start();
        contentBox.setVisibility(View.VISIBLE);
        if (null!=detail && null!=detail.getMaskImage()){
            detail.getMaskImage().setVisibility(View.VISIBLE);
        }

    }

    public void showOnlyDesc(CompletionCallback callback) {
        //No Operation
    }

    public void showOnlyDate(CompletionCallback callback) {
        //No Operation
    }


    public AlphaTextView getDescText() {
        return this.descText;
    }

    public int getWordHeight() {
        return getResources().getDimensionPixelSize(R.dimen.category_desc_margin_top);
    }


    /**
     * Composes the share image from the current model's image URL, its description from
     * ImageDescDao, the bitmap and descText; with no current model nothing is composed and the
     * callback is not called.
     */
    public void makeMixByShareWallpaper(Bitmap bitmap, MixResultCallback callback) {
        ImageModel currModel = getCurrModel();
        if (currModel != null) {
            String imageUrl = WallpaperDownloadHelper.buildImageUrl(getApplicationContext(),currModel);
            ShareImageComposer.composeWithDefaultTemplate(getApplicationContext(), imageUrl, ImageDescDao.getDescText(getApplicationContext(), currModel),
                    bitmap, this.descText, 2, callback);
        }
    }

    public void makeMixByDownloadWallpaper(Bitmap bitmap, MixResultCallback callback) {
        ImageModel currModel = getCurrModel();
        if (currModel != null) {
            String imageUrl = WallpaperDownloadHelper.buildAltImageUrl(getApplicationContext(),currModel);
            ShareImageComposer.composeWithDefaultTemplateAlt(getApplicationContext(), imageUrl, ImageDescDao.getDescText(getApplicationContext(), currModel),
                    bitmap, this.descText, 2, callback);
        }
    }




    /**
     * Re-setting the adapter on refresh makes the pager rebuild its pages; nothing happens without
     * a pager and adapter.
     */
    public void updateViews(boolean refresh) {
        if (pager != null && imageAdapter != null) {
            if (refresh) {
                pager.setAdapter(imageAdapter);
            }
        }
    }


    /**
     * Leaves share mode: clears selected, scales the view back to 1 from 0.88 and scaleY over 500
     * ms, fades the type button in, and drops descText back when it is lifted. The callback runs
     * right after start, not at the end.
     */
    public void shareToSingleViews(CompletionCallback callback) {

        if (isAnimating && currentAnimator != null) {
            currentAnimator.cancel();

        }

        setSelected(false);
        currentAnimator = new AnimatorSet();
        ObjectAnimator popAnimator = null;
        // Fraction of the screen height left after removing two pic_version_height strips; for a
        // 1920 px screen and 120 px strips it is 1680 / 1920 = 0.875.
        float scaleY = (float) (screenHeight - 2 * getResources().getDimensionPixelSize(R.dimen.pic_version_height)) * 1.0F / (float) screenHeight;
        popAnimator = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{0.88F, 1.0F}), PropertyValuesHolder.ofFloat("scaleY", new float[]{scaleY, 1.0F})});


        if (descText.getTranslationY() < 0) {
            ObjectAnimator descAnimator = ObjectAnimator.ofFloat(descText, "translationY", -descTopOffset, 0);
            // The drop takes longDuration on Wi-Fi and 100 ms longer otherwise.
            if (com.garvinex.util.network.NetworkUtils.isWifiDataEnable(getApplicationContext())) {
                descAnimator.setDuration(longDuration);
            } else {
                descAnimator.setDuration(longDuration + 100);
            }
            descAnimator.setInterpolator(new OvershootInterpolator(2.5f));
            currentAnimator.play(descAnimator);
        }
        popAnimator.setInterpolator(new OvershootInterpolator(2));
        popAnimator.setDuration(500);

        ObjectAnimator typeAnimator = ObjectAnimator.ofFloat(typeButton, "alpha", 0, 1);
        currentAnimator.play(typeAnimator);
        currentAnimator.play(popAnimator);
        currentAnimator.addListener(new EmptyAnimatorListener(this));

        currentAnimator.start();


        if (callback != null) {
            callback.onComplete();
        }
    }


    /**
     * Enters share mode: marks the view selected and builds one set. Without share-with-text,
     * descText slides left off-screen after delayDuration while the mask fades. In every case
     * descText lifts by descTopOffset, the type button fades out, and the shrink to 0.88 and
     * scaleY starts 350 ms in; ShareAnimatorListener2 finishes the sequence and runs the callback.
     */
    public void singleToShareViews(CompletionCallback callback) {
        if (isAnimating && currentAnimator != null) {
            currentAnimator.cancel();
        }
        currentAnimator = new AnimatorSet();
        setSelected(true);

        float scaleY = (float) (screenHeight - 2 * getResources().getDimensionPixelSize(R.dimen.pic_version_height)) * 1.0F / (float) screenHeight;
        ObjectAnimator popAnimator = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0F, 0.88F}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0F, scaleY})});
        popAnimator.setInterpolator(new OvershootInterpolator(3));
        popAnimator.setDuration(500);
        if (!AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithTxt()) {
            int curWidth = descText.getWidth() + getResources().getDimensionPixelSize(R.dimen.single_pic_padding);
            curWidth = curWidth == 0 ? -screenWidth5 : -curWidth;
            ObjectAnimator descAnimator = ObjectAnimator.ofFloat(descText, "translationX", 0, curWidth);
            ObjectAnimator datePanelAnimator = null;
            com.drarivo.wallpaper.ui.grid.SingleFragment detail = getCurrImageFragment();
            if (null!=detail){
                View mask = detail.getMaskImage();
                if (null!=mask){
                    datePanelAnimator = ObjectAnimator.ofFloat(detail.getMaskImage(),"alpha",1,0f);
                }
            }
            descAnimator.setDuration(shortDuration);
            descAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            if (null != datePanelAnimator) {

                currentAnimator.playTogether(datePanelAnimator);
            }
            currentAnimator.play(descAnimator).after(delayDuration);
        }

        ObjectAnimator descAnimator = ObjectAnimator.ofFloat(descText, "translationY", 0, -descTopOffset);
        if (com.garvinex.util.network.NetworkUtils.isWifiDataEnable(getApplicationContext())) {
            descAnimator.setDuration(longDuration);
        } else {
            descAnimator.setDuration(longDuration + 100);
        }

        descAnimator.setInterpolator(new OvershootInterpolator(3));


        currentAnimator.play(descAnimator);


        ObjectAnimator typeAnimator = ObjectAnimator.ofFloat(typeButton, "alpha", 1, 0);

        currentAnimator.play(typeAnimator);
        // The 350 ms delay starts the shrink after the text lift and fade are under way.
        currentAnimator.play(popAnimator).after(350);

        currentAnimator.addListener(new ShareAnimatorListener2(this,callback));

        currentAnimator.start();
    }



}
