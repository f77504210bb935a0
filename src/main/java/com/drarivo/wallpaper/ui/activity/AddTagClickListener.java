/*
 * Click handler for the add-tag control: it logs an analytics event, then asks the contribute
 * activity to run its edit-info entry animation.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AddTagClickListener implements View.OnClickListener {

    final ContributeWallpaperActivity activity;

    AddTagClickListener(ContributeWallpaperActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        MobclickAgent.onEvent(activity.getApplicationContext(),
                "contribute_attempt_add_tag");
        activity.animateEditInfoIn();

    }

}
