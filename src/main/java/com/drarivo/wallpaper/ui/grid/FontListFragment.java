/*
 * Shows one category of fonts in a list, with a footer button for a separate font manager app.
 * initData creates the download manager, reads the category and wraps the shared fonts list in a
 * FontAdapter before loading. Server categories fill the list asynchronously through
 * FontListCallback, while DOWNLOADED is built at once from local fonts. Between onAttach and
 * onDestroy the fragment is on the event bus. A finished download refreshes the list. Picking a
 * font marks it in the adapter, and 300 ms later FontSelectRunnable returns it to the calling
 * activity.
 */
package com.drarivo.wallpaper.ui.grid;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.squareup.otto.Subscribe;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.bean.Font;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.wallpaper.ui.adapter.FontAdapter;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.FontResultEvent;
import com.drarivo.wallpaper.ui.events.font.FontSelectedEvent;

import java.util.ArrayList;
import java.util.List;

public class FontListFragment extends BaseFragment {

    private ListView listView;
    /**
     * Package-private so FontListCallback and FontRetryClickListener can switch its text between
     * loading and failure.
     */
    TextView emptyView;
    FontAdapter adapter;
    private Handler handler = new Handler();
    /**
     * The adapter holds this same list. Every update therefore clears and refills it in place and
     * then notifies the adapter, instead of assigning a new list.
     */
    ArrayList<Font> fonts = new ArrayList<Font>();
    private FontCategory category;
    /**
     * Created in initData and used by FontManagerClickListener to enqueue the manager download.
     */
    ZMDownloadManager downloadManager;

    public static FontListFragment newInstance(FontCategory category) {

        FontListFragment fragment = new FontListFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_category", category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * category must already be set by initData, because a null category makes the switch throw
     * NullPointerException. Each server category is requested by its own id string.
     */
    final void loadFonts() {
        switch (category) {
            case HOT:
                loadCategory("39");
                break;
            case CLASSIC:
                loadCategory("37");
                break;
            case LOVELY:
                loadCategory("38");
                break;
            case DOWNLOADED:
                List<Font> downloadedFonts = FontCenter
                        .getInstance().getDownloadedFonts();
                // A null result is treated as no downloaded fonts, so the default entry still
                // appears.
                if (downloadedFonts == null) {
                    downloadedFonts = new ArrayList<Font>();
                }
                // Entry for the built-in font, inserted at index 0 and marked as downloaded.
                Font localFont = new Font();
                localFont.setFontName(getString(R.string.default_font));
                localFont.setFontKey("");
                localFont.setDownloaded(true);
                downloadedFonts.add(0, localFont);
                fonts.clear();
                fonts.addAll(downloadedFonts);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    // Drops fonts that have no download url.
    List<Font> filterDownloadable(List<Font> list) {

        // Walks from the end so that removing an item never shifts the ones still to be checked.
        // The list passed in is changed and then returned.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(list.get(i).getDownloadUr()))
                list.remove(list.get(i));
        }
        return list;
    }

    private void loadCategory(String categoryId) {
        FontCenter.getInstance().getCateFontListFromServer(
                new FontListCallback(this), categoryId);
    }

    @Override
    protected void initData() {
        // Order matters: the adapter must exist before loadFonts notifies it, and createView also
        // hands the same adapter to the ListView.
        downloadManager = new ZMDownloadManager(getActivity(), getActivity().getContentResolver(), getActivity().getPackageName());
        category = (FontCategory) getArguments().getSerializable("extra_category");
        adapter = new FontAdapter(getActivity(), fonts);
        loadFonts();
    }

    @Override
    protected void afterViewCreated() {
        // Tapping the empty view retries only after a failure.
        emptyView.setOnClickListener(new FontRetryClickListener(this));
    }

    public Handler getHandler() {
        // Re-creates the handler if the field is null, so posting never dereferences null.
        if (handler == null) handler = new Handler();
        return handler;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        BusHolder.getBus().register(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.setting_description_typeface_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.list_view);
        View footerView;
        Button footerview_btn;
        // The footer is added before setAdapter, which older Android versions require for ListView
        // footers.
        footerView = inflater.inflate(R.layout.setting_description_typeface_fragment_footer, null);
        footerview_btn = (Button) footerView.findViewById(R.id.btn_download_font_manager);
        listView.addFooterView(footerView);

        emptyView = (TextView) view.findViewById(R.id.txt_empty);
        emptyView.setText(R.string.font_loading);
        // The ListView shows emptyView while the list is empty, so its text serves as both the
        // loading status and the error status.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        footerview_btn.setOnClickListener(new FontManagerClickListener(this));
        return view;
    }

    @Subscribe
    public void onFontDownloaded(FontResultEvent event) {
        // DOWNLOADED is rebuilt from scratch. Other categories re-run the current list through
        // FontCenter.getFonts, the same step FontListCallback applies on load.
        if (category == FontCategory.DOWNLOADED) {
            loadFonts();
        } else {
            List<Font> tempList = FontCenter.getInstance().getFonts(fonts);
            fonts.clear();
            fonts.addAll(tempList);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onFontUsed(FontSelectedEvent event) {
        // The list shows the new current font during the 300 ms before FontSelectRunnable returns
        // it.
        adapter.setCurrentFontKey(event.font.getFontKey());
        adapter.notifyDataSetChanged();
        getHandler().postDelayed(new FontSelectRunnable(this, event), 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onAttach.
        BusHolder.getBus().unregister(this);
    }

}
