/*
 * Handles ad taps from the everyday grid's phone adapter. A plain tap posts a FontEmptyEvent on
 * the shared bus. A tap that carries a link opens WebViewActivity, with the link and title passed
 * as the "URL" and "Title" extras.
 */
package com.drarivo.wallpaper.ui.grid;

import android.content.Intent;

import com.drarivo.wallpaper.ui.activity.WebViewActivity;
import com.drarivo.wallpaper.ui.adapter.EverydayCallback;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.FontEmptyEvent;

class EveryDayItemActionListener implements EverydayCallback{
    final GridEveryDayFragment fragment;

    EveryDayItemActionListener(GridEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdTap() {
        BusHolder.getBus().post(new FontEmptyEvent());
    }

    @Override
    public void onAdTapWithLink(String title, String url) {
        // Any exception while building or starting the intent is caught and dropped, so the tap
        // just has no effect instead of throwing.
        try{
            Intent intent = new Intent(this.fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("Title", title);
            this.fragment.startActivity(intent);
        }catch (Exception e) {

        }
    }
}
