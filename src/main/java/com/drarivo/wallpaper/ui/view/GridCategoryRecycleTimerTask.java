/*
 * Timer task that starts a new GridCategoryRecycleThread on each run, so the recycling work runs
 * off the Timer's own thread.
 */
package com.drarivo.wallpaper.ui.view;

import java.util.TimerTask;

class GridCategoryRecycleTimerTask extends TimerTask
{
    final GridCategoryChildViewController owner;

    GridCategoryRecycleTimerTask(GridCategoryChildViewController gridCategoryChildViewController)
    {
        this.owner = gridCategoryChildViewController;
    }

    public void run()
    {
        new GridCategoryRecycleThread(this).start();
    }
}
