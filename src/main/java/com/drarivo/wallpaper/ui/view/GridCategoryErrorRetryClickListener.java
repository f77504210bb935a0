/*
 * Retry handler for the grid's empty view. A tap reloads the category list only when the view
 * shows the error text, and only while the parent activity exists and is idle.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.activity.LoadType;

class GridCategoryErrorRetryClickListener implements View.OnClickListener
{
    final GridCategoryChildViewController owner;

    GridCategoryErrorRetryClickListener(GridCategoryChildViewController gridCategoryChildViewController)
    {
        this.owner = gridCategoryChildViewController;
    }

    public void onClick(View v)
    {
        // Taps that RapidClickGuard flags with the argument 500 are dropped before any state is
        // read.
        if (RapidClickGuard.isRapidClick(500)) {
            return;
        }

        // only retry when the empty view is showing the error message
        if(owner.emptyDataText.getText().toString().equals(owner.getResources().getString(R.string.grid_error_data_str))) {
            // Skipping while a load is running avoids a second dialog and a duplicate REFRESH
            // request.
            if((this.owner.parentActivity != null) && (!this.owner.parentActivity.isLoading())) {
                this.owner.showLoadingDialog();
                if (this.owner.parentActivity != null) {
                    this.owner.parentActivity.loadCategory("GridCategoryChildViewController", true, true, LoadType.REFRESH);
                }
            }
        }
    }
}
