/*
 * Worker thread that asks the owner for image URLs to recycle, based on its column count, and
 * hands them to the adapter's recycleBitmaps.
 */
package com.drarivo.wallpaper.ui.view;

import java.util.List;

class GridCategoryRecycleThread extends Thread
{
    final GridCategoryRecycleTimerTask task;

    GridCategoryRecycleThread(GridCategoryRecycleTimerTask task)
    {
        this.task = task;
    }

    public void run()
    {
        List<String> recycleImgUrls = task.owner.getRecycleImgUrls(task.owner.columnCount);

        task.owner.imageAdapter.recycleBitmaps(recycleImgUrls);
    }
}
