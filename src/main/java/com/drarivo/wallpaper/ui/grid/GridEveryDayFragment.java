/*
 * Shows the everyday wallpaper list as a pull-to-refresh list backed by a tablet or phone adapter,
 * and wires the helper listeners in this package to it. Page loading is left to the hosting
 * EveryDayActivity. onCreate must run before afterViewCreated for the initial load, because only
 * onCreate sets activity and registers EveryDayLoadCallback, which writes results back into the
 * adapter and footer. The requestedRefresh and scrolledToEnd flags are set by that callback and by
 * the refresh listener, and are read once through consumeFlags when an item fades out.
 */
package com.drarivo.wallpaper.ui.grid;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brixd.wallpager.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.squareup.otto.Subscribe;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.request.GlobalConfigRequest;
import com.drarivo.wallpaper.ui.activity.EveryDayActivity;
import com.drarivo.wallpaper.ui.adapter.EverydayAdapter;
import com.drarivo.wallpaper.ui.adapter.ExtraEverydayAdapter;
import com.drarivo.wallpaper.ui.events.font.ImageItemLayout;
import com.garvinex.device.DeviceUtils2;

import java.util.List;

public class GridEveryDayFragment extends BasePullListFragment{
    /**
     * Set only in onCreate when the host is an EveryDayActivity; the listeners that load pages
     * check it for null first.
     */
    EveryDayActivity activity;
    /**
     * Created in initData and passed to the global-config request in loadData.
     */
    protected AsyncHttpClient httpClient;

    /**
     * Set when a REFRESH result arrives; combined with scrolledToEnd in consumeFlags.
     */
    private boolean requestedRefresh = false;
    private boolean scrolledToEnd = false;

    public static GridEveryDayFragment newInstance() {
        return new GridEveryDayFragment();
    }

    /**
     * Receives the delayed -1 message from the refresh listener; see EveryDayMessageHandler for
     * each code.
     */
    Handler handler = new EveryDayMessageHandler(this);

    /**
     * Starts the global-config request; EveryDayResponseHandler parses the reply and does nothing
     * further with it.
     */
    final void loadData(){
        GlobalConfigRequest.fetchGlobalConfig(getAppContext(), httpClient, new EveryDayResponseHandler(this));
    }

    /**
     * Adds the list's header count to an adapter position. For example, two headers and position 5
     * give 7. Returns 0 before the list view exists.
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
        httpClient = new AsyncHttpClient();

        boolean isTablet = DeviceUtils2.isTablet(getAppContext());
        // Tablets get ExtraEverydayAdapter and phones EverydayAdapter; afterViewCreated picks the
        // ad listener by the same split.
        if(isTablet){
            adapter = new ExtraEverydayAdapter(getAppContext(), imageLoader);
        }else{
            adapter = new EverydayAdapter(getAppContext(), imageLoader);
        }
    }

    @Override
    protected void afterViewCreated() {
        // Only the base touch listener is set up here; the base afterViewCreated is not called.
        super.initTouchListener();

        if(footerText != null){
            footerText.setOnClickListener(new LoadMoreClickListener2(this));
        }

        // Each adapter type gets its own ad-tap listener, and both open links in WebViewActivity.
        if(adapter instanceof EverydayAdapter){
            ((EverydayAdapter) adapter).setListener(new EveryDayItemActionListener(this));
        }else if(adapter instanceof ExtraEverydayAdapter){
            ((ExtraEverydayAdapter) adapter).setListener(new HotContributeItemActionListener(this));
        }
        adapter.setActionListener(new EveryDayItemClickListener(this));
        adapter.setSelectionListener(new EveryDayItemFadeListener(this));
        pullListView.setOnRefreshListener(new EveryDayRefreshListener(this));
        // Image loading pauses while scrolling and flinging, and every scroll event still reaches
        // EveryDayScrollListener, which handles paging.
        PauseOnScrollListener scrollListener = new PauseOnScrollListener(imageLoader, true, true, new EveryDayScrollListener(this));
        pullListView.setOnScrollListener(scrollListener);

        // activity is only set in onCreate, so the initial load is skipped if that has not run
        // or the host is another activity.
        if(activity != null) {
            activity.loadInitial("GridEveryDayFragment");
        }
    }

    /**
     * Returns true only if both a refresh result and the scrolled-to-end mark have happened since
     * the last call. It then clears both flags, so a second call returns false.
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
     * rows. A null list leaves everything unchanged, and any error is swallowed.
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
     * Unlike showImages, the position is used as given, without adding header rows.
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
        View v = inflater.inflate(R.layout.fragment_grid_tab_fragment_for_everyday, container, false);
        pullListView = (PullToRefreshListView) v.findViewById(R.id.list_view);
        pullListView.setMode(Mode.PULL_FROM_START);
        // Flips the library's current scrolling-while-refreshing setting rather than setting a
        // fixed value.
        pullListView.setScrollingWhileRefreshingEnabled(!pullListView.isScrollingWhileRefreshingEnabled());
        listView = pullListView.getRefreshableView();

        // The footer is added before setAdapter below, since ListView accepts footers in that
        // order on all platform versions.
        if(footerText != null){
            listView.addFooterView(footerText);
        }

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.grid_hor_padding), 0);
        // Rows fade in through the animation wrapper, which needs the list view set before use.
        AnimationAdapter animAdapter = new AlphaInAnimationAdapter(adapter);
        animAdapter.setAbsListView(listView);
        listView.setAdapter(animAdapter);
        adapter.notifyDataSetChanged();
        return v;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // Only an EveryDayActivity host gets the load callback; with any other host, activity
        // stays null and no pages load.
        if(getActivity() instanceof EveryDayActivity){
            activity = (EveryDayActivity)getActivity();
            activity.setListener(new EveryDayLoadCallback(this));
        }
    }

    public void setRequestedRefresh(boolean requestedRefresh) {
        this.requestedRefresh = requestedRefresh;
    }

    public void setScrolledToEnd(boolean scrolledToEnd) {
        this.scrolledToEnd = scrolledToEnd;
    }

    /**
     * Bus subscriber that acts only on events with position 0, this grid's number, and passes the
     * event's views to the adapter's incrementUpTimes.
     */
    @Subscribe
    public void onNiceSuccEvent(ImageItemLayout o) {
        if(o == null) {
            return;
        }

        int position = o.getPosition();
        if(position != 0) {
            return;
        }

        adapter.incrementUpTimes(o.getImageModel(), o.getView(), o.getTextView(), o.getThumbView(), o.getIconView(), o.getMode());
    }
}
