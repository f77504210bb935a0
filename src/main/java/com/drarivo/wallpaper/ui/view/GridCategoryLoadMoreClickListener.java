/*
 * Footer tap handler that requests the next page of categories only when the parent activity
 * exists, reports more data and is not loading. It first switches the footer to the loading text,
 * which GridCategoryLoadListener later replaces.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.ui.activity.LoadType;

class GridCategoryLoadMoreClickListener implements View.OnClickListener
{
    final GridCategoryChildViewController owner;

    GridCategoryLoadMoreClickListener(GridCategoryChildViewController gridCategoryChildViewController)
    {
        this.owner = gridCategoryChildViewController;
    }

    public void onClick(View v)
    {
        if ((owner.parentActivity != null) && (owner.parentActivity.isHasNext()) && (!owner.parentActivity.isLoading()))
        {
            if(owner.clickMoreView!= null) {
                owner.clickMoreView.setText(owner.pullLoadingText);
            }

            owner.parentActivity.loadCategory("GridCategoryChildViewController", false, false, LoadType.MORE);
        }
    }
}
