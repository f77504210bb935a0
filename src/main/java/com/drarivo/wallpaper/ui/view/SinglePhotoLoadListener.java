/*
 * Receives image list results for the single-photo controller, applies them to its adapter and
 * description, then ends the pull-to-refresh. A null list, or a controller without a refresh view
 * or adapter, is treated as a failure, which only completes the refresh. Each LoadMode decides
 * which image supplies the description and whether the pager adapter is re-attached; MORE replaces
 * or appends images without touching the description.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.ui.activity.ImageLoadListener;
import com.drarivo.wallpaper.ui.activity.LoadMode;

import java.util.List;

class SinglePhotoLoadListener implements ImageLoadListener {
    final SinglePhotoViewController host;
    SinglePhotoLoadListener(SinglePhotoViewController host) {
        this.host = host;
    }

    @Override
    public void onLoadStart(String pageKey) {

    }

    @Override
    public void onLoadFailed(String pageKey, LoadMode mode) {
        finishRefresh(pageKey);
    }

    @Override
    public void onLoadSuccess(String pageKey, boolean isRefresh, LoadMode mode, ImageModelList imageModelList) {
        if (imageModelList == null) {
            onLoadFailed(pageKey, mode);
        } else{
            if (host.refreshView != null && host.imageAdapter != null) {
                // Returning to the screen: the description comes from the image at
                // initialPosition, and the list is applied only if it reaches that index; with
                // initialPosition 4 a 4-item list is ignored, while a 5-item list shows item 4's
                // text.
                if(mode== LoadMode.COMEBACK){
                    List<ImageModel> comeBackImages = imageModelList.getList();
                    if (comeBackImages != null && comeBackImages.size() > host.initialPosition) {
                        host.setDescription(comeBackImages.get(host.initialPosition));
                        host.imageAdapter.setImages(comeBackImages);
                    }
                } else if (mode == LoadMode.INIT) {
                    List<ImageModel> newImages = imageModelList.getList();
                    if (newImages != null && newImages.size() > 0) {
                        host.setDescription(newImages.get(0));
                        host.imageAdapter.setImages(newImages);
                    }
                } else if (mode == LoadMode.REFRESH) {
                    // Only the page key SinglePhotographyViewController also re-attaches the
                    // adapter so the pager rebuilds its pages; other keys just replace the images.
                    if(pageKey.equals("SinglePhotographyViewController")){
                        List<ImageModel> newImages = imageModelList.getList();
                        if (newImages != null && newImages.size() > 0) {
                            host.setDescription(newImages.get(0));
                            host.imageAdapter.setImages(newImages);
                            host.pager.setAdapter(host.imageAdapter);
                        }
                    } else{
                        List<ImageModel> newImages = imageModelList.getList();
                        if (newImages != null && newImages.size() > 0) {
                            host.setDescription(newImages.get(0));
                            host.imageAdapter.setImages(newImages);
                        }
                    }
                } else if(mode==LoadMode.UPDATE_CACHE){
                    List<ImageModel> newImages = imageModelList.getList();
                    if (newImages != null && newImages.size() > 0) {
                        host.setDescription(newImages.get(0));
                        host.imageAdapter.setImages(newImages);
                        host.pager.setAdapter(host.imageAdapter);
                    }
                } else if (mode == LoadMode.MORE) {
                    List<ImageModel> moreAdapterImages = imageModelList.getList();
                    if (moreAdapterImages != null) {
                        // A refresh (the first page) replaces the whole list; a later page is
                        // appended.
                        if (isRefresh) {
                            host.imageAdapter.setImages(moreAdapterImages);
                        } else {
                            host.imageAdapter.appendImages(moreAdapterImages);
                        }
                    }
                }
                // The refresh ends for every mode, including when a mode found nothing to apply.
                finishRefresh(pageKey);
            } else {
                onLoadFailed(pageKey, mode);
            }
        }
    }

    public void finishRefresh(String pageKey) {
        if (host.refreshView != null) {
            host.refreshView.onRefreshComplete();
        }
    }
}
