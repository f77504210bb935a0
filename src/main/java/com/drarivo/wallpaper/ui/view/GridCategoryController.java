/*
 * Builds a two-column grid of category tiles inside a sliding menu, and slides a child view in and
 * out for a chosen category. initViews inflates the layout, parks the child view off screen to the
 * right and starts CategoryLoadThread. That thread either draws stored categories through
 * updateCategoryViews or calls loadData(true), whose CategoryResponseHandler redraws the grid or
 * shows the empty or error text. The requesting flag and the empty text together gate
 * RetryClickListener. Subclasses supply doContributeEvent, which the contribute tile and the child
 * view's image callback call.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.request.WallpaperRequest;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;
import com.garvinex.device.DeviceUtils2;

import java.util.List;

public abstract class GridCategoryController extends SlidingMenuView {

    /**
     * Found in the inflated layout by initCategoryChild; it stays null until initViews runs, and
     * every method that uses it checks for that.
     */
    protected GridCategoryChildViewController categoryChildController;
    /**
     * When non-null, updateCategoryViews reopens the child view for this category after each
     * redraw.
     */
    protected CategoryModel currentCategory;
    protected GridCategoryClickListener gridCategoryClickListener;


    /**
     * One text view serves both the empty state and the error state. RetryClickListener tells them
     * apart by comparing its text with the error string.
     */
    protected TextView emptyTextView;

    protected LoadingDialog loadingDialog;

    /**
     * Created with the controller, so work posted by CategoryLoadThread runs on the thread that
     * constructed it.
     */
    Handler uiHandler = new Handler();

    private ViewGroup categoryRootBox;
    private LinearLayout firstColumnBox;
    private LinearLayout secondColumnBox;
    private View contentView;
    /**
     * Set to this controller's toString() in initData and handed to every GridCategoryItemView.
     */
    private String tag;

    /**
     * True from a request's onStart until its success or failure; RetryClickListener reads it to
     * avoid starting a second load.
     */
    private boolean requesting = false;
    /**
     * Created by the first loadData call and reused after that.
     */
    private AsyncHttpClient httpClient = null;

    /**
     * The fm activity is passed to the base class as it stands.
     */
    public GridCategoryController(Context context, android.support.v4.app.FragmentActivity fm,
                                  Object... params) {
        super(context, fm, params);
    }

    final void showEmptyState() {
        if (emptyTextView != null) {
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText(getResources().getString(
                    R.string.grid_empty_data_str));
        }
    }

    final void hideEmptyState() {
        if (emptyTextView != null) {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same text view as showEmptyState with a different string. That string is what
     * RetryClickListener checks before it retries.
     */
    final void showErrorState() {
        if (emptyTextView != null) {
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText(getResources().getString(
                    R.string.grid_error_data_str));
        }
    }

    private void bindEmptyViewClick() {
        if (emptyTextView != null) {
            emptyTextView.setOnClickListener(new RetryClickListener(this));
        }
    }

    /**
     * Must run after contentView is inflated, because it looks the child view up inside it.
     */
    private void initCategoryChild() {
        categoryChildController = (GridCategoryChildViewController) contentView
                .findViewById(R.id.controller_grid_category_child);
        categoryChildController.setGridViewController(this);
        categoryChildController
                .setOnCategoryImageItemListener(new CategoryImageClickListener(
                        this));
        // A 10 ms animation from 0 to the screen width parks the child just past the right edge,
        // which is where showCategoryViews starts its slide. For example, on a 1080 px screen the
        // child ends at translationX 1080.
        AnimatorSet animSet = new AnimatorSet();

        // move the child view off screen to the right
        animSet.play(ObjectAnimator.ofFloat(categoryChildController,
                "translationX", 0, DeviceUtils2.getScreenWidth(getContext())));
        animSet.setDuration(10);
        animSet.start();
    }

    /**
     * Called with a toast callback from CategoryImageClickListener and with null from
     * ContributeClickListener.
     */
    protected abstract void doContributeEvent(
            CompletionCallback completionCallback);

    /**
     * This getter and the next two return null until initViews has set the child controller.
     */
    public View getCategoryChildContentView() {
        if (categoryChildController != null) {
            return categoryChildController.getContentView();
        }
        return null;
    }

    public View getCategoryChildContributeView() {
        if (categoryChildController != null) {
            return categoryChildController.getContributeView();
        }
        return null;
    }

    public View getCategoryChildTitleView() {
        if (categoryChildController != null) {
            return categoryChildController.getTitleView();
        }
        return null;
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both menu widths start at the full screen width. initViews then zeroes the right one,
        // because isNeedRight returns false.
        leftMenuWidth = rightMenuWidth = screenWidth;
        tag = toString();

        loadingDialog = new LoadingDialog(activity, R.style.alert_dialog_style2);
    }

    @Override
    protected void initViews() {
        if (!isNeedLeft()) {
            leftMenuWidth = 0;
        }
        if (!isNeedRight()) {
            rightMenuWidth = 0;
        }
        // Inflating with a null parent leaves the view without layout params, so new ones are
        // normally created just below.
        contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.view_controller_grid_category, null);
        FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) contentView
                .getLayoutParams();
        if (layoutParam == null) {
            layoutParam = new FrameLayout.LayoutParams(leftMenuWidth,
                    FrameLayout.LayoutParams.MATCH_PARENT);
        }
        layoutParam.width = leftMenuWidth;
        // A negative left margin equal to the width puts the grid just left of this view's origin.
        // For example, a 1080 px menu sits at -1080.
        layoutParam.leftMargin = -layoutParam.width;
        layoutParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        addView(contentView, layoutParam);

        ScrollView scrollview = (ScrollView) contentView
                .findViewById(R.id.grid_category_scroll_view);
        scrollview.setOverScrollMode(View.OVER_SCROLL_NEVER);

        categoryRootBox = (ViewGroup) contentView
                .findViewById(R.id.controller_grid_category_root_box);
        firstColumnBox = (LinearLayout) contentView
                .findViewById(R.id.controller_grid_category_first_box);
        secondColumnBox = (LinearLayout) contentView
                .findViewById(R.id.controller_grid_category_second_box);

        emptyTextView = (TextView) contentView
                .findViewById(R.id.grid_controller_category_empty_text);
        // The empty text stays hidden until a load reports an empty list or an error.
        emptyTextView.setVisibility(View.GONE);
        bindEmptyViewClick();

        initCategoryChild();

        // Started last, so the column boxes and the empty text are already found when its posted
        // work draws the grid.
        new CategoryLoadThread(this).start();
    }

    @Override
    protected boolean isNeedLeft() {
        return true;
    }

    @Override
    protected boolean isNeedRight() {
        return false;
    }

    public boolean isRequesting() {
        return requesting;
    }

    /**
     * Keeps a single client. Every call after the first cancels that client's pending requests
     * before a new one starts, so only the latest request is meant to reach its handler.
     * showLoading decides whether the response may change the screen; callers that want the dialog
     * show it themselves.
     */
    public void loadData(final boolean showLoading) {
        if (httpClient == null) {
            httpClient = new AsyncHttpClient();
        } else {
            httpClient.cancelAllRequests(true);
        }
        WallpaperRequest.fetchHomeTagList(getContext(), httpClient,
                new CategoryResponseHandler(this, showLoading));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the loading dialog so it is not left showing after the view leaves the window.
        hideLoadingDialog();
    }

    /**
     * Reverses showCategoryViews. The grid moves from one screen width to the left back to 0,
     * while the child moves from 0 to one screen width to the right, both over 400 ms with a
     * slight overshoot.
     */
    public void onHideCategoryViews() {
        if (categoryChildController != null && categoryRootBox != null) {
            // The child view is inflated on first use if it has not been already.
            if (!categoryChildController.isInflate()) {
                categoryChildController.inflate(activity);
            }
            categoryChildController.onHideCategoryViews();
            AnimatorSet animSet = new AnimatorSet();

            animSet.play(ObjectAnimator.ofFloat(categoryRootBox,
                    "translationX",
                    -DeviceUtils2.getScreenWidth(getContext()), 0));
            animSet.play(ObjectAnimator.ofFloat(categoryChildController,
                    "translationX", 0,
                    DeviceUtils2.getScreenWidth(getContext())));
            animSet.setDuration(400);
            animSet.setInterpolator(new OvershootInterpolator(0.6f));
            animSet.start();

            animSet.addListener(new HideCategoryAnimatorListener(this));
        }
    }

    /**
     * Acts only when the child view is inflated and showing its list. After the timer starts,
     * index is passed on to updateCurrItem.
     */
    public void openTimer(int index) {
        if (categoryChildController != null) {
            if (categoryChildController.isInflate()
                    && categoryChildController.isCategoryListShown()) {
                categoryChildController.openTimer();
                categoryChildController.updateCurrItem(index);
            }
        }
    }

    public void setOnGridCategoryClickListener(
            GridCategoryClickListener gridCategoryClickListener) {
        this.gridCategoryClickListener = gridCategoryClickListener;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }


    protected void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void updateCategoryViews(List<CategoryModel> categories) {
        // A null list leaves the current grid as it is.
        if (categories == null) {
            return;
        }
        // Both columns are cleared first, so calling this again with fresh data replaces the tiles
        // instead of adding to them.
        firstColumnBox.removeAllViews();
        secondColumnBox.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // The contribute tile is always the first entry of the second column.
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.view_controller_grid_category_contribute, null);
        RelativeLayout contributeView = (RelativeLayout) contentView
                .findViewById(R.id.grid_category_contribute_box);
        TextView contributeTxt = (TextView) contentView
                .findViewById(R.id.grid_category_contribute_text);
        contributeView.setOnClickListener(new ContributeClickListener(this));
        contributeTxt.setOnClickListener(new ContributeTextClickListener(this,
                contributeView));
        secondColumnBox.addView(contentView, layoutParams);

        // items alternate between the two columns
        int categorySize = categories.size();
        for (int i = 0; i < categorySize; i++) {
            GridCategoryItemView itemView = new GridCategoryItemView(tag,
                    getContext(), categories.get(i));
            // Each tile's height comes from the item view's getImgH.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, itemView.getImgH());
            itemView.setOnCategoryItemListener(new CategoryItemClickListener(
                    this));
            // Even indexes go left and odd indexes go right. With 5 categories, the first column
            // holds items 0, 2 and 4, and the second holds the contribute tile, then items 1 and
            // 3.
            if (i % 2 == 0) {
                firstColumnBox.addView(itemView, params);
            } else {
                secondColumnBox.addView(itemView, params);
            }
        }

        // If a category is open, the host is told the data changed and the child is showing, and
        // then the category is shown again with isTimerClose true.
        if (currentCategory != null) {
            if (gridCategoryClickListener != null) {
                gridCategoryClickListener.onCategoryDataUpdated();
                gridCategoryClickListener.onCategoryChildShow();
            }
            showCategoryViews(currentCategory, true);
        }
    }

    /**
     * Inflates the child view on first use, passes it the category, then slides the grid one
     * screen width to the left while the child comes in from the right. The slide takes 400 ms
     * with an overshoot tension of 0.6. It does nothing before initViews has found both views.
     */
    void showCategoryViews(CategoryModel category, boolean isTimerClose) {
        if (categoryChildController != null && categoryRootBox != null) {
            if (!categoryChildController.isInflate()) {
                categoryChildController.inflate(activity);
            }
            categoryChildController.onShowCategoryViews(category, isTimerClose);
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(ObjectAnimator.ofFloat(categoryRootBox,
                    "translationX", 0,
                    -DeviceUtils2.getScreenWidth(getContext())));
            animSet.play(ObjectAnimator.ofFloat(categoryChildController,
                    "translationX",
                    DeviceUtils2.getScreenWidth(getContext()), 0));
            animSet.setDuration(400);
            animSet.setInterpolator(new OvershootInterpolator(0.6f));
            animSet.start();

            animSet.addListener(new ShowCategoryAnimatorListener(this));
        }
    }
}
