/*
 * Hosts a GridViewController inside a root layout and drives the slide animations that show and
 * hide the grid, its category panel and the tab strip. The tag on categoryBox holds a ViewState.
 * The controller callbacks, isGridShown and GridClickListener all read and write it, so back
 * presses and taps step through CATEGORY_CHILD, CATEGORY and GRID. initViews adds gridController
 * to the layout and reads its child views, so onPreInit, which creates it, has to run first.
 * Hiding starts from isGridShown or a FadeOutEvent and finishes through HideAnimatorListener and
 * HideGridRunnable; showing starts from onShowGridViewEvents.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brixd.wallpager.R;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.events.font.FadeOutEvent;
import com.drarivo.wallpaper.ui.widget.MyTabWidget;
import com.drarivo.wallpaper.ui.widget.OnTabScrollListener;

import java.util.List;

public class GridCategoryView extends BaseViewController {
    /**
     * Created once in onPreInit. It owns the grid, the left menu and the category child views that
     * the animations here move.
     */
    GridViewController gridController;
    /** 当前的类别 */
    private int gridType;
    /** 当前显示的分类数据模型 */
    private CategoryModel categoryModel;
    /**
     * Passed unchanged to the GridViewController constructor.
     */
    private int mode;
    /** 类别模块，可滑动 */
    RelativeLayout categoryBox;
    /** 按钮状态背景 */
    RelativeLayout backgroundBox;
    /** 用于设置单独的动画 */
    private View topBarBox;
    /** tabwidget，可滑动 */
    protected MyTabWidget tabWidget;
    /**
     * Scaled together with backgroundBox by GridTouchListener for the press effect.
     */
    View tabButtonBox;
    /**
     * Pixel width of one tab; tab scroll offsets are multiples of it, with categoryWidth showing
     * the middle tab and 2 * categoryWidth the third.
     */
    int categoryWidth;
    /**
     * Shown only while the tab strip is scrolled at least one and a half tabs; see onTabScrolled.
     */
    ViewGroup thirdTab;
    private int screenHeight;
    /**
     * Touch flags shared with GridTouchListener and its animator listeners. pressed holds from the
     * start to the end of the press-down animation, and animating holds while either scale
     * animation runs. releasePending records an up or cancel that arrived during press-down, so
     * the scale-down runs once press-down ends.
     */
    boolean pressed;
    boolean animating;
    boolean releasePending;

    /**
     * The last withAnimate value passed to onShowGridViewEvents; a back press at grid level hides
     * with this as the position.
     */
    private int currentIndex = 0;

    /**
     * Posts the delayed start of the show animation and the delayed controller call after a hide.
     */
    Handler handler = new Handler();

    public GridViewController getGridViewController() {
        return gridController;
    }

    /**
     * onPreInit reads gridType, categoryModel and mode back from its params array in this same
     * order, as indices 0, 1 and 2.
     */
    public GridCategoryView(Context context, android.support.v4.app.FragmentActivity ft,
                            int gridType, CategoryModel categoryModel, int mode) {
        super(context, ft, gridType, categoryModel, mode);
    }

    @Override
    protected void onPreInit(Object... params) {
        // Any Throwable from these casts or from the controller setup is caught and dropped, so a
        // params array in another order leaves gridController as it was.
        try {
            this.gridType = (Integer) params[0];
            this.categoryModel = (CategoryModel) params[1];
            this.mode = (Integer) params[2];
            // The null check keeps controller creation and listener registration to a single time,
            // even if onPreInit runs again.
            if (null == gridController) {
                gridController = new GridViewController(
                        getContext(), activity, this.gridType,
                        this.categoryModel, this.mode);
                gridController.setOnMyScrollListener(new ScrollListener() {
                    @Override
                    public void onScrolled(int scrollX, float factor) {
                    }

                    @Override
                    public void onOpenChanged(boolean isOpen) {
                        if (isOpen) {
                            categoryBox.setTag(ViewState.CATEGORY);
                        } else {
                            categoryBox.setTag(ViewState.GRID);
                        }
                    }
                });
                gridController.setOnGridCategoryClickListener(new GridCategoryClickListener() {
                    @Override
                    public void onCategoryDataUpdated() {
                        backgroundBox.setBackgroundResource(R.drawable.icon_bg_category);
                        categoryBox.setTag(ViewState.CATEGORY);
                        gridController.openLeftMenuByHandle();
                    }

                    @Override
                    public void onCategoryChildShow() {
                        backgroundBox.setBackgroundResource(R.drawable.icon_category_bg_back);
                        // Scrolling two tab widths reveals the third tab. For example, with
                        // categoryWidth 100 the strip goes to 200, which is at least 150, so
                        // onTabScrolled makes thirdTab visible.
                        tabWidget.smoothScrollTo(categoryWidth * 2, 500);
                        categoryBox.setTag(ViewState.CATEGORY_CHILD);
                    }
                });
            }
        } catch (Throwable th) {
        }
    }

    @Override
    protected void initData() {
        // Used below as the off-screen distance for content views, screenHeight - tabHeight.
        screenHeight = DeviceUtils2.getScreenHeight(getContext());
    }

    @Override
    protected void initViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_controller_grid_root, this);
        FrameLayout frameContentBox = (FrameLayout) v.findViewById(R.id.grid_category_root_content_box);
        // Needs gridController from onPreInit; the getters used further down also read its
        // inflated children.
        frameContentBox.addView(gridController);
        // Starts hidden; onShowGridViewEvents makes it visible.
        setVisibility(View.INVISIBLE);

        topBarBox = v.findViewById(R.id.grid_category_root_top_bar_box);

        tabWidget = (MyTabWidget) v.findViewById(R.id.grid_category_root_tabwidget);
        tabButtonBox = v.findViewById(R.id.grid_category_tabwidget_btn_box);
        categoryWidth = getResources().getDimensionPixelSize(R.dimen.grid_category_width_height);
        thirdTab = (ViewGroup) v.findViewById(R.id.grid_category_root_tabwidget_tab3);
        tabWidget.setOnTabScrollListener(new OnTabScrollListener() {
            @Override
            public void onTabScrolled(float scrollX) {
                // Example with categoryWidth 100: scrollX 150 shows the third tab, and 149 hides
                // it.
                if (scrollX >= 1.5 * categoryWidth) {
                    thirdTab.setVisibility(View.VISIBLE);
                } else {
                    thirdTab.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Starts one tab width in, on the middle tab. The 10 ms duration makes it almost instant.
        tabWidget.smoothScrollTo(categoryWidth, 10);

        categoryBox = (RelativeLayout) v.findViewById(R.id.grid_category_root_box);
        // Initial state is GRID; click and back-press handling branch on this tag.
        categoryBox.setTag(ViewState.GRID);
        backgroundBox = (RelativeLayout) v.findViewById(R.id.grid_bg_category_root_box);
        backgroundBox.setBackgroundResource(R.drawable.icon_bg_category);

        int tabHeight = getResources().getDimensionPixelOffset(R.dimen.grid_tab_height);
        // Moves every view to its hidden offset so the first show animation starts where its
        // from-values expect. The controller's top bar moves up 2 * getListTo(). categoryBox, this
        // view's own top bar and the tab widget move up tabHeight. Content views move down
        // screenHeight - tabHeight, and the contribute views move down by tabHeight or their own
        // height.
        AnimatorSet set = new AnimatorSet();

        View topBarBox = gridController.getTopBarBox();
        Logger.error("topBarBox.getHeight()===22==" + topBarBox.getHeight());
        if (topBarBox != null) {
            Logger.error("topBarBox.getHeight()==33===" + topBarBox.getHeight());
            set.play(ObjectAnimator.ofFloat(gridController.getTopBarBox(), "translationY", 0
                    , -2.0F * gridController.getListTo()));
        }
        set.play(ObjectAnimator.ofFloat(categoryBox, "translationY", 0, -tabHeight));
        set.play(ObjectAnimator.ofFloat(this.topBarBox, "translationY", 0, -tabHeight));
        set.play(ObjectAnimator.ofFloat(tabWidget, "translationY", 0, -tabHeight));

        View categoryChildTitleView = gridController.getCategoryChildTitleView();
        if (null != categoryChildTitleView)
            set.play(ObjectAnimator.ofFloat(categoryChildTitleView, "translationY", 0, -tabHeight));

        View categoryChildContentView = gridController.getCategoryChildContentView();
        if (null != categoryChildContentView)
            set.play(ObjectAnimator.ofFloat(categoryChildContentView, "translationY", 0, screenHeight - tabHeight));

        View categoryChildContributeView = gridController.getCategoryChildContributeView();
        if (null != categoryChildContributeView)
            set.play(ObjectAnimator.ofFloat(categoryChildContributeView, "translationY", 0, categoryChildContributeView.getHeight()));

        final ViewGroup contentBox = gridController.getContentBox();
        if (null != contentBox)
            set.play(ObjectAnimator.ofFloat(contentBox, "translationY", 0, screenHeight - tabHeight));
        final View contributeBox = gridController.getContributeBox();
        if (null != contributeBox)
            set.play(ObjectAnimator.ofFloat(contributeBox, "translationY", 0, tabHeight));

        // A 5 ms duration makes this a near-instant jump rather than a visible animation.
        set.setDuration(5);
        set.start();
    }

    @Override
    protected void initWidgetActions() {
        /** 块缩放的效果 */
        categoryBox.setOnTouchListener(new GridTouchListener(this));

        /** 块的点击监听 */
        categoryBox.setOnClickListener(new GridClickListener(this));
    }

    /** 判断grid是否显示，如果显示就按当前状态逐级关闭，没显示，啥也不做 */
    public boolean isGridShown() {
        // Returns true whenever this view is visible, even when RapidClickGuard.isRapidClick(500)
        // returns true and nothing changes. Each accepted back press goes back only one level.
        boolean isShow;
        if (getVisibility() == View.VISIBLE) {
            isShow = true;
            if (!RapidClickGuard.isRapidClick(500)) {
                Logger.error("categoryBox.getTag()  66666====" + categoryBox.getTag().toString());
                // Tags are compared by name; the tag is a ViewState, whose toString gives its
                // name. Null, GRID and NONE all count as grid level, which hides the whole view.
                if (categoryBox.getTag() == null || categoryBox.getTag().toString().equals(ViewState.GRID.name()) || categoryBox.getTag().toString().equals(ViewState.NONE.name())) {
                    backgroundBox.setBackgroundResource(R.drawable.icon_bg_category);
                    tabWidget.smoothScrollTo(categoryWidth, 500);
                    categoryBox.setTag(ViewState.GRID);
                    // Hides with currentIndex as the position, keepState false, targetIndex 0 and
                    // notifyFlag false.
                    animateHide(currentIndex, false, 0, false);
                    MobclickAgent.onEvent(getApplicationContext(), "image_list_fade_out_by_backpress");
                } else if (categoryBox.getTag().toString().equals(ViewState.CATEGORY.name())) {
                    backgroundBox.setBackgroundResource(R.drawable.icon_bg_category);
                    categoryBox.setTag(ViewState.GRID);
                    tabWidget.smoothScrollTo(categoryWidth, 500);
                    gridController.closeLeftMenu();
                    MobclickAgent.onEvent(getApplicationContext(), "category_close_by_backpress");
                } else if (categoryBox.getTag().toString().equals(ViewState.CATEGORY_CHILD.name())) {
                    categoryBox.setTag(ViewState.CATEGORY);
                    backgroundBox.setBackgroundResource(R.drawable.icon_bg_category);
                    tabWidget.smoothScrollTo(categoryWidth, 300);
                    gridController.onHideCategoryViews();
                    MobclickAgent.onEvent(getApplicationContext(), "category_list_close_by_backpress");
                }
            }
        } else {
            isShow = false;
        }
        return isShow;
    }

    /**
     * Resets the controller's view at position first, then slides every part out over 300 ms.
     * HideAnimatorListener keeps the four arguments, sets the view invisible at the end and later
     * hands them to the controller.
     */
    private void animateHide(int position, boolean keepState, int targetIndex, boolean notifyFlag) {
        gridController.resetView(position);
        AnimatorSet set = new AnimatorSet();
        int tabHeight = this.getResources().getDimensionPixelOffset(R.dimen.grid_tab_height);

        View categoryChildTitleView = gridController.getCategoryChildTitleView();
        if (null != categoryChildTitleView)
            set.play(ObjectAnimator.ofFloat(categoryChildTitleView, "translationY", 0, -tabHeight));

        View categoryChildContentView = gridController.getCategoryChildContentView();
        if (null != categoryChildContentView)
            set.play(ObjectAnimator.ofFloat(categoryChildContentView, "translationY", 0, screenHeight - tabHeight));

        View categoryChildContributeView = gridController.getCategoryChildContributeView();
        if (null != categoryChildContributeView)
            set.play(ObjectAnimator.ofFloat(categoryChildContributeView, "translationY", 0, categoryChildContributeView.getHeight()));

        ViewGroup contentBox = gridController.getContentBox();
        if (null != contentBox)
            set.play(ObjectAnimator.ofFloat(gridController.getContentBox(), "translationY", 0, contentBox.getHeight()));
        View contributeBox = gridController.getContributeBox();
        if (null != contributeBox)
            set.play(ObjectAnimator.ofFloat(contributeBox, "translationY", 0, contributeBox.getHeight()));

        View topBarBox = gridController.getTopBarBox();
        if (topBarBox != null) {
            // An expanded top bar moves from 0 to fully hidden. Otherwise it starts from the
            // partly visible offset the show path leaves, -height + listTo. For example, with
            // height 120 and listTo 40 it goes from -80 to -120.
            if (gridController.ismIsExpanded()) {
                set.play(ObjectAnimator.ofFloat(gridController.getTopBarBox(), "translationY", 0
                        , -topBarBox.getHeight()));
            } else {
                set.play(ObjectAnimator.ofFloat(gridController.getTopBarBox(), "translationY", -topBarBox.getHeight() + gridController.getListTo()
                        , -topBarBox.getHeight()));
            }
        }
        set.play(ObjectAnimator.ofFloat(categoryBox, "translationY", 0, -tabHeight));
        set.play(ObjectAnimator.ofFloat(this.topBarBox, "translationY", 0, -tabHeight));
        set.play(ObjectAnimator.ofFloat(tabWidget, "translationY", 0, -tabHeight));
        set.setDuration(300);
        set.start();
        set.addListener(new HideAnimatorListener(this, position, keepState, targetIndex, notifyFlag));
    }

    /**
     * Bus subscriber: a FadeOutEvent hides the grid with the event's position and flags.
     */
    @Subscribe
    public void onHideGridEvent(FadeOutEvent fadeOutEvent) {
        animateHide(fadeOutEvent.getPosition(), fadeOutEvent.isKeepState(), fadeOutEvent.getTargetIndex(), fadeOutEvent.isNotifyFlag());
    }

    /**
     * Reverses animateHide. withAnimate is stored as currentIndex and passed to the controller,
     * every view slides from its hidden offset back in over 350 ms, and the list is refreshed
     * before the animation starts.
     */
    public void onShowGridViewEvents(int withAnimate, List<ImageModel> list, final int currentPage) {
        this.currentIndex = withAnimate;
        setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        int tabHeight = this.getResources().getDimensionPixelOffset(R.dimen.grid_tab_height);
        View categoryChildTitleView = gridController.getCategoryChildTitleView();

        if (null != categoryChildTitleView)
            set.play(ObjectAnimator.ofFloat(categoryChildTitleView, "translationY", -tabHeight, 0));

        View categoryChildContentView = gridController.getCategoryChildContentView();
        if (null != categoryChildContentView)
            set.play(ObjectAnimator.ofFloat(categoryChildContentView, "translationY", screenHeight - tabHeight, 0));

        View categoryChildContributeView = gridController.getCategoryChildContributeView();
        if (null != categoryChildContributeView)
            set.play(ObjectAnimator.ofFloat(categoryChildContributeView, "translationY", categoryChildContributeView.getHeight(), 0));

        View contributeBox = gridController.getContributeBox();
        if (null != contributeBox)
            set.play(ObjectAnimator.ofFloat(contributeBox, "translationY", contributeBox.getHeight(), 0));

        View topBarBox = gridController.getTopBarBox();
        Logger.error("gridViewController.ismIsExpanded()===" + gridController.ismIsExpanded());
        if (topBarBox != null) {
            if (gridController.ismIsExpanded()) {
                set.play(ObjectAnimator.ofFloat(topBarBox, "translationY", -topBarBox.getHeight(), 0));
            } else {
                // When not expanded, the top bar stops partly hidden. For example, with height 120
                // and listTo 40 it goes from -120 to -80.
                set.play(ObjectAnimator.ofFloat(topBarBox, "translationY", -topBarBox.getHeight(), -topBarBox.getHeight() + gridController.getListTo()));
            }
        }

        ViewGroup contentBox = gridController.getContentBox();
        if (null != contentBox) {
            if (gridController.ismIsExpanded()) {
                set.play(ObjectAnimator.ofFloat(contentBox, "translationY", screenHeight - tabHeight, 0));
            } else {
                // The content box stops at the same offset as the collapsed top bar, -height +
                // listTo, so the two stay aligned.
                set.play(ObjectAnimator.ofFloat(contentBox, "translationY", screenHeight - tabHeight, -topBarBox.getHeight() + gridController.getListTo()));
            }
        }
        set.play(ObjectAnimator.ofFloat(categoryBox, "translationY", -tabHeight, 0));
        set.play(ObjectAnimator.ofFloat(this.topBarBox, "translationY", -tabHeight, 0));
        set.play(ObjectAnimator.ofFloat(tabWidget, "translationY", -tabHeight, 0));
        set.setDuration(350);

        // 先刷新列表，再延迟100ms启动显示动画
        gridController.onShowGridViewEventsBySelf(withAnimate, list, currentPage);
        // StartAnimatorRunnable starts the prepared set 100 ms after the list refresh call.
        handler.postDelayed(new StartAnimatorRunnable(this, set), 100);
    }
}
