/*
 * Runs when the user confirms the promote download dialog. It logs an analytics event labelled
 * with the app title, then tracks a direct-source event keyed by promote id with the app id and
 * placement. Finally it passes the id, download URL, package name, title and the same map to
 * WallpaperDownloadHelper.openOrShareApp.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.DialogInterface;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;
import com.drarivo.wallpaper.logic.model.PromoteModel;
import com.garvinex.sdk.analytics.EventTracker;
import com.garvinex.sdk.analytics.source.Source;

import java.util.HashMap;

class PromoteDownloadClickListener
        implements DialogInterface.OnClickListener
{
    final ExitAlertView exitView;
    final PromoteModel model;

    PromoteDownloadClickListener(ExitAlertView exitView, PromoteModel model)
    {
        this.exitView = exitView;
        this.model = model;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // Example label: a title of Foo gives "Foo_" followed by the localized direct-download
        // string.
        String label = this.model.getTitle() + "_" + this.exitView.getApplicationContext().getString(R.string.exit_app_direct_download);
        MobclickAgent.onEvent(this.exitView.getApplicationContext(), "exit_app_promote_click", label);

        // One map is shared by the tracker and the download helper, so both receive the same app
        // id and placement.
        HashMap map = new HashMap();
        map.put("app_id", "" + this.model.getAppId());
        map.put("promotePosition", this.exitView.promotePosition);
        EventTracker.trackEvent(this.exitView.getApplicationContext(), "" + this.model.getPrmoteId(), Source.direct, map);

        WallpaperDownloadHelper.openOrShareApp(this.exitView.getApplicationContext(), "" + this.model.getPrmoteId(), this.model.getDownloadUrl(), this.model.getPackageName(), this.model.getTitle(), map);
    }
}
