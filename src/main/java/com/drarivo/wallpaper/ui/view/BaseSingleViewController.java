/*
 * Hosts a full-screen image pager and turns clear vertical drags on it into panel pulls and
 * wallpaper requests. The image type and shown flag reach the pager id and the adapter only when
 * initViews builds them. After that, setSingleShown passes flag changes on, while setCurrImageType
 * changes only the field. onInterceptTouchEvent decides at the first clear vertical move whether
 * to take a gesture over. onTouchEvent then drives the listeners until release or cancel, and
 * endPull clears the drag state.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.garvinex.device.DeviceUtils2;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.drarivo.wallpaper.ui.adapter.ImagePagerAdapter;
import com.drarivo.wallpaper.ui.grid.SingleFragment;
import com.drarivo.wallpaper.ui.widget.PullToRefreshFillSpeedViewPager;

import java.util.List;

import fr.castorflex.android.flipimageview.library.FlipImageView;

/**
 * Base of the four single-image controllers: a pull-to-refresh pager of full-screen images, the
 * overlay a subclass adds in addContentViews(), the type button that opens the grid, and the
 * downward drag that pulls the panel above the image, and the upward drag that sets the wallpaper
 * where the set-wallpaper listener allows it. The fields are set in initData/initViews,
 * which run inside the constructor, so they carry no initializers.
 */
public abstract class BaseSingleViewController extends BaseViewController {

    /** Ids of the pagers, one per image type, so their fragments find their container. */
    private static final int PAGER_ID_BASE = 0x00ff1000;

    /**
     * The view inside refreshView; every current-item query goes through it, and it is null until
     * initViews runs.
     */
    protected ViewPager pager;
    protected PullToRefreshFillSpeedViewPager refreshView;
    protected ImagePagerAdapter imageAdapter;
    protected FlipImageView typeButton;
    /**
     * Bound to the looper of the thread that runs initData.
     */
    protected Handler handler;
    /**
     * Pixel height for the quarter-screen threshold of both pulls; updateHeight replaces it.
     */
    protected int screenHeight;
    /** Set while the pager is moved by code rather than by a swipe. */
    protected boolean manualSetCurrItem;
    /**
     * Read by initViews for the pager id and the adapter, and by updateNativeDesc as part of the
     * storage key.
     */
    protected int currImageType;
    /** Only the controller on screen lets its pages load their images. */
    protected boolean singleShown;

    protected ImageClickListener imageClickListener;
    protected PageCallbacks modifyDescListener;
    protected SizeChangeListener gridClickListener;
    protected DismissCallback interceptorListener;
    protected VisibilityListener dispatchTouchListener;
    protected ViewPagerCallbacks pullDownListener;
    protected Dismissable setWallpaperListener;

    /**
     * Per-gesture drag state: the start point in raw screen coordinates, which pull was taken
     * over, and a tracker that exists only from takeover to endPull.
     */
    private int touchSlop;
    private float downX;
    private float downY;
    private boolean pullingDown;
    private boolean pullingUp;
    private VelocityTracker velocityTracker;

    public BaseSingleViewController(Context context, android.support.v4.app.FragmentActivity activity, Object... params) {
        super(context, activity, params);
    }

    /**
     * Adds the subclass overlay (date, description) above the pager.
     */
    protected abstract void addContentViews();

    public abstract void showDateWithDesc(boolean withTypeButton, CompletionCallback callback);

    public abstract void hideDateWithDesc(boolean withTypeButton, CompletionCallback callback);

    /**
     * Hides the description for editing; the callback runs once it is hidden.
     */
    public abstract void singleToModifyDescViews(CompletionCallback callback);

    /**
     * The second parameter, when given, tells whether this controller starts on screen.
     */
    @Override
    protected void onPreInit(Object... params) {
        if (params != null && params.length > 1 && params[1] instanceof Boolean) {
            // Only a Boolean at index 1 counts; otherwise the flag keeps its default, false.
            singleShown = (Boolean) params[1];
        }
    }

    @Override
    protected void initData() {
        handler = new Handler();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        screenHeight = AppSettings.getInstance(getApplicationContext()).getRealHeight();
        // A non-positive stored height means none is known, so the device's own screen height is
        // used.
        if (screenHeight <= 0) {
            screenHeight = DeviceUtils2.getScreenHeight(getApplicationContext());
        }
    }

    @Override
    protected void initViews() {
        refreshView = new PullToRefreshFillSpeedViewPager(getContext());
        pager = refreshView.getRefreshableView();
        // Example: image type 3 gives PAGER_ID_BASE + 3, so each type gets its own id.
        pager.setId(PAGER_ID_BASE + currImageType);
        // The adapter keeps this moment's type and shown flag; only the flag can change later,
        // through setSingleShown.
        imageAdapter = new ImagePagerAdapter(activity.getSupportFragmentManager(), currImageType, singleShown);
        pager.setAdapter(imageAdapter);
        addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Later children draw on top, so the overlay goes above the pager, and the type button,
        // added next, goes above the overlay.
        addContentViews();

        float density = getResources().getDisplayMetrics().density;
        // The grid icon is a rounded square with a white outline, drawn in code; at density 3 it
        // is 66 px wide with a 6 px stroke and 9 px corners. The same drawable serves both flip
        // faces and the image, so a flip shows the same icon.
        GradientDrawable gridIcon = new GradientDrawable();
        gridIcon.setShape(GradientDrawable.RECTANGLE);
        gridIcon.setCornerRadius(3 * density);
        gridIcon.setStroke((int) (2 * density), Color.WHITE);
        gridIcon.setSize((int) (22 * density), (int) (22 * density));
        typeButton = new FlipImageView(getContext());
        typeButton.setScaleType(android.widget.ImageView.ScaleType.CENTER);
        typeButton.setDrawable(gridIcon);
        typeButton.setFlippedDrawable(gridIcon);
        typeButton.setImageDrawable(gridIcon);
        int size = (int) (48 * density);
        // A 48 dp touch area in the bottom-right corner with 12 dp margins, so its centre sits 36
        // dp from both edges.
        LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT);
        params.rightMargin = (int) (12 * density);
        params.bottomMargin = (int) (12 * density);
        addView(typeButton, params);
    }

    @Override
    protected void initWidgetActions() {
        typeButton.setOnClickListener(new TypeButtonClickListener(this));
    }

    public SingleFragment getCurrImageFragment() {
        // Null before initViews, and also when the pager has not yet built the current page.
        return imageAdapter == null || pager == null ? null : imageAdapter.getFragment(pager.getCurrentItem());
    }

    public ImageModel getCurrModel() {
        List<ImageModel> images = getImageList();
        int item = getCurrItem();
        // An empty list, or a current item past a list that shrank, gives null instead of an
        // exception.
        return images != null && item >= 0 && item < images.size() ? images.get(item) : null;
    }

    /**
     * Keeps a description chosen or written for the current image: it shows from now on and is
     * stored for the image's next loads. Called by name through SingleCategoryViewController.
     */
    public void updateNativeDesc(String userName, String desc) {
        // Does nothing without a current image. The model object is changed in place, so
        // everything holding it sees the new text, and the stored copy is keyed by image id and
        // current type.
        ImageModel model = getCurrModel();
        if (model != null) {
            model.setNativeDesc(desc);
            model.setNativeDescUsed(true);
            model.setNativeUserName(userName);
            ImageDescDao.saveNativeDesc(model.getId(), currImageType, desc, userName);
        }
    }

    public int getCurrItem() {
        return pager == null ? 0 : pager.getCurrentItem();
    }

    public List<ImageModel> getImageList() {
        return imageAdapter == null ? null : imageAdapter.getImages();
    }

    public int getCurrImageType() {
        return currImageType;
    }

    public void setCurrImageType(int currImageType) {
        this.currImageType = currImageType;
    }

    /**
     * Blurs the current image as the pull-down opens: 0 is sharp, 1 fully blurred.
     */
    public void setImgAlpha(float progress) {
        // Only the current page is blurred; neighbouring pages keep their state.
        SingleFragment fragment = getCurrImageFragment();
        if (fragment != null) {
            fragment.onScrollBlur(progress);
        }
    }

    public void showBlurImg() {
        SingleFragment fragment = getCurrImageFragment();
        if (fragment != null) {
            fragment.animateToBlur(true);
        }
    }

    public void hideBlurImg() {
        SingleFragment fragment = getCurrImageFragment();
        if (fragment != null) {
            fragment.animateToBlur(false);
        }
    }

    public void setSingleShown(boolean singleShown) {
        // The field is set even without an adapter, so an adapter built later starts with it; the
        // adapter rebuilds pages only on a real change.
        this.singleShown = singleShown;
        if (imageAdapter != null) {
            imageAdapter.setSingleShown(singleShown);
        }
    }

    public void updateHeight(int height) {
        screenHeight = height;
    }

    /**
     * Back from the grid: the image turns sharp and the date, description and type button return.
     */
    public void onHideGridClick(CompletionCallback callback) {
        // The image turns sharp first, then the overlay and type button return, and the hook runs
        // last without waiting for the callback.
        hideBlurImg();
        showDateWithDesc(true, callback);
        onHideGridClickEvent();
    }

    /** Hook run when the grid has been hidden. */
    protected void onHideGridClickEvent() {
    }

    /** Hook run when the type button is tapped. */
    protected void onTypeBtnClickEvent() {
    }

    public void setOnDispatchTouchListener(VisibilityListener listener) {
        dispatchTouchListener = listener;
    }

    public void setOnGridClickListener(SizeChangeListener listener) {
        gridClickListener = listener;
    }

    public void setOnImageClickListener(ImageClickListener listener) {
        imageClickListener = listener;
    }

    public void setOnInterceptorListener(DismissCallback listener) {
        interceptorListener = listener;
    }

    public void setOnModifyDescClickListener(PageCallbacks listener) {
        modifyDescListener = listener;
    }

    public void setOnPullDownListener(ViewPagerCallbacks listener) {
        pullDownListener = listener;
    }

    public void setOnSetWallpaperListener(Dismissable listener) {
        setWallpaperListener = listener;
    }

    /**
     * Takes over a mostly vertical downward drag, unless the share layout is up, so the panel
     * above can follow it, and a mostly vertical upward drag while the set-wallpaper listener
     * allows it; other gestures go to the pager.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Each new gesture clears both pull flags and records its start in raw coordinates, which
        // onTouchEvent also measures against.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            pullingDown = false;
            pullingUp = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pullDownListener != null && !isSelected()) {
            float dx = event.getRawX() - downX;
            float dy = event.getRawY() - downY;
            // Example: touchSlop 24, dy 30 and dx 10 pass both checks (30 > 24, 30 > 20); with dx
            // 20 it fails, since 30 is not above 40.
            if (dy > touchSlop && dy > 2 * Math.abs(dx)) {
                pullingDown = true;
                // Returning true hands the rest of the gesture to onTouchEvent and sends a cancel
                // to the pager. Moves made before the takeover are not in the tracker.
                velocityTracker = VelocityTracker.obtain();
                pullDownListener.onReset();
                if (dispatchTouchListener != null) {
                    dispatchTouchListener.onVisibilityChanged(true);
                }
                return true;
            }
            // Checked only when the downward test failed, and canScroll is asked at this moment,
            // not at touch down.
            if (-dy > touchSlop && -dy > 2 * Math.abs(dx) && setWallpaperListener != null && setWallpaperListener.canScroll()) {
                pullingUp = true;
                velocityTracker = VelocityTracker.obtain();
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * While pulling: the drag distance goes to the pull-down listener; on release it is told
     * whether the pull went far or fast enough to open. An upward drag released as far or as
     * fast sets the wallpaper.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullingUp) {
            // Every event of the upward pull is tracked and consumed, so none reaches the pager.
            velocityTracker.addMovement(event);
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                velocityTracker.computeCurrentVelocity(1000);
                // Example: screenHeight 1920 gives a 480 px threshold by integer division. After
                // computeCurrentVelocity(1000) the velocity is in pixels per second, and an upward
                // fling has a negative y velocity, hence the negation; it must exceed four times
                // the minimum fling velocity.
                if (downY - event.getRawY() > screenHeight / 4 || -velocityTracker.getYVelocity()
                        > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 4) {
                    setWallpaperListener.onStart();
                }
            }
            // A cancel ends the pull without setting the wallpaper.
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                endPull();
            }
            return true;
        }
        if (!pullingDown) {
            return super.onTouchEvent(event);
        }
        velocityTracker.addMovement(event);
        // Clamped at 0, so dragging back above the start point reports 0 rather than a negative
        // distance.
        int distance = (int) Math.max(0, event.getRawY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pullDownListener.onPageSelected(distance);
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                // Distance and speed are judged separately and both results are passed on; an
                // upward flick at release has negative velocity, so it never counts as a fling.
                boolean opened = distance > screenHeight / 4;
                boolean fling = velocityTracker.getYVelocity()
                        > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 4;
                pullDownListener.onStateChanged(opened, fling);
                // With neither test passed, the visibility change reported at takeover is
                // reversed.
                if (!opened && !fling && dispatchTouchListener != null) {
                    dispatchTouchListener.onVisibilityChanged(false);
                }
                endPull();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel reports onFinish instead of a release result and always reverses the
                // visibility change.
                pullDownListener.onFinish();
                if (dispatchTouchListener != null) {
                    dispatchTouchListener.onVisibilityChanged(false);
                }
                endPull();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Runs only from the pull branches, where a tracker was obtained; clearing the reference after
     * recycle keeps the pooled tracker from being used again.
     */
    private void endPull() {
        pullingDown = false;
        pullingUp = false;
        velocityTracker.recycle();
        velocityTracker = null;
    }
}
