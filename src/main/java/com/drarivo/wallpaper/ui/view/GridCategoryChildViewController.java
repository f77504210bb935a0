/*
 * Pull-to-refresh image list for one category, built by inflate() and then shown and hidden by the
 * host through onShowCategoryViews and onHideCategoryViews. inflate must run first, because it
 * creates the adapter, list, title and button that the other methods use. Showing a category
 * starts a Timer that runs GridCategoryRecycleTimerTask every 3000 ms and posts a load runnable.
 * Hiding cancels the timer and host requests and posts GridCategoryClearCacheRunnable 350 ms
 * later. Each listener, runnable and task is built with this instance as its argument.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpager.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.squareup.otto.Subscribe;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.ui.activity.CategoryListActivity;
import com.drarivo.wallpaper.ui.adapter.DefaultFeedAdapter;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.ImageItemLayout;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class GridCategoryChildViewController extends FrameLayout {

    /**
     * Set by inflate and never cleared in this class.
     */
    protected boolean inflated = false;
    private View inflatedView;
    /**
     * True from onShowCategoryViews until onHideCategoryViews.
     */
    protected boolean categoryListShown = false;
    private CategoryModel currentCategory;

    private ImageView contributeButton;
    private TextView titleTextView;
    private ViewGroup gridViewController;
    private Handler handler = new Handler();

    protected int columnCount;
    /**
     * Rows kept past the first visible one when getRecycleImgUrls picks URLs; initGridSizes sets
     * both this and columnCount.
     */
    protected int preloadCount;

    protected TextView emptyDataText;
    protected LoadingDialog loadingDialog;
    /**
     * Created by openTimer, then cancelled and cleared by closeTimer. openTimer cancels any old
     * timer first, so at most one is held.
     */
    protected Timer autoScrollTimer;

    /**
     * Null unless inflate received a CategoryListActivity.
     */
    CategoryListActivity parentActivity;

    GridCategoryRefreshCallback itemListener;

    PullToRefreshListView pullToRefreshListView = null;
    protected DefaultFeedAdapter imageAdapter;
    protected ListView contentListView;
    protected ImageLoader imageLoader;
    protected boolean refreshEnabled = false;

    protected String pullReleaseText = "";
    protected String pullDownText = "";
    protected String pullLoadingText = "";
    protected String pullNoMoreText = "";
    protected TextView clickMoreView;
    protected String clickMoreText = "";

    public GridCategoryChildViewController(Context context) {
        super(context);
    }

    public GridCategoryChildViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridCategoryChildViewController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called from inflate after the adapter is set; inflate adds the footer built here to the list
     * right after.
     */
    private void initFooterView() {
        initGridSizes();
        pullReleaseText = getResources().getString(R.string.custom_pull_release_str);
        pullDownText = getResources().getString(R.string.custom_pulldown_str);
        pullLoadingText = getResources().getString(R.string.custom_pull_loading_str);
        pullNoMoreText = getResources().getString(R.string.custom_pull_nomore_str);
        clickMoreText = getResources().getString(R.string.custom_click_more);

        clickMoreView = new TextView(getContext());
        AbsListView.LayoutParams moreParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, getResources().getDimensionPixelSize(R.dimen.pull_listview_footer_height));
        clickMoreView.setLayoutParams(moreParams);
        clickMoreView.setText(clickMoreText);
        // setTextSize reads a scaled-pixel value, so the pixel dimension is divided by density;
        // for example, 42 px at density 3.0 gives 14.
        clickMoreView.setTextSize(getResources().getDimensionPixelSize(R.dimen.pull_listview_header_footer_textsize)/ DeviceUtils2.getDensity(getContext()));
        clickMoreView.setGravity(Gravity.CENTER);
        clickMoreView.setTextColor(getResources().getColor(R.color.white_40));
    }

    /**
     * Any other activity, or null, leaves parentActivity null, and the null checks in the show and
     * hide methods then skip the host calls.
     */
    private void bindActivity(android.support.v4.app.FragmentActivity fragmentActivity) {
        if (fragmentActivity != null && fragmentActivity instanceof CategoryListActivity) {
            parentActivity = (CategoryListActivity) fragmentActivity;
            parentActivity.setListener(new GridCategoryLoadListener(this));
        }
    }

    /**
     * Needs imageAdapter, pullToRefreshListView and imageLoader to exist, which holds because
     * inflate calls this last.
     */
    private void setListeners() {
        imageAdapter.registerDataSetObserver(new GridCategoryAdapterObserver(this));
        imageAdapter.setActionListener(new GridCategoryItemPostListener(this));
        imageAdapter.setSelectionListener(new GridCategoryItemFadeListener(this));
        if(clickMoreView != null)
            clickMoreView.setOnClickListener(new GridCategoryLoadMoreClickListener(this));
        pullToRefreshListView.setOnRefreshListener(new GridCategoryPullRefreshListener(this));
        // With both flags true, image loading pauses during scroll and fling, and scroll callbacks
        // still reach GridCategoryScrollListener.
        com.nostra13.universalimageloader.core.listener.PauseOnScrollListener listener = new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, true, true, new GridCategoryScrollListener(this));
        pullToRefreshListView.setOnScrollListener(listener);
    }

    /**
     * The empty and error states differ only in the message. Both hide the list, and showListState
     * reverses them.
     */
    final void showEmptyState() {
        if (emptyDataText != null) {
            emptyDataText.setVisibility(View.VISIBLE);
            emptyDataText.setText(getResources().getString(R.string.grid_empty_data_str));
        }
        if (pullToRefreshListView != null)
            pullToRefreshListView.setVisibility(View.GONE);
    }


    final void showErrorState() {
        if (emptyDataText != null) {
            emptyDataText.setVisibility(View.VISIBLE);
            emptyDataText.setText(getResources().getString(R.string.grid_error_data_str));
        }
        if (pullToRefreshListView != null)
            pullToRefreshListView.setVisibility(View.GONE);
    }

    final void showListState() {
        if (emptyDataText != null)
            emptyDataText.setVisibility(View.GONE);

        if (pullToRefreshListView != null)
            pullToRefreshListView.setVisibility(View.VISIBLE);
    }

    private void setErrorClickListener() {
        // The message view is shared, so the retry tap works in both the empty and error states.
        if(emptyDataText != null)
            emptyDataText.setOnClickListener(new GridCategoryErrorRetryClickListener(this));
    }

    private void initGridSizes() {
        boolean isPhone = DeviceUtils2.isPhone(getContext());
        // Both branches assign 5 and 4, so device type does not change the result.
        if (isPhone){
            columnCount = 5;
            preloadCount = 4;
        } else{
            columnCount = 5;
            preloadCount = 4;
        }
    }

    public void closeTimer() {
        if (autoScrollTimer != null) {
            // Timer.cancel stops further runs; a task that is already running is allowed to
            // finish.
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keep the enclosing grid from intercepting touches meant for this list
        if (gridViewController != null) {
            // Sent on every event before normal dispatch, and passed up through
            // gridViewController's parents. It has no effect until setGridViewController is
            // called.
            gridViewController.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public View getContentView() {
        // Null before inflate; afterwards the box is looked up on each call.
        return inflatedView == null ? null : inflatedView.findViewById(R.id.grid_category_child_content_box);
    }

    public View getContributeView() {
        return contributeButton;
    }

    /**
     * Collects URLs for items outside a window around the first visible row. count leaves out
     * header and footer rows, and null lists from the adapter are skipped.
     */
    protected List<String> getRecycleImgUrls(int scrolledItems) {
        List<String> ret = new ArrayList<String>();
        int count = contentListView.getCount() - contentListView.getHeaderViewsCount() - contentListView.getFooterViewsCount();
        int firstVisibleItem = contentListView.getFirstVisiblePosition();
        // Example: with 40 items, first visible 10, preloadCount 4 and scrolledItems 2,
        // greaterVisible is 16 and smallerVisible is 8. The ranges asked for are then (0, 8) and
        // (17, 40).
        int greaterVisible = firstVisibleItem + preloadCount + scrolledItems;
        // Floored at 0; for example, first visible 1 with scrolledItems 2 gives 0 rather than -1.
        int smallerVisible = firstVisibleItem - scrolledItems > 0 ? firstVisibleItem - scrolledItems : 0;
        if (greaterVisible >= count)
            greaterVisible = count;
        Logger.error("GridCategoryChildViewController recycleBmp 0-" + (smallerVisible) + " ***************" + (greaterVisible + 1) + "-" + count);
        List<String> beforeList = imageAdapter.getUrlsInRange(0, smallerVisible);
        List<String> afterList = imageAdapter.getUrlsInRange(greaterVisible + 1, count);
        if (beforeList != null)
            ret.addAll(beforeList);
        if (afterList != null)
            ret.addAll(afterList);
        return ret;
    }

    public View getTitleView() {
        return titleTextView;
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.cancel();
    }

    /**
     * Builds in a fixed order: host binding, adapter, layout, list, footer, message text, title
     * and button, then listeners. inflated is not checked here, so call this once.
     */
    public void inflate(android.support.v4.app.FragmentActivity fragmentActivity) {
        bindActivity(fragmentActivity);
        inflated = true;
        imageLoader = ImageLoader.getInstance();
        imageAdapter = new DefaultFeedAdapter(getContext(), imageLoader);
        inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.view_controller_grid_category_child, this);
        loadingDialog = new LoadingDialog(fragmentActivity, R.style.alert_dialog_style2);
        pullToRefreshListView = (PullToRefreshListView) inflatedView.findViewById(R.id.category_child_list_view);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Sets the library's scroll-while-refreshing flag to the opposite of its current value.
        pullToRefreshListView.setScrollingWhileRefreshingEnabled(!pullToRefreshListView.isScrollingWhileRefreshingEnabled());
        contentListView = pullToRefreshListView.getRefreshableView();
        contentListView.setOverScrollMode(OVER_SCROLL_NEVER);
        // The list shows imageAdapter through a fade-in wrapper, and setAbsListView gives the
        // wrapper the list it animates.
        AnimationAdapter animAdapter = new AlphaInAnimationAdapter(imageAdapter);
        animAdapter.setAbsListView(contentListView);
        contentListView.setAdapter(animAdapter);
        imageAdapter.notifyDataSetChanged();
        initFooterView();
        if (clickMoreView != null)
            contentListView.addFooterView(clickMoreView);

        emptyDataText = (TextView) inflatedView.findViewById(R.id.category_child_error_empty_data_text);
        emptyDataText.setVisibility(View.GONE);
        setErrorClickListener();
        titleTextView = (TextView) inflatedView.findViewById(R.id.grid_category_child_text);
        contributeButton = (ImageView) inflatedView.findViewById(R.id.controller_grid_category_contribute_btn);
        contributeButton.setOnClickListener(new GridCategoryRefreshClickListener(this));

        setListeners();
    }

    public boolean isCategoryListShown() {
        return categoryListShown;
    }

    public boolean isHandleRefreshed() {
        return true;
    }

    public boolean isInflate() {
        return inflated;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusHolder.getBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The loading dialog is cancelled before the view leaves the bus; exceptions from
        // unregister are caught and ignored.
        hideLoadingDialog();
        try {
            BusHolder.getBus().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Stops the timer, cancels host requests and clears the host loading flag, and marks the list
     * hidden. Cache clearing is delayed by 350 ms on this view's handler.
     */
    public void onHideCategoryViews() {
        closeTimer();
        if (parentActivity != null) {
            parentActivity.cancelRequests();
            parentActivity.setLoading(false);
        }
        categoryListShown = false;
        handler.postDelayed(new GridCategoryClearCacheRunnable(this), 350);
    }

    @Subscribe
    public void onNiceSuccEvent(ImageItemLayout itemEntity) {
        // Only events whose position is 3 update the adapter; null events and other positions are
        // ignored.
        if (itemEntity != null && itemEntity.getPosition() == 3) {
            imageAdapter.incrementUpTimes(itemEntity.getImageModel(), itemEntity.getView(), itemEntity.getTextView(), itemEntity.getThumbView(), itemEntity.getIconView(), itemEntity.getMode());
        }
    }

    /**
     * Needs inflate to have run and categoryModel to be non-null, since titleTextView and
     * categoryModel are both used without checks. The list is hidden and scrolled back to the top
     * before new data arrives.
     */
    public void onShowCategoryViews(CategoryModel categoryModel, boolean isComeBack) {
        if(pullToRefreshListView != null) {
            pullToRefreshListView.setVisibility(View.INVISIBLE);
            if(contentListView != null)
                contentListView.setSelection(0);
        }

        openTimer();
        categoryListShown = true;
        currentCategory = categoryModel;
        if (parentActivity != null)
            parentActivity.setCurrentCategory(categoryModel);

        titleTextView.setText(categoryModel.getCategoryName());
        if(emptyDataText != null)
            emptyDataText.setVisibility(View.GONE);

        if (imageAdapter != null)
            imageAdapter.setImageLoading(true);
        // A fresh open waits 350 ms before the initial load. A return starts the auto load at once
        // and slides the views out.
        if(!isComeBack){
            handler.postDelayed(new GridCategoryInitialLoadRunnable(this), 350);
        } else {
            Logger.error("categoryDataType=====isComeBack=" + isComeBack);
            handler.postDelayed(new GridCategoryAutoLoadRunnable(this), 0);
            AnimatorSet animatorSet = new AnimatorSet();
            int tabHeight = getResources().getDimensionPixelOffset(R.dimen.grid_tab_height);
            if (titleTextView != null)
                animatorSet.play(ObjectAnimator.ofFloat(titleTextView, "translationY", 0f, -tabHeight));
            if (getContentView() != null)
                animatorSet.play(ObjectAnimator.ofFloat(getContentView(), "translationY", 0f, DeviceUtils2.getScreenHeight(getContext()) - tabHeight));
            if (getContributeView() != null)
                animatorSet.play(ObjectAnimator.ofFloat(getContributeView(), "translationY", 0, getContributeView().getHeight()));
            // Each animator is added with its own play call and no ordering, so all of them start
            // together.
            animatorSet.start();
        }
    }

    public void openTimer() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }

        autoScrollTimer = new Timer();
        // Runs the task at once and then every 3000 ms on the Timer's background thread, not the
        // UI thread.
        autoScrollTimer.schedule(new GridCategoryRecycleTimerTask(this), 0, 3000);
    }

    public void setGridViewController(ViewGroup gridViewController) {
        this.gridViewController = gridViewController;
    }

    public void setOnCategoryImageItemListener(GridCategoryRefreshCallback listener) {
        itemListener = listener;
    }

    protected void showLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.show();
    }

    public void updateCurrItem(int currentItem) {
        try{
            // Adding the header count turns currentItem into a list position. Any Throwable,
            // including one from a null list before inflate, is caught and dropped.
            contentListView.setSelection(contentListView.getHeaderViewsCount() + currentItem);
        } catch (Throwable t) {

        }
    }

}
