/*
 * Shows a pull-to-refresh list of photography images. Pages are loaded by the host GridActivity
 * and delivered back through PhotographyLoadCallback. onCreate links the fragment to the activity,
 * then the BaseFragment template runs initData (choose the tablet or phone adapter), createView
 * (inflate and wire the list, footer and animated adapter) and afterViewCreated (attach the helper
 * listeners and start the first load). The helper classes in this package read and write its
 * package-private fields directly. The show*State methods swap between the list and the message
 * text.
 */
package com.drarivo.wallpaper.ui.grid;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.squareup.otto.Subscribe;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.GridActivity;
import com.drarivo.wallpaper.ui.adapter.PhoneImageAdapter;
import com.drarivo.wallpaper.ui.adapter.TabletImageAdapter;
import com.drarivo.wallpaper.ui.events.font.ImageItemLayout;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;

import java.util.List;

public class PhotographyGridFragment extends BasePullListFragment {
    /**
     * Consumed together by takeCompletionState. dataRequested is set when a REFRESH result
     * arrives; refreshing is set when a refresh is requested.
     */
    private boolean dataRequested = false;
    private boolean refreshing = false;
    GridActivity host;
    /**
     * Set when the INIT load returns a non-empty list. After that, showErrorState leaves the list
     * visible.
     */
    boolean hasInitialData = false;

    public static PhotographyGridFragment newInstance() {
        final PhotographyGridFragment fragment = new PhotographyGridFragment();
        return fragment;
    }

    /**
     * Called by AdapterDataObserver when the adapter becomes empty: hides the list and shows the
     * empty-data text.
     */
    final void showEmptyState() {
        if (emptyText != null) {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(getString(R.string.grid_empty_data_str));
        }

        if (null != pullListView) {
            pullListView.setVisibility(View.GONE);
        }
    }

    /**
     * Called only for failed UPDATE_CACHE loads. The error string set here is exactly what
     * ErrorRetryClickListener compares against before retrying.
     */
    final void showErrorState() {
        if (hasInitialData) {
            return;
        }

        if (emptyText != null) {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(getString(R.string.grid_error_data_str));
        }

        if (null != pullListView) {
            pullListView.setVisibility(View.GONE);
        }
    }

    /**
     * Called on every successful load to bring the list back from either message state.
     */
    final void showListState() {
        if (emptyText != null) {
            emptyText.setVisibility(View.GONE);
        }

        if (null != pullListView) {
            pullListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns an item index into a ListView position by adding the header count, because
     * setSelection counts headers. For example, index 5 with 1 header gives 6. Returns 0 before
     * the list exists.
     */
    private int getAdjustedPosition(int originalPosition) {
        if (listView == null) {
            return 0;
        }

        if (DeviceUtils2.isTablet(getAppContext())) {
            return originalPosition + listView.getHeaderViewsCount();
        } else {
            return originalPosition + listView.getHeaderViewsCount();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        tag = this.toString();
        // The adapter must exist before createView, which wraps it in the animation adapter and
        // hands it to the list.
        if (DeviceUtils2.isTablet(getAppContext())) {
            adapter = new TabletImageAdapter(getAppContext(), imageLoader);
        } else {
            adapter = new PhoneImageAdapter(getAppContext(), imageLoader);
        }
    }

    @Override
    protected void afterViewCreated() {
        // Both hooks run after createView, so pullListView and listView are already set.
        super.initTouchListener();
        super.afterViewCreated();

        // These listeners go on the inner adapter, not the animation wrapper. AdapterDataObserver
        // is registered only after the first notifyDataSetChanged in createView.
        adapter.registerDataSetObserver(new AdapterDataObserver(this));
        adapter.setActionListener(new ItemActionForwarder(this));
        adapter.setSelectionListener(new ItemFadeOutListener(this));

        if (emptyText != null) {
            emptyText.setOnClickListener(new ErrorRetryClickListener(this));
        }
        if (footerText != null) {
            footerText.setOnClickListener(new LoadMoreClickListener(this));
        }
        pullListView.setOnRefreshListener(new PhotographyRefreshListener(this));

        // PauseOnScrollListener pauses image loading while scrolling and flinging, and passes each
        // event on to PhotographyScrollListener, which handles load-more.
        AbsListView.OnScrollListener scrollListener = new PauseOnScrollListener(
                imageLoader, true, true,
                new PhotographyScrollListener(this));
        pullListView.setOnScrollListener(scrollListener);
        Logger.error("hotContributeNetActivity loadData" + host);
        // host is assigned in onCreate, so nothing loads if that has not run or the activity is not a
        // GridActivity.
        if (host != null) {
            host.restoreOrLoad("GridPhotographyFragment");
        }
    }

    /**
     * Returns whether a refresh was both requested and answered since the last call, then clears
     * both flags. An immediate second call therefore returns false.
     */
    public boolean takeCompletionState() {
        boolean result = dataRequested && refreshing;
        setDataRequested(false);
        setRefreshing(false);
        return result;
    }

    /**
     * Replaces the items and jumps to imageIndex adjusted for headers. A null list does nothing,
     * and any exception during the update is swallowed.
     */
    public void updateImages(List<ImageModel> imageList, int imageIndex) {
        if (imageList != null) {
            try {
                if (adapter != null) {
                    adapter.setItems(imageList);
                }
                if (listView != null) {
                    int position = getAdjustedPosition(imageIndex);
                    listView.setSelection(position);
                }
            } catch (Throwable e) {
                // ignore;
            }
        }
    }

    /**
     * Unlike updateImages, the index goes to setSelection unchanged, so header views count toward
     * it.
     */
    public void scrollToPosition(int index) {
        try {
            if (listView != null) {
                listView.setSelection(index);
            }
        } catch (Throwable e) {
            // ignore;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_grid_tab_fragment_for_contribute, container, false);
        pullListView = (PullToRefreshListView) view
                .findViewById(R.id.list_view);
        emptyText = (TextView) view
                .findViewById(R.id.error_empty_data_text);
        // Starts hidden; it is shown only by the empty or error states.
        emptyText.setVisibility(View.GONE);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Inverts the library's current setting for scrolling during a refresh rather than setting
        // a fixed value.
        pullListView.setScrollingWhileRefreshingEnabled(!pullListView.isScrollingWhileRefreshingEnabled());
        listView = pullListView.getRefreshableView();
        // The footer is added only if footerText already exists. It is added before setAdapter,
        // which older ListView versions require for footers.
        if (footerText != null) {
            listView.addFooterView(footerText);
        }
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Only right padding is set, using the grid_hor_padding dimension.
        listView.setPadding(
                0,
                0,
                getResources().getDimensionPixelSize(
                        R.dimen.grid_hor_padding), 0);

        // AlphaInAnimationAdapter wraps the real adapter and needs the list reference to run its
        // fade-in.
        AnimationAdapter animAdapter = new AlphaInAnimationAdapter(adapter);
        animAdapter.setAbsListView(listView);
        listView.setAdapter(animAdapter);
        // AdapterDataObserver is not registered yet, so this notify cannot switch to the empty
        // state.
        adapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onCreate(final Bundle savedState) {
        super.onCreate(savedState);

        // host stays null if the activity is not a GridActivity, and every helper checks for that
        // before loading.
        if (getActivity() instanceof GridActivity) {
            host = (GridActivity) getActivity();
            host.setListener(new PhotographyLoadCallback(this));
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. It
     * receives the -1 message posted when a pull cannot start.
     */
    final Handler messageHandler = new ResultHandler(this);


    public void setDataRequested(boolean dataRequested) {
        this.dataRequested = dataRequested;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Bus subscriber. Only mode-2 events, the mode ItemActionForwarder posts with, are handed to
     * the adapter's incrementUpTimes.
     */
    @Subscribe
    public void onNiceSuccEvent(ImageItemLayout nEvent) {
        if (nEvent != null && nEvent.getMode() == 2) {
            adapter.incrementUpTimes(nEvent.getImageModel(), nEvent.getView(), nEvent.getTextView(), nEvent.getThumbView(), nEvent.getIconView(), nEvent.getPosition());
        }
    }
}
