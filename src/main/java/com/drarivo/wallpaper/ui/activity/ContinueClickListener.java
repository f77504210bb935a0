/*
 * Handles continue on the size-check panel for an image under the size limit. It logs an analytics
 * event, then swaps the check panel for the edit box and fades back to the sharp image.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ContinueClickListener implements View.OnClickListener
{
    final ContributeImageActivity activity;

    ContinueClickListener(ContributeImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        MobclickAgent.onEvent(activity.getApplicationContext(), "contribute_over_limit_width_height_force");
        activity.showEditBox();
        activity.showSharpImage();
    }
}
