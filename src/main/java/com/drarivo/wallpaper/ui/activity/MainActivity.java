package com.drarivo.wallpaper.ui.activity;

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
        singleCategoryController = new SingleCategoryViewController(getApplicationContext(), this, getSingleViewData(), getSingleViewState(), getSingleViewOptions(), getSingleViewConfig(), getSharedCategoryData());
        singleBox.addView(singleCategoryController);
        setupSingleBox(singleBox);

        pullDownBox = (FrameLayout) findViewById(R.id.pulldown_box);
        pullDownView = new GeneralSettingFragment(getApplicationContext(), this);
        pullDownBox.addView(pullDownView);
        setupOverlayBox(pullDownBox);

        interceptorView = (InterceptorViewController) findViewById(R.id.interceptor_box);
        setupOverlayBox(interceptorView);

        gridBox = (FrameLayout) findViewById(R.id.grid_box);
        gridCategoryView = new GridCategoryView(getApplicationContext(), this, getSharedCategoryData(), getGridViewData(), getGridViewState());
        gridBox.addView(gridCategoryView);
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
        // singleCategoryController and pullDownView.
        singleCategoryController.setDispatchTouchListener(new PullDownStateListener(this));
        singleCategoryController.setOnPullDownListener(new PullDownTouchListener(this));


        singleCategoryController.setOnImageClickListener(new ViewStateListener(this));

        singleCategoryController.setOnModifyDescClickListener(new ScrollPositionListener(this));
        singleCategoryController.setOnGridClickListener(new GridEventListener(this));
        singleCategoryController.setOnInterceptorListener(new SimpleRefreshListener(this));
        singleCategoryController.setOnSetWallpaperListener(new LockWallpaperListener(this));
        pullDownView.setPullDownClickListener(new WallpaperActionListener(this));
        pullDownView.setOnScrollListener(new MainPullDownScrollListener(this));

        gridCategoryView.getGridViewController().setOnHideGridClickListener(new MainPageCallbacks(this));

    }

    int pendingState = 0;

    FrameLayout appRootBox;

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
