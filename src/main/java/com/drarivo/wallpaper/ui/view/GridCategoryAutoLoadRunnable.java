package com.drarivo.wallpaper.ui.view;

/**
 * Posted task that replays the last list through the parent activity's reloadLastList.
 */
class GridCategoryAutoLoadRunnable implements Runnable
{
    final GridCategoryChildViewController owner;

    GridCategoryAutoLoadRunnable(GridCategoryChildViewController gridCategoryChildViewController)
    {
        this.owner = gridCategoryChildViewController;
    }

    public void run()
    {
        if (this.owner.parentActivity != null) {
            this.owner.parentActivity.reloadLastList("GridCategoryChildViewController", true);
        }
    }
}
