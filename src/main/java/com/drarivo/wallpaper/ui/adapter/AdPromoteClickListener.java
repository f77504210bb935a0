/*
 * Handles taps on the web-type promotion card built by EverydayAdapter. Taps within the 500 ms
 * rapid-click guard are dropped. Otherwise it logs an analytics event tagged with the promotion
 * title and hands the title and web URL to the adapter's EverydayCallback.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

import java.util.HashMap;

class AdPromoteClickListener implements View.OnClickListener {
  
    final EverydayAdapter adapter;
    
    AdPromoteClickListener(EverydayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!RapidClickGuard.isRapidClick(500)) {
            final HashMap<String, String> map = new HashMap<String, String>();
            map.put("detail", "promote contribute:" + adapter.promoteGridModel.getTitle());
            MobclickAgent.onEvent(adapter.context, "wallpaperEverydayPromoteAD", map);
            // With no listener registered, the tap is only logged.
            if(adapter.listener != null) {
                adapter.listener.onAdTapWithLink(adapter.promoteGridModel.getTitle(), adapter.promoteGridModel.getWebUrl());
            }
        }
    }

    
}
