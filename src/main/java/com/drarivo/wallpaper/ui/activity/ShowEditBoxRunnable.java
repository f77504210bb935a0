/*
 * Deferred task posted by ContributeCheckCallback; when it runs, it slides the tag box in through
 * showTagBox.
 */
package com.drarivo.wallpaper.ui.activity;

class ShowEditBoxRunnable implements Runnable
{
    final ContributeCheckCallback owner;

    ShowEditBoxRunnable(ContributeCheckCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.activity.showTagBox();
    }
}
