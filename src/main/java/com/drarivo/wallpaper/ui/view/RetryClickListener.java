/*
 * Retries the category load when the empty text is tapped. It acts only while that text shows the
 * error string rather than the empty-data string, while no request is running, and when
 * RapidClickGuard.isRapidClick(500) returns false.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class RetryClickListener implements View.OnClickListener {
    final GridCategoryController controller;

    RetryClickListener(GridCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (!RapidClickGuard.isRapidClick(500)
                && controller.emptyTextView
                .getText()
                .toString()
                .equals(controller.getResources().getString(
                        R.string.grid_error_data_str))) {
            if (!controller.isRequesting()) {
                // The dialog is shown here because loadData does not show it; loadData(true) lets
                // the response hide it again.
                controller.showLoadingDialog();
                controller.loadData(true);
            }
        }
    }
}
