package com.drarivo.wallpaper.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.view.GeneralSettingFragment;
import com.drarivo.wallpaper.ui.view.GridCategoryView;
import com.drarivo.wallpaper.ui.view.InterceptorViewController;
import com.drarivo.wallpaper.ui.view.SingleCategoryViewController;

/**
 * Main screen built from stacked boxes: single category view, pull-down settings, grid and several
 * overlays.
 */
public class MainActivity extends MainBaseActivity {

    @Override
    protected void initViews() {
        super.initViews();
        // Registered on the bus here and unregistered in onDestroy; both must stay paired.
        BusHolder.getBus().register(this);
    }

    @Override
    protected void initListeners() {
        // Boxes are added in layout order; each overlay goes through setupOverlayBox so it starts
        // in the overlay state.
        setContentView(R.layout.activity_main);

        singleBox = (FrameLayout) findViewById(R.id.sing_box);
        wallpaperView = new SingleCategoryViewController(getApplicationContext(), this, getLastEveryDayPosition(), getHotContributePosition(), getPhotographyPosition(), getLastCategoryPosition(), getImageType());
        singleBox.addView(wallpaperView);
        setupSingleBox(singleBox);

        pullDownBox = (FrameLayout) findViewById(R.id.pulldown_box);
        pullDownView = new GeneralSettingFragment(getApplicationContext(), this);
        pullDownBox.addView(pullDownView);
        setupOverlayBox(pullDownBox);

        interceptorView = (InterceptorViewController) findViewById(R.id.interceptor_box);
        setupOverlayBox(interceptorView);

        gridBox = (FrameLayout) findViewById(R.id.grid_box);
        gridView = new GridCategoryView(getApplicationContext(), this, getImageType(), getLastCategoryModel(), getGridPagerItem());
        gridBox.addView(gridView);
        setupGridBox(gridBox);

        shareBox = (FrameLayout) findViewById(R.id.share_box);
        setupOverlayBox(shareBox);

        previewBox = (FrameLayout) findViewById(R.id.preview_box);
        setupOverlayBox(previewBox);

        loginBox = (FrameLayout) findViewById(R.id.login_box);
        setupOverlayBox(loginBox);

        exitAppBox = (FrameLayout) findViewById(R.id.exit_app_box);
        setupOverlayBox(exitAppBox);

        modifyDescBox = (FrameLayout) findViewById(R.id.modify_desc_box);
        setupOverlayBox(modifyDescBox);

        appRootBox = (FrameLayout) findViewById(R.id.app_root_box);

        // The global layout listener runs after the root is measured, when box sizes are known.
        appRootBox.getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutListener(this));
    }

    @Override
    protected void initData() {

        // Listeners are attached in initData, after initListeners has created
        // wallpaperView and pullDownView.
        wallpaperView.setDispatchTouchListener(new PullDownStateListener(this));
        wallpaperView.setOnPullDownListener(new PullDownTouchListener(this));


        wallpaperView.setOnImageClickListener(new ViewStateListener(this));

        wallpaperView.setOnModifyDescClickListener(new ScrollPositionListener(this));
        wallpaperView.setOnGridClickListener(new GridEventListener(this));
        wallpaperView.setOnInterceptorListener(new SimpleRefreshListener(this));
        wallpaperView.setOnSetWallpaperListener(new LockWallpaperListener(this));
        pullDownView.setPullDownClickListener(new WallpaperActionListener(this));
        pullDownView.setOnScrollListener(new MainPullDownScrollListener(this));

        gridView.getGridViewController().setOnHideGridClickListener(new MainPageCallbacks(this));

    }

    int pendingState = 0;

    FrameLayout appRootBox;

    /**
     * Action bar and the masks over the grid and the pull-down; the listeners only show or hide
     * them, so they stay null while the layout has none.
     */
    View actionBarView, gridMaskView, pullDownMaskView;

    /**
     * The single box is the bottom layer and is always shown.
     */
    private void setupSingleBox(FrameLayout box) {
        showView(box);
    }

    /**
     * An overlay box starts gone; it is shown when its view is first needed.
     */
    private void setupOverlayBox(View box) {
        goneView(box);
    }

    /**
     * The grid box stays shown; the grid view in it starts invisible and shows itself.
     */
    private void setupGridBox(FrameLayout box) {
        showView(box);
    }

    /**
     * Pulling the image up shows the preview.
     */
    void onContentExpanded() {
        showPreviewView();
    }

    /**
     * Shrinking the image shows the share views.
     */
    void onContentCollapsed() {
        showShareView();
    }

    /**
     * Opens the description editor at the height of the current description.
     */
    void onDayScrolled(int dayHeight, int type) {
        showModifyDesc(dayHeight, type);
    }

    /**
     * Sets the current image as wallpaper.
     */
    void onLockWallpaperClick() {
        setWallpaper();
    }

    /**
     * Shows the pull-down box with the pull-down view, and stops the tilt panning while it is
     * shown.
     */
    void onPullDownVisibilityChanged(boolean visible) {
        if (visible) {
            showView(pullDownBox);
        } else {
            goneView(pullDownBox);
        }
        setSensorPaused(visible);
    }

    @Override
    protected boolean hasExitAnimation() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregister errors are ignored so destruction always completes.
            BusHolder.getBus().unregister(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
