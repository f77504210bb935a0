/*
 * Reads stored categories off the UI thread and posts the next step to the controller's UI
 * handler. A non-empty list is drawn at once and then refreshed quietly; a null or empty list
 * starts a network load that uses the loading state.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.storage.CategoryDao;

import java.util.List;

class CategoryLoadThread extends Thread {
    final GridCategoryController controller;

    CategoryLoadThread(GridCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            final List<CategoryModel> categories = CategoryDao
                    .getAllCategories();
            if (categories != null && !categories.isEmpty()) {
                // Both branches wait 800 ms. Posting through uiHandler makes the view work run on
                // the thread that created the handler.
                Thread.sleep(800);
                controller.uiHandler
                        .post(new UpdateViewsRunnable(this, categories));
            } else {
                Thread.sleep(800);
                controller.uiHandler
                        .post(new LoadDataRunnable(this));
            }
        } catch (InterruptedException e) {
            // If the sleep is interrupted, nothing is posted, so neither the grid nor a load is
            // started.
            e.printStackTrace();
        }
    }
}
