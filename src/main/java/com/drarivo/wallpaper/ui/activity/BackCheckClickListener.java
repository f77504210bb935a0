/*
 * Click handler for the back button of the size-check panel; it ends the contribution by finishing
 * the activity.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class BackCheckClickListener implements View.OnClickListener
{
    final ContributeImageActivity activity;

    BackCheckClickListener(ContributeImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
