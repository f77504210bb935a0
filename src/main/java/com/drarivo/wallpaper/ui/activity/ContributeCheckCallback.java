/*
 * Completion callback for images that meet the size limit. After the tag box finishes hiding, it
 * waits 300 ms on the activity's handler before the tag box slides back in.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.CompletionCallback;

class ContributeCheckCallback implements CompletionCallback
{
    final ContributeImageActivity activity;

    ContributeCheckCallback(ContributeImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete()
    {
        activity.handler.postDelayed(new ShowEditBoxRunnable(this), 300);
    }
}
