/*
 * Handles taps on the contribute-type promotion card. It logs the same analytics event name as the
 * web card, tagged with the promotion title, then calls onAdTap on the adapter's callback if one
 * is set. It passes no link and applies no rapid-click guard.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class AdWebViewClickListener implements View.OnClickListener {
    final EverydayAdapter adapter;
    
    AdWebViewClickListener(EverydayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("detail", "promote webview:" + adapter.promoteGridModel.getTitle());
        MobclickAgent.onEvent(adapter.context, "wallpaperEverydayPromoteAD", map);
        if(adapter.listener != null) {
            adapter.listener.onAdTap();
        }
    }
}
