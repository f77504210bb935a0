/*
 * Displays a grid of preview entries whose texts, icon ids and count come from the arguments.
 * onCreate reads the arguments, initData builds a PreviewAdapter from them, createView binds that
 * adapter to the grid, and afterViewCreated attaches the box and item click listeners. The
 * fragment is registered on the event bus and reports analytics page start and end only between
 * onResume and onPause.
 */
package com.drarivo.wallpaper.ui.grid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.ui.adapter.PreviewAdapter;
import com.drarivo.wallpaper.ui.events.BusHolder;

import java.util.LinkedList;
import java.util.List;

public class PreviewFragment extends BaseFragment {

    private GridView gridView;
    private PreviewAdapter adapter;

    private RelativeLayout previewBox;
    private List<String> previewStrs;
    private List<Integer> previewIcons;
    private int previewCount;

    /**
     * LinkedList is Serializable, so both lists go into the Bundle as they are.
     */
    public static PreviewFragment newInstance(LinkedList<String> previewStrs, LinkedList<Integer> previewIcons, int previewCount) {
        PreviewFragment fragment = new PreviewFragment();

        Bundle args = new Bundle();
        args.putSerializable("previewStrs", previewStrs);
        args.putSerializable("previewIcons", previewIcons);
        args.putInt("previewCount", previewCount);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        Logger.error("previewStrs="+previewStrs+",previewCount="+previewCount);
        // Relies on onCreate having read the arguments. Null lists from missing arguments are
        // passed straight to the adapter.
        adapter = new PreviewAdapter(getAppContext(), previewStrs, previewIcons, previewCount);
    }

    @Override
    protected void afterViewCreated() {
        previewBox.setOnClickListener(new PreviewBoxClickListener(this));
        gridView.setOnItemClickListener(new PreviewItemClickListener(this));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_preview, container, false);

        gridView = (GridView) view.findViewById(R.id.grid_view);
        // Over-scroll effects are switched off for the grid.
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        previewBox = (RelativeLayout) view.findViewById(R.id.preview_box);
        gridView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while reading the arguments is swallowed, leaving the fields null or 0.
        try {
            previewStrs = (List<String>) (getArguments() != null ? getArguments().getSerializable("previewStrs") : null);
            previewIcons = (List<Integer>) (getArguments() != null ? getArguments().getSerializable("previewIcons") : null);
            previewCount = getArguments() != null ? getArguments().getInt("previewCount") : 0;
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PreviewFragment");
        BusHolder.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PreviewFragment");
        // Unregistering a fragment that is not registered throws. The exception is ignored so
        // onPause always completes.
        try {
            BusHolder.getBus().unregister(this);
        } catch (Exception e) {
        }
    }
}
