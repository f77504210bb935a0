/*
 * Shared base for fragments that show an image grid in a pull-to-refresh list. initData reads the
 * pull-state strings, sets the column counts and builds a header row and a footer TextView, but
 * only builds them and does not attach them. afterViewCreated and initTouchListener hook listeners
 * onto pullListView and listView, so subclasses must assign those views before either runs. A
 * Timer runs ThreadStarterTask every 3000 ms, and onResume and onPause start and stop it only
 * while autoScroll is set by setAdapterEnabled. The fragment is on the event bus from onCreate
 * until onDestroy.
 */
package com.drarivo.wallpaper.ui.grid;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpager.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarivo.wallpaper.ui.adapter.AbstractImageGridAdapter;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.view.CompletionCallback;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;

import java.util.Timer;

public abstract class BasePullListFragment extends BaseFragment {
    protected AbsListView.OnScrollListener scrollListener;
    protected boolean isRefreshing = false;

    /**
     * Label for "click for more", read in initData and used as the footer's starting text.
     */
    protected String clickMoreText = "";
    protected String releaseText = ""; //释放刷新文本
    protected String pulldownText = ""; //下拉刷新文本
    protected String loadingText = ""; //加载中文本
    protected String noMoreText = ""; //没有更多
    protected AbstractImageGridAdapter adapter;
    /**
     * initData sets these to 5 and 4 on every device.
     */
    protected int columnsLarge = 0;
    protected int columnsSmall = 0;
    protected ImageLoader imageLoader;
    /**
     * Prefix for the onResume log line.
     */
    protected String tag;

    protected TextView headerText;
    protected TextView footerText;
    protected TextView emptyText;
    /**
     * Subclasses assign these two views. getFirstVisiblePosition, initTouchListener and
     * afterViewCreated use them without a null check, so they must be set before those calls.
     */
    protected PullToRefreshListView pullListView;
    protected ListView listView;
    /**
     * Full-width list row of grid_header_height pixels, with headerText pinned to its bottom edge.
     */
    protected RelativeLayout headerLayout;

    protected View.OnTouchListener touchListener; //外部自定义的OnTouch事件
    protected LoadingDialog loadingDialog; //加载提示框

    /**
     * Holds the last value passed to setAdapterEnabled and decides whether onResume and onPause
     * start and stop scrollTimer.
     */
    protected boolean autoScroll;
    /**
     * At most one Timer at a time, because startAutoRefresh cancels the old one before it creates
     * a new one.
     */
    protected Timer scrollTimer;


    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog(getActivity(), R.style.alert_dialog_style2);

        if (DeviceUtils2.isTablet(getAppContext())) {
            columnsLarge = 5;
            columnsSmall = 4;
        } else {
            columnsLarge = 5;
            columnsSmall = 4;
        }
        imageLoader = ImageLoader.getInstance();
        releaseText = getString(R.string.custom_pull_release_str);
        pulldownText = getString(R.string.custom_pulldown_str);
        loadingText = getString(R.string.custom_pull_loading_str);
        noMoreText = getString(R.string.custom_pull_nomore_str);
        clickMoreText = getString(R.string.custom_click_more);

        // getDimensionPixelSize returns whole pixels, and that value becomes the header row
        // height.
        int dp = getAppContext().getResources().getDimensionPixelSize(R.dimen.grid_header_height);
        headerLayout = new RelativeLayout(getAppContext());
        // AbsListView.LayoutParams is the type a ListView expects on its header rows.
        AbsListView.LayoutParams headerLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp);
        headerLayout.setLayoutParams(headerLayoutParams);

        headerText = new TextView(getAppContext());
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.pull_listview_header_height));
        // Aligning the text to the parent's bottom leaves any extra row height above the text.
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        headerText.setLayoutParams(headerParams);
        headerText.setText("");
        float density = DeviceUtils2.getDensity(getAppContext());
        // setTextSize takes sp, so the pixel size is divided by density. For example, 42 px at
        // density 3.0 gives a text size of 14.
        headerText.setTextSize(getResources().getDimensionPixelSize(R.dimen.pull_listview_header_footer_textsize) / density);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextColor(getResources().getColor(R.color.white_40));
        headerLayout.addView(headerText);

        footerText = new TextView(getAppContext());
        // The footer TextView is itself the list row, so it gets AbsListView.LayoutParams directly
        // and has no wrapping layout.
        AbsListView.LayoutParams footerLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.pull_listview_footer_height));
        footerText.setLayoutParams(footerLayoutParams);
        footerText.setText(clickMoreText);
        footerText.setTextSize(getResources().getDimensionPixelSize(R.dimen.pull_listview_header_footer_textsize) / density);
        footerText.setGravity(Gravity.CENTER);
        footerText.setTextColor(getResources().getColor(R.color.white_40));
    }

    public void setTouchListener(View.OnTouchListener onTouchListener) {
        this.touchListener = onTouchListener;
    }

    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    protected void initTouchListener() {
        // Replaces any earlier touch listener on listView with a ScrollTouchListener bound to this
        // fragment.
        listView.setOnTouchListener(new ScrollTouchListener(this));
    }

    @Override
    protected void afterViewCreated() {
        pullListView.setOnPullEventListener(new PullStateListener(this));
    }

    public int getFirstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }

    /**
     * Cancels any running timer first, so two timers never tick together. The new one runs
     * ThreadStarterTask at once and then every 3000 ms on the Timer's own background thread.
     */
    public void startAutoRefresh() {
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
        scrollTimer = new Timer();
        scrollTimer.schedule(new ThreadStarterTask(this), 0, 3000);
    }

    public void stopAutoRefresh() {
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
    }

    protected void showLoading() {
        if (loadingDialog != null)
            loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.cancel();
    }

    public void scrollToHeader() {
        if (listView != null) {
            // getHeaderViewsCount equals the adapter position of the first data row. With one
            // header, the list scrolls to position 1, the first item below the header.
            listView.smoothScrollToPosition(listView.getHeaderViewsCount());
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Paired with the unregister in onDestroy, so the fragment receives bus events for its
        // whole lifetime, including while its view is gone.
        BusHolder.getBus().register(this);
    }


    /**
     * The adapter is set again so that the image-loading state takes effect. Disabling also recycles the
     * cached thumbnails.
     */
    public void setAdapterEnabled(boolean enable) {
        // Stored before the null checks, so onResume still honours the flag when the list or
        // adapter is not ready yet.
        autoScroll = enable;
        if (pullListView != null && adapter != null) {
            adapter.setImageLoading(enable);
            pullListView.setAdapter(adapter); //重新setAdapter
            if (!enable) {
                adapter.playLoadAnimation((CompletionCallback) null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged at error level whenever the fragment resumes.
        Logger.error(tag + " onResume");
        if (autoScroll) {
            startAutoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (autoScroll) {
            stopAutoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field keeps the cancelled Timer. A later stopAutoRefresh or startAutoRefresh cancels
        // it again, which Timer allows.
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        // Closes the dialog so it does not outlive the fragment's view.
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is swallowed, so onDestroy always completes.
        try {
            BusHolder.getBus().unregister(this);
        } catch (Exception e) {

        }
    }
}
