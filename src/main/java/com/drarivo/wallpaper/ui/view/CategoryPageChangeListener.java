/*
 * Keeps the controller's description and currentIndex in step with the selected pager page. It
 * also asks the hosting CategoryListActivity to load the next page (LoadType.MORE) when the user
 * reaches a page ten items before the end of the loaded list.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.LoadType;

class CategoryPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final CategorySingleController controller;

    CategoryPageChangeListener(CategorySingleController controller) {
        this.controller = controller;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The cast and get(position) rely on the adapter's list covering the selected position.
        controller.setDescription((ImageModel) controller.imageAdapter.getImages().get(position));
        controller.currentIndex = position;

        // Loads only when the host activity is known, reports more pages and is not already
        // loading, so one threshold hit starts at most one MORE load.
        if (controller.categoryActivity != null && controller.categoryActivity.isHasNext() && !controller.categoryActivity.isLoading()) {
            if (controller.imageAdapter.getImages() != null && !controller.imageAdapter.getImages().isEmpty()) {
                // load the next page ten items before the end
                if (position == (controller.imageAdapter.getImages().size() - 10)) {
                    controller.categoryActivity.loadCategory("SingleCategoryShownViewController", false, false, LoadType.MORE);
                }
            }
        }
    }
}
