/*
 * Shows the hot-contribute list with the same pull-to-refresh setup as the everyday grid, but
 * hosted by ImagePreviewActivity and with a text view that can replace the list. The host loads
 * pages and reports them to HotContributeLoadCallback, which switches between showListState and
 * showErrorState and sets hasLoadedData after the first non-empty INIT load.
 * HotContributeDataObserver shows the empty state whenever a change leaves the adapter with no
 * items. Tapping that text goes to GridRetryClickListener.
 */
package com.drarivo.wallpaper.ui.grid;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.squareup.otto.Subscribe;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.ImagePreviewActivity;
import com.drarivo.wallpaper.ui.adapter.ConfigurableGridAdapter;
import com.drarivo.wallpaper.ui.adapter.HotContributeGridAdapter;
import com.drarivo.wallpaper.ui.events.font.ImageItemLayout;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.List;

public class GridHotContributeFragment extends BasePullListFragment {
    /**
     * Set when a REFRESH result arrives; read and cleared with scrolledToEnd through consumeFlags.
     */
    private boolean requestedRefresh = false;
    private boolean scrolledToEnd = false;
    /**
     * Becomes true only after an INIT load returns a non-empty list; from then on, showErrorState
     * returns at once.
     */
    boolean hasLoadedData = false;
    /**
     * Set only in onCreate when the host is an ImagePreviewActivity.
     */
    ImagePreviewActivity activity;

    /**
     * Handles the -1 and 0 message codes; see HotContributeMessageHandler.
     */
    Handler handler = new HotContributeMessageHandler(this);

    public static GridHotContributeFragment newInstance() {
        return new GridHotContributeFragment();
    }

    /**
     * Hides the list and shows the empty-data text. The list stays hidden until showListState
     * runs.
     */
    final void showEmptyState(){
        if(emptyText != null){
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(getString(R.string
                    .grid_empty_data_str));
        }

        if(pullListView != null){
            pullListView.setVisibility(View.GONE);
        }
    }

    final void showErrorState(){
        // once data has been loaded, don't show the error state
        if(hasLoadedData){
            return;
        }

        if(emptyText != null){
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(getString(R.string
                    .grid_error_data_str));
        }

        if(pullListView != null){
            pullListView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every successful load, so the list returns after an empty or error state.
     */
    final void showListState(){
        if(emptyText != null){
            emptyText.setVisibility(View.GONE);
        }

        if(pullListView != null){
            pullListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the list's header count to an adapter position. For example, one header and position 3
     * give 4. Returns 0 before the list view exists.
     */
    private int getPositionWithHeaders(int position) {
        if(listView == null){
            return 0;
        }

        boolean isTablet = DeviceUtils2.isTablet(getAppContext());
        if(isTablet){
            // tablet layout currently uses the same offset as the phone layout
            return listView.getHeaderViewsCount() + position;
        }
        return listView.getHeaderViewsCount() + position;
    }

    @Override
    protected void initData() {
        super.initData();

        tag = this.toString();

        boolean isTablet = DeviceUtils2.isTablet(getAppContext());
        if(isTablet){
            // Tablets use ConfigurableGridAdapter, phones HotContributeGridAdapter.
            adapter = new ConfigurableGridAdapter(getAppContext(), imageLoader);
        }else{
            adapter = new HotContributeGridAdapter(getAppContext(), imageLoader);
        }
    }

    @Override
    protected void afterViewCreated() {
        super.initTouchListener();
        // Unlike in GridEveryDayFragment, the base afterViewCreated runs here as well as the touch
        // listener setup.
        super.afterViewCreated();

        adapter.registerDataSetObserver(new HotContributeDataObserver(this));
        adapter.setActionListener(new HotContributeItemClickListener(this));
        adapter.setSelectionListener(new HotContributeItemFadeListener(this));
        if(emptyText != null){
            emptyText.setOnClickListener(new GridRetryClickListener(this));
        }
        if(footerText != null){
            footerText.setOnClickListener(new HotLoadMoreClickListener(this));
        }
        pullListView.setOnRefreshListener(new HotRefreshListener(this));
        // Image loading pauses during scrolls and flings, and scroll events still reach
        // HotScrollListener.
        PauseOnScrollListener scrollListener = new PauseOnScrollListener(imageLoader, true, true, new HotScrollListener(this));
        pullListView.setOnScrollListener(scrollListener);

        Logger.error("hotContributeNetActivity loadData" + activity);
        // activity is only set in onCreate, so the initial load is skipped without it.
        if(activity != null) {
            activity.restoreOrLoad2("GridHotContributeFragment");
        }
    }

    /**
     * Returns whether both flags were set since the last call and clears them. For example, after
     * a REFRESH result plus the scrolled-to-end mark it returns true once, then false.
     */
    public boolean consumeFlags() {
        boolean r = requestedRefresh;
        boolean s = scrolledToEnd;

        setRequestedRefresh(false);
        setScrolledToEnd(false);

        return r && s;
    }

    /**
     * Replaces the adapter items and jumps to the given adapter position shifted past any header
     * rows. A null list changes nothing, and any error is swallowed.
     */
    public void showImages(List<ImageModel> list, int selectionposition){
        try{
            if (list == null) {
                return;
            }

            if(adapter != null){
                adapter.setItems(list);
            }

            if(listView != null) {
                listView.setSelection(getPositionWithHeaders(selectionposition));
            }

        }catch (Throwable e){}
    }

    /**
     * The position is applied as given, without the header offset that showImages adds.
     */
    public void setSelectionPosition(int position) {
        try{
            if(listView != null) {
                listView.setSelection(position);
            }
        }catch (Throwable e){}
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_grid_tab_fragment_for_contribute, container, false);
        pullListView = (PullToRefreshListView) v.findViewById(R.id.list_view);
        emptyText = (TextView) v.findViewById(R.id.error_empty_data_text);
        // Starts hidden; only showEmptyState and showErrorState make it visible.
        emptyText.setVisibility(View.GONE);

        pullListView.setMode(Mode.PULL_FROM_START);
        // Flips the library's current scrolling-while-refreshing setting rather than setting a
        // fixed value.
        pullListView.setScrollingWhileRefreshingEnabled(!pullListView.isScrollingWhileRefreshingEnabled());
        listView = pullListView.getRefreshableView();

        // The footer is added before the adapter is set below.
        if(footerText != null){
            listView.addFooterView(footerText);
        }

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.grid_hor_padding), 0);
        AnimationAdapter animAdapter = new AlphaInAnimationAdapter(adapter);
        animAdapter.setAbsListView(listView);
        listView.setAdapter(animAdapter);
        adapter.notifyDataSetChanged();
        return v;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // Only an ImagePreviewActivity host gets the load callback; with any other host, activity
        // stays null and the initial load is skipped.
        if(getActivity() instanceof ImagePreviewActivity){
            activity = (ImagePreviewActivity)getActivity();
            activity.setListener(new HotContributeLoadCallback(this));
        }
    }

    public void setRequestedRefresh(boolean requestedRefresh) {
        this.requestedRefresh = requestedRefresh;
    }

    public void setScrolledToEnd(boolean scrolledToEnd) {
        this.scrolledToEnd = scrolledToEnd;
    }

    /**
     * Bus subscriber that acts only on events with position 1, this grid's number, and passes the
     * event's views to the adapter's incrementUpTimes.
     */
    @Subscribe
    public void onNiceSuccEvent(ImageItemLayout o) {
        if(o == null) {
            return;
        }

        int position = o.getPosition();
        if(position != 1) {
            return;
        }

        adapter.incrementUpTimes(o.getImageModel(), o.getView(), o.getTextView(), o.getThumbView(), o.getIconView(), o.getMode());
    }
}
