/*
 * Shows one wallpaper page: a wide image in a horizontally scrolling SensorViewController, with a
 * second layer that fades in as a blur. createView wires the views and calls startImageLoad. The
 * image then flows through ImageLoadListener, DecodeThread and a posted runnable into
 * setLoadedBitmap. The listener, the error runnable and setLoadedBitmap check ready, which
 * onDestroyView sets, so results that arrive late are recycled instead of shown. Scrolling is
 * driven by sensor input, page offsets and a five-stop snap, and the blur methods cross-fade the
 * two layers.
 */
package com.drarivo.wallpaper.ui.grid;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.download.BitmapLoader;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.image.NumberUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.PageStateChecker;
import com.drarivo.wallpaper.ui.customview.AlphaImageView;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.sensor.SensorViewController;
import com.garvinex.util.log.Logger;
import com.garvinex.util.storage.StorageUtils;

import java.io.File;

/**
 * 单图界面
 */
public class SingleFragment extends AbstractImageFragment {
    private View rootView;
    AlphaImageView contentImage, blurImage;
    ProgressBar progressBar;
    /**
     * Built with the fragment, so its posts run on the thread that created it. The worker threads
     * here route every view change through it.
     */
    Handler handler = new Handler();
    /**
     * Set by loadImage. True means the image already exists as a file in the wallpaper images
     * directory under its generated name, so DecodeThread and setLoadedBitmap skip copying it.
     */
    boolean isLocalCached = false;
    /**
     * Created in initData and used by loadImage to turn imageUrl into a local file name.
     */
    private com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator fileNameBuilder;
    /**
     * currentBitmap is the sharp image and blurBitmap the blur layer's image. onDestroyView
     * recycles both when they are set and not yet recycled.
     */
    Bitmap currentBitmap, blurBitmap;
    /**
     * Set by setScrollState and reset to NONE by buildScaledUrl.
     */
    private ScrollDirection scrollState = ScrollDirection.NONE;
    /**
     * The snap animation from buildScaledUrl, which cancels the old one before starting a new one.
     */
    private ObjectAnimator scrollAnimator;
    private SensorViewController sensorView;
    private ImageView maskImage;
    TextView failText;

    private void startImageLoad() {
        // Loads only while the view is not yet destroyed, the loader exists and the page is marked
        // as shown. The spinner appears at once, and the load starts 100 ms later.
        if (!ready && imageLoader != null && singleShown) {
            Logger.error("imageloadData imageUrl=" + imageUrl + (imageType == 0 ? "每日最美" : "热门投稿") + ",currImageType=" + imageType);
            progressBar.setVisibility(View.VISIBLE);
            handler.postDelayed(new LoadImageTask(this), 100);
        }
    }

    final void loadImage() {
        try {
            // Any exception while checking the path leaves isLocalCached unchanged, which is false
            // when the fragment is new.
            isLocalCached = StorageUtils.isFile(WallpaperPathManager.getImagesDir(getAppContext()) + File.separator + fileNameBuilder.generate(imageUrl));
        } catch (Exception ignored) {
        }
        imageLoader.loadImage(imageUrl, displayOptions, new ImageLoadListener(this));
    }

    final void cacheImageAsync() {
        new CacheImageThread(this).start();
    }

    final void scrollToCenter() {
        // For example, an extraWidth of 600 gives a start position of 300. When there is no extra
        // width, nothing scrolls.
        if (extraWidth > 0) {
            int startX = (int) (extraWidth / 2.0F);
            sensorView.sensorScrollTo(startX);
        }
    }

    public static SingleFragment newInstance(int position, ImageModel model, int type, boolean isSingleShown) {
        // The arguments are stored in the fragment's Bundle, which Android restores when it
        // recreates the fragment.
        SingleFragment newFragment = new SingleFragment();
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        args.putInt("position", position);
        args.putInt("curr_image_type", type);
        args.putBoolean("is_single_shown", isSingleShown);
        newFragment.setArguments(args);
        return newFragment;
    }

    void setLoadedBitmap(Bitmap bitmap) {
        // Once ready is true, the view is gone, so the bitmap is recycled rather than shown. If
        // the file was not already stored locally, caching is still attempted.
        if (ready) {
            currentBitmap = bitmap;
            if (currentBitmap != null && !currentBitmap.isRecycled()) {
                currentBitmap.recycle();
                currentBitmap = null;
            }
            if (!isLocalCached) {
                cacheImageAsync();
            }
        } else {
            progressBar.setVisibility(View.GONE);
            failText.setVisibility(View.GONE);
            currentBitmap = bitmap;
            // The content layer fades in over 300 ms, whether the result is an image or the
            // failure text.
            Animation contentAnim = AnimationUtils.loadAnimation(getAppContext(), android.R.anim.fade_in);
            contentAnim.setDuration(300);
            contentImage.startAnimation(contentAnim);
            // A null or recycled bitmap clears the content layer, shows the failure text and logs
            // the problem off the main thread.
            if (bitmap == null || bitmap.isRecycled()) {
                contentImage.setImageBitmap(null);
                failText.setVisibility(View.VISIBLE);
                new NullBitmapLogThread(this).start();
            } else {
                if (ready) {
                    contentImage.setImageBitmap(null);
                    failText.setVisibility(View.VISIBLE);
                } else {
                    contentImage.setImageBitmap(bitmap);
                    // Starts the blur only when the host activity reports this position as the
                    // current page and no usable blur bitmap exists yet.
                    if (getActivity() != null && getActivity() instanceof PageStateChecker && ((PageStateChecker) getActivity()).isCurrentPage(position)) {
                        if (blurBitmap == null || blurBitmap.isRecycled()) {
                            animateToBlur(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void afterViewCreated() {
        Logger.error("sddddddddddd  onPreSingleToShareViews=initWidgetActions");
        // Touch, click and long-click handling all go on the root view.
        rootView.setOnTouchListener(new ImageTouchListener(this));
        rootView.setOnClickListener(new ImageClickListener(this));
        rootView.setOnLongClickListener(new ImageLongClickListener(this));
    }

    /**
     * Returns currentBitmap as it is, which may be null or recycled. buildCropUrl is the check for
     * a usable bitmap.
     */
    public Bitmap initImageConfig() {
        return currentBitmap;
    }

    /**
     * Snaps the scroll position to the nearest of five stops (0, 1/4, 1/2, 3/4 and all of
     * extraWidth) and returns the stop index 0 to 4. For example, with extraWidth 800 the
     * thresholds are 100, 300, 500 and 700, so a scrollX of 350 animates to 400 and returns 2.
     */
    public int buildScaledUrl() {
        int currScrollIndex = 0;
        // Clears the scroll state and cancels a running snap, so two animators never drive scrollX
        // at once.
        scrollState = ScrollDirection.NONE;
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (extraWidth > 0) {
            if (sensorView.getScrollX() <= (extraWidth * 1 / 8.0)) {
                scrollAnimator = ObjectAnimator.ofInt(sensorView, "scrollX", 0);
                scrollAnimator.setDuration(100);
                scrollAnimator.start();
                // The ObjectAnimator moves scrollX over 100 ms, while updateScrollX records the
                // target right away so the sensor view's own position matches the snap.
                sensorView.updateScrollX(0);
                currScrollIndex = 0;
            } else if (sensorView.getScrollX() <= extraWidth * 3 / 8f) {
                scrollAnimator = ObjectAnimator.ofInt(sensorView, "scrollX", (int) (extraWidth * 1 / 4f));
                scrollAnimator.setDuration(100);
                scrollAnimator.start();
                sensorView.updateScrollX((int) (extraWidth * 1 / 4f));
                currScrollIndex = 1;
            } else if (sensorView.getScrollX() <= extraWidth * 5 / 8f) {
                scrollAnimator = ObjectAnimator.ofInt(sensorView, "scrollX", (int) (extraWidth * 1 / 2f));
                scrollAnimator.setDuration(100);
                scrollAnimator.start();
                sensorView.updateScrollX((int) (extraWidth * 1 / 2f));
                currScrollIndex = 2;
            } else if (sensorView.getScrollX() <= extraWidth * 7 / 8f) {
                scrollAnimator = ObjectAnimator.ofInt(sensorView, "scrollX", (int) (extraWidth * 3 / 4f));
                scrollAnimator.setDuration(100);
                scrollAnimator.start();
                sensorView.updateScrollX((int) (extraWidth * 3 / 4f));
                currScrollIndex = 3;
            } else {
                scrollAnimator = ObjectAnimator.ofInt(sensorView, "scrollX", extraWidth);
                scrollAnimator.setDuration(100);
                scrollAnimator.start();
                sensorView.updateScrollX(extraWidth);
                currScrollIndex = 4;
            }
            return currScrollIndex;
        }
        // With no extra width there is nothing to scroll, and 2 is the middle stop's index.
        return 2;
    }

    public boolean buildCropUrl() {
        // True only when currentBitmap is set and not recycled.
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            return true;
        } else {
            return false;
        }
    }

    public ImageView getMaskImage() {
        return maskImage;
    }

    public File getImageFile() {
        // ImageLoader's disk-cache file for imageUrl, or whatever the cache returns when it has no
        // entry.
        return ImageLoader.getInstance().getDiskCache().get(imageUrl);
    }

    public int getScrollRatio() {
        // Converts the view scroll offset to bitmap pixels as scrollX × bitmap width /
        // targetWidth, truncated. For example, 200 × 2160 / 1440 gives 300. It needs a non-null
        // currentBitmap.
        double rate = (sensorView.getScrollX() * currentBitmap.getWidth() * 1.0) / targetWidth;
        return (int) rate;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_single_home, container, false);
        sensorView = (SensorViewController) rootView.findViewById(R.id.horizontal_scrollView);
        contentImage = (AlphaImageView) rootView.findViewById(R.id.content_img);
        // The content layer starts fully sharp and the blur layer hidden. The "none" tag tells
        // onScrollBlur and animateToBlur that no blur load has started yet.
        contentImage.setSeek(1.0f);
        ViewGroup.LayoutParams lp = contentImage.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(targetWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp.width = targetWidth;
        }
        contentImage.requestLayout();
        blurImage = (AlphaImageView) rootView.findViewById(R.id.content_img2);
        blurImage.setSeek(0.0f);
        blurImage.setTag("none");
        lp = blurImage.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(targetWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp.width = targetWidth;
        }
        blurImage.requestLayout();

        // Gives the scroller the visible width and how far it may scroll past it, starting at 0.
        sensorView.updateData(targetWidth, extraWidth, 0);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        maskImage = (ImageView) rootView.findViewById(R.id.pic_mask_img);

        failText = (TextView) rootView.findViewById(R.id.img_fail_text);
        failText.setVisibility(View.GONE);

        // The centring scroll runs 30 ms after createView has returned the view.
        handler.postDelayed(new ScrollToCenterTask(this), 30);
        startImageLoad();
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        // loadImage depends on fileNameBuilder, so initData must run before the first load.
        fileNameBuilder = new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onScrollBlur(float progress) {
        // Cross-fades by progress: content gets 1 − progress and blur gets progress. For example,
        // 0.25 gives 0.75 and 0.25, and the visible controls fade with the content.
        contentImage.setHideSeek(1 - progress, 0.0f);
        blurImage.setShowSeek(progress, 0.5f);
        setControlsAlpha(1 - progress);


        // From progress 0.1 onward, with a usable sharp bitmap, a blur load starts once. The
        // "blur" tag blocks repeats, and the sharp bitmap fills the blur layer until the load
        // returns.
        if (progress >= 0.1f && currentBitmap != null && !currentBitmap.isRecycled() && !blurImage.getTag().equals("blur")) {
            blurImage.setTag("blur");
            if (blurBitmap == null || blurBitmap.isRecycled()) {
                blurImage.setImageBitmap(currentBitmap);
            }
            BitmapLoader.getInstance(getAppContext()).loadBitmap(imageUrl, new BitmapLoadCallback(this));
        }
    }

    public void setScrollState(float senserX, ScrollDirection state) {
        // Ignored until createView has found the sensor view. NONE stops any scrolling in
        // progress, and any other state scrolls by the sensor value.
        if (sensorView != null) {
            scrollState = state;

            Logger.error("scrollBySensor=====" + senserX + "," + state + "," + extraWidth);
            if (state == ScrollDirection.NONE) {
                sensorView.forceFinished();
            } else {
                sensorView.scrollBySenser(senserX);
            }
        }
    }

    public void scrollByOffset(int index, float offset) {
        // Maps a page index and offset to a scroll position in quarter-steps of extraWidth. With
        // extraWidth 800, index 1 starts at 200 and the rounded offset adds its share of another
        // 200. Only positive offsets act.
        if (offset > 0 && (extraWidth > 0)) {

            float radio = extraWidth / 4f;
            float start = index * radio;
            int toScroll = (int) (start + radio * NumberUtil.round2(offset));

            sensorView.sensorScrollTo(toScroll);
        }
    }

    boolean isMoved(Point downPoint, Point point) {
        // Counts as moved once either axis goes past touchSlop. For example, with a slop of 8, a
        // change of 10 on x alone is enough.
        return (Math.abs(downPoint.x - point.x) > touchSlop) || (Math.abs(downPoint.y - point.y) > touchSlop);
    }

    //seting view alpha
    private void setControlsAlpha(float alpha) {
        // Only visible controls get the new alpha. Hidden ones keep theirs until they are visible
        // during a later call.
        if (failText.getVisibility() == View.VISIBLE) {
            failText.setAlpha(alpha);
        }
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setAlpha(alpha);
        }
    }

    public void animateToBlur(boolean isBlur) {
        if (isBlur) {
            setControlsAlpha(0.0f);
        } else {
            setControlsAlpha(1.0f);
        }
        // Blurring needs a usable sharp bitmap. Without one, even a request to blur runs the
        // sharpening animation.
        if (isBlur && currentBitmap != null && !currentBitmap.isRecycled()) {

            AnimatorSet animSet = new AnimatorSet();
            // Both animators are added separately with no ordering, so they run together for 300
            // ms. The end listener then fixes the seek values.
            animSet.play(ObjectAnimator.ofFloat(contentImage, "alpha", 1f, 0f));
            animSet.play(ObjectAnimator.ofFloat(blurImage, "alpha", 0f, 0.5f));
            animSet.setDuration(300);
            animSet.addListener(new BlurAnimationListener(this));
            animSet.start();

            // Same one-time guard as onScrollBlur: the tag stops repeat blur loads, and the sharp
            // bitmap fills in until blurBitmap arrives.
            if (!blurImage.getTag().equals("blur")) {
                blurImage.setTag("blur");
                if (blurBitmap == null || blurBitmap.isRecycled()) {
                    blurImage.setImageBitmap(currentBitmap);
                }
                BitmapLoader.getInstance(getAppContext()).loadBitmap(imageUrl, new BlurBitmapCallback(this));
            }
        } else {
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(ObjectAnimator.ofFloat(contentImage, "alpha", 0f, 1f));
            animSet.play(ObjectAnimator.ofFloat(blurImage, "alpha", 0.5f, 0.0f));
            animSet.setDuration(300);
            animSet.addListener(new SharpAnimationListener(this));
            animSet.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page span and the bus registration both begin here and end in onPause, so
        // this page gets bus events only while resumed.
        MobclickAgent.onPageStart("SingleFragment"); //单页面统计
        BusHolder.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SingleFragment");
        // Any exception from unregistering is swallowed, so onPause always completes.
        try {
            BusHolder.getBus().unregister(this);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onDestroyView() {
        Animation exitAnim = AnimationUtils.loadAnimation(getAppContext(), android.R.anim.fade_out);
        exitAnim.setDuration(300);
        contentImage.startAnimation(exitAnim);
        super.onDestroyView();
        // From here on, pending load callbacks see ready and recycle their bitmaps instead of
        // displaying them.
        ready = true;
        Logger.error("sddddddddddd onDestroyView=" + imageModel.getDesc());
        // The image views let go of their bitmaps before those bitmaps are recycled, so they never
        // draw a recycled bitmap.
        contentImage.setImageBitmap(null);
        blurImage.setImageBitmap(null);
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            Logger.error("imageloadData onDestroyView imageUrl=" + imageModel.getDesc() + (imageType == 0 ? "每日最美" : "热门投稿"));
            currentBitmap.recycle();
            currentBitmap = null;
        }
    }


}
