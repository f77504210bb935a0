/*
 * Runnable that shows the owner's loading dialog and then, if a parent activity is attached, asks
 * it for a full REFRESH load of the category list.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.ui.activity.LoadType;

class GridCategoryInitialLoadRunnable implements Runnable
{
    final GridCategoryChildViewController owner;

    GridCategoryInitialLoadRunnable(GridCategoryChildViewController gridCategoryChildViewController)
    {
        this.owner = gridCategoryChildViewController;
    }

    public void run()
    {
        owner.showLoadingDialog();
        if (owner.parentActivity != null)
            owner.parentActivity.loadCategory("GridCategoryChildViewController", true, true, LoadType.REFRESH);
    }
}
