/*
 * Handles the server reply for one font category of a FontListFragment. On error it puts the
 * failure text into the empty view, which is what FontRetryClickListener checks before retrying.
 * On success the list goes through FontCenter.getFonts and filterDownloadable, then replaces the
 * fragment's fonts in place. A null list leaves the previous content and the loading text
 * untouched.
 */
package com.drarivo.wallpaper.ui.grid;

import com.brixd.wallpager.R;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.net.IHttpCallBack;
import com.garvinex.util.log.Logger;

import java.util.List;

class FontListCallback implements IHttpCallBack {

    final FontListFragment fragment;

    FontListCallback(FontListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErr(String str) {
        fragment.emptyView.setText(R.string.font_load_failure);
        Logger.error("request font error:" + str);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(final Object object) {
        List<Font> list = (List<Font>) object;
        if (list != null) {
            list = FontCenter.getInstance().getFonts(list);
            list = fragment.filterDownloadable(list);
            fragment.fonts.clear();
            fragment.fonts.addAll(list);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
