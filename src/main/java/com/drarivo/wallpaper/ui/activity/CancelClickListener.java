/*
 * Click handler for the cancel button of the size-check panel; pressing it finishes the activity
 * and ends the contribution.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final ContributeImageActivity activity;

    CancelClickListener(ContributeImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
