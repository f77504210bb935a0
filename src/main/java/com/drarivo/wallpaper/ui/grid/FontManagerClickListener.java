/*
 * Handles the footer button. It records an analytics event, then either opens the font manager app
 * when its fixed package is installed, or enqueues a download of its APK. The download goes
 * through the fragment's ZMDownloadManager into the public Downloads directory and is visible in
 * the downloads UI. The request carries the app name as its title and a key map that tags the
 * entry point as the typeface settings screen.
 */
package com.drarivo.wallpaper.ui.grid;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.util.market.AppInfo;
import com.drarivo.sdk.download.providers.ZMDownloadManager;

import java.util.HashMap;

class FontManagerClickListener implements View.OnClickListener {

    final FontListFragment fragment;

    FontManagerClickListener(FontListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "ClickDownloadFontManager");
        // A second event distinguishes opening the installed app from starting the download.
        if (AppInfo.isAppInstalled(fragment.getActivity(), "com.torberio.font")) {
            MobclickAgent.onEvent(fragment.getActivity(), "OpenFontManager");
            Intent intent = AppInfo.getLaunchIntent(fragment.getActivity(), "com.torberio.font");
            fragment.startActivity(intent);
        } else {
            MobclickAgent.onEvent(fragment.getActivity(), "DownloadFontManager");
            Uri uri = Uri.parse("http://upaicdn.torberio.com/newwfs/support/FontManager_sdk8d8e8cf8f9fdd472.apk");
            ZMDownloadManager.Request request = new ZMDownloadManager.Request(uri);
            request.setVisibleInDownloadsUi(true);
            request.setTitle(fragment.getString(R.string.font_manager_app_name));
            request.setPrimaryKey("0");
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("promotePosition", "DownloadFontFromSettingTypeface");
            request.setOtherKey(map);
            request.setAllowedNetworkTypes(3);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/");
            request.setIsPostData(true);
            // Relies on initData having created downloadManager.
            fragment.downloadManager.handleEnqueue(fragment.getActivity(), request);
        }
    }
}
