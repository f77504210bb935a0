/*
 * Receives page-load results for the category list, pushes them into the single-image controller's
 * adapter and pager, then ends the pull-to-refresh indicator. On success, the LoadType decides
 * three things: whether the image list is replaced or appended, whether the pager is re-bound to
 * the adapter, and whether the description is set from the first item. Failures, null lists and a
 * controller whose refresh view or adapter is still null all end in finishRefresh. The listener
 * reads and writes the controller's package-private fields directly.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.ui.activity.CategorySecondListener;
import com.drarivo.wallpaper.ui.activity.LoadType;

import java.util.List;

class CategoryLoadListener implements CategorySecondListener {
    /**
     * Every callback reads this controller's adapter, pager, refresh view and startPosition.
     */
    final CategorySingleController controller;

    CategoryLoadListener(CategorySingleController frag) {
        controller = frag;
    }

    @Override
    public void onStart(String target, boolean isHasNext) {

    }

    @Override
    public void onFailure(String target, boolean isHasNext, LoadType loadType) {
        // Only completes the refresh indicator; target, isHasNext and loadType are not used.
        finishRefresh(target, isHasNext);
    }

    @Override
    public void onSuccess(String target, boolean isHasNext, boolean fromCache, LoadType loadType, ImageModelList list) {
        if (list == null) {
            onFailure(target, isHasNext, loadType);
        } else {
            // Views not built yet: treated as a failure so the refresh indicator still completes,
            // and nothing touches the adapter.
            if (controller.refreshView == null || controller.imageAdapter == null) {
                onFailure(target, isHasNext, loadType);
                return;
            }
            // COMEBACK restores a saved position, so the list must be longer than startPosition.
            // For example, startPosition 5 needs at least 6 items; with fewer, the adapter is left
            // as it was.
            if (loadType == LoadType.COMEBACK) {
                List<ImageModel> data = list.getList();
                if (data != null && data.size() > controller.startPosition){
                    controller.imageAdapter.clearImages();
                    controller.imageAdapter.setImages(data);

                    // Re-setting the adapter rebinds the pager to the replaced list before the
                    // jump to startPosition, which is made without smooth scrolling.
                    controller.pager.setAdapter(controller.imageAdapter);

                    controller.pager.setCurrentItem(controller.startPosition, false);
                    // The description follows the restored page and is read back from the
                    // adapter's list at the same index.
                    controller.setDescription((ImageModel) controller.imageAdapter.getImages().get(controller.startPosition));
                }
            } else if (loadType == LoadType.INIT) {
                List<ImageModel> data = list.getList();
                // INIT only fills the adapter; the pager binding and the description are left
                // unchanged.
                if (data != null && data.size() > 0) {
                    controller.imageAdapter.setImages(data);
                }
            } else if (loadType == LoadType.REFRESH) {
                // A refresh requested from the single view also rebinds the pager; refreshes from
                // other targets only update the description and the adapter.
                if (target.equals("SingleCategoryShownViewController")) {
                    List<ImageModel> data = list.getList();
                    if (data != null && data.size() > 0) {
                        controller.setDescription(data.get(0));
                        controller.imageAdapter.setImages(data);
                        controller.pager.setAdapter(controller.imageAdapter);

                    }
                } else {
                    List<ImageModel> data = list.getList();
                    if (data != null && data.size() > 0) {
                        controller.setDescription(data.get(0));
                        controller.imageAdapter.setImages(data);
                    }
                }
            } else if (loadType == LoadType.UPDATE_CACHE) {
                // UPDATE_CACHE replaces the list, shows the first item's description and rebinds
                // the pager.
                List<ImageModel> data = list.getList();
                if (data != null && data.size() > 0) {
                    controller.setDescription(data.get(0));
                    controller.imageAdapter.setImages(data);
                    controller.pager.setAdapter(controller.imageAdapter);
                }
            } else if (loadType == LoadType.MORE) {
                List<ImageModel> data = list.getList();
                // Unlike the other branches, MORE passes an empty non-null list on to the adapter
                // too.
                if (data != null) {
                    // Cached pages go through setImages, network pages through appendImages.
                    if (fromCache) {
                        controller.imageAdapter.setImages(data);
                    } else {
                        controller.imageAdapter.appendImages(data);
                    }
                }
            }

            // Reached by every success with a non-null list and ready views, including branches
            // that changed nothing.
            finishRefresh(target, isHasNext);
        }
    }

    /**
     * caller and hasNext are ignored; only the refresh view is told the refresh is complete, and
     * nothing happens when it is null.
     */
    public void finishRefresh(String caller, boolean hasNext) {
        if (controller.refreshView != null) {
            controller.refreshView.onRefreshComplete();
        }
    }
}
