/*
 * Receives image-list load results from the host activity, where the controller registers it in
 * onPreInit, and pushes them into the controller's adapter and description. The load mode decides
 * which image sets the description and whether the pager gets its adapter again; MORE only
 * replaces or appends images. Success and failure both end in completeRefresh, so the
 * pull-to-refresh view is told the refresh is done.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.ui.activity.HotLoadMode;
import com.drarivo.wallpaper.ui.activity.LoadCallback2;
import com.garvinex.util.log.Logger;

import java.util.List;

class ShareLoadCallback implements LoadCallback2 {

    final SingleImageController host;

    ShareLoadCallback(SingleImageController host) {
        this.host = host;
    }

    @Override
    public void onLoadStart(String caller) {

    }

    @Override
    public void onLoadFailed(String caller, HotLoadMode loadMode) {
        completeRefresh(caller);
    }

    @Override
    public void onLoadSuccess(String caller, boolean isRefresh, HotLoadMode loadMode, ImageModelList resultList) {
        // A null result is handled like a failed load, which still completes the refresh.
        if (resultList == null) {
            onLoadFailed(caller, loadMode);
        } else {
            Logger.error("categoryDataType=====updateViews  11hot" + host.pager.getCurrentItem());
            if (host.refreshView != null && host.imageAdapter != null) {
                List<ImageModel> list = null;
                if (loadMode == HotLoadMode.COMEBACK) {
                    list = resultList.getList();
                    // The size check keeps currentPosition a valid index: with currentPosition 3,
                    // a list of three images skips the update and a list of four uses the fourth
                    // image.
                    if (list != null && list.size() > host.currentPosition) {
                        host.updateDescription(list.get(host.currentPosition));
                        host.imageAdapter.setImages(list);

                    }
                } else if (loadMode == HotLoadMode.INIT) {
                    list = resultList.getList();
                    if (list != null && list.size() > 0) {
                        host.updateDescription(list.get(0));
                        host.imageAdapter.setImages(list);
                    }
                } else if (loadMode == HotLoadMode.REFRESH) {
                    // Only this caller name also re-attaches the adapter to the pager, as
                    // UPDATE_CACHE does; other refreshes only swap the images.
                    if (caller.equals("SingleHotContributeShownViewController")) {
                        list = resultList.getList();
                        if (list != null && list.size() > 0) {
                            host.updateDescription(list.get(0));
                            host.imageAdapter.setImages(list);
                            host.pager.setAdapter(host.imageAdapter);
                        }
                    } else {
                        list = resultList.getList();
                        if (list != null && list.size() > 0) {
                            host.updateDescription(list.get(0));
                            host.imageAdapter.setImages(list);
                        }
                    }
                } else if (loadMode == HotLoadMode.UPDATE_CACHE) {
                    list = resultList.getList();
                    if (list != null && list.size() > 0) {
                        host.updateDescription(list.get(0));
                        host.imageAdapter.setImages(list);
                        host.pager.setAdapter(host.imageAdapter);
                    }
                } else if (loadMode == HotLoadMode.MORE) {
                    list = resultList.getList();
                    if (list != null) {
                        // A refresh (the first page) replaces the adapter's contents; a later page
                        // is appended.
                        if (isRefresh) {
                            host.imageAdapter.setImages(list);
                        } else {
                            host.imageAdapter.appendImages(list);
                        }
                    }
                }
                // Reached for every mode, including one not matched above, so a successful load
                // with views present always completes the refresh.
                completeRefresh(caller);
            } else {
                // Without the refresh view or the adapter nothing can be updated, so this is
                // treated as a failure.
                onLoadFailed(caller, loadMode);
            }
        }
    }

    public void completeRefresh(String caller) {
        if (host.refreshView != null) {
            host.refreshView.onRefreshComplete();
        }
    }
}
