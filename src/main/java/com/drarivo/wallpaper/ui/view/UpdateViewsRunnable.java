/*
 * Posted with stored categories. It hides the loading dialog and draws the grid, then starts a
 * network load with showLoading false, so that load's result leaves the screen unchanged.
 */
package com.drarivo.wallpaper.ui.view;

import java.util.List;

class UpdateViewsRunnable implements Runnable {
    final CategoryLoadThread loadThread;
    final List categories;

    UpdateViewsRunnable(CategoryLoadThread loadThread, List categories) {
        this.loadThread = loadThread;
        this.categories = categories;
    }

    @Override
    public void run() {
        loadThread.controller.hideLoadingDialog();
        loadThread.controller.updateCategoryViews(categories);
        loadThread.controller.loadData(false);
    }
}
