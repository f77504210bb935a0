/*
 * Applies page-load results from ImagePreviewActivity to the hot-contribute grid. Every result
 * first hides the loading indicator. A success also shows the list, replaces or appends items
 * according to the load mode, and sets the footer from hasNext. A failure ends the refresh and
 * resets the footer to click-more; only for UPDATE_CACHE does it also call showErrorState, which
 * returns at once once hasLoadedData is set.
 */
package com.drarivo.wallpaper.ui.grid;

import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.ui.activity.HotListListener;
import com.drarivo.wallpaper.ui.activity.HotLoadMode;
import com.garvinex.util.log.Logger;

class HotContributeLoadCallback implements HotListListener{
    final GridHotContributeFragment fragment;

    HotContributeLoadCallback(GridHotContributeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStart(String tag) {

    }

    @Override
    public void onLoadFailed(String tag, HotLoadMode loadMode) {
        this.fragment.hideLoading();

        this.completeRefresh(tag);

        if(this.fragment.footerText != null) {
            this.fragment.footerText.setText(this.fragment.clickMoreText);
        }

        if(loadMode == HotLoadMode.UPDATE_CACHE){
            this.fragment.showErrorState();
        }
    }

    @Override
    public void onLoadSuccess(String tag, boolean clearList, HotLoadMode loadMode, ImageModelList list) {
        Logger.error("hotContributeNetActivity loadData onPostSuccessExecute" + loadMode);
        this.fragment.hideLoading();
        // The list is shown before the payload is checked. For UPDATE_CACHE, a missing payload
        // then switches back to the error state through onLoadFailed.
        this.fragment.showListState();

        if(loadMode == HotLoadMode.REFRESH) {
            this.fragment.setRequestedRefresh(true);
        }

        // COMEBACK and INIT always replace the items and ignore clearList.
        if(loadMode == HotLoadMode.COMEBACK || loadMode == HotLoadMode.INIT){
            if(list == null) {
                onLoadFailed(tag, loadMode);
            } else if(list.getList() == null || this.fragment.adapter == null) {
                onLoadFailed(tag, loadMode);
            } else {
                // Only a non-empty INIT result marks data as loaded; an empty INIT or any COMEBACK
                // leaves hasLoadedData as it was.
                if(loadMode == HotLoadMode.INIT && !list.getList().isEmpty())
                    this.fragment.hasLoadedData = true;
                this.fragment.adapter.setItems(list.getList());
                this.completeRefresh(tag);
            }
        }else if(loadMode == HotLoadMode.UPDATE_CACHE || loadMode == HotLoadMode.REFRESH || loadMode == HotLoadMode.MORE){
            if(list == null) {
                onLoadFailed(tag, loadMode);
            } else if(list.getList() == null || this.fragment.adapter == null) {
                onLoadFailed(tag, loadMode);
            } else {
                if(clearList) {
                    this.fragment.adapter.setItems(list.getList());
                } else {
                    this.fragment.adapter.appendItems(list.getList());
                }
                this.completeRefresh(tag);
            }
        }

        // The footer is set from the payload even after onLoadFailed ran. For example, a payload
        // with a null inner list and hasNext false ends with the no-more text.
        if(list == null) {
            if(this.fragment.footerText != null) {
                this.fragment.footerText.setText(this.fragment.clickMoreText);
            }
        } else {
            if(list.isHasNext()) {
                if(this.fragment.footerText != null) {
                    this.fragment.footerText.setText(this.fragment.clickMoreText);
                }
            } else {
                if(this.fragment.footerText != null) {
                    this.fragment.footerText.setText(this.fragment.noMoreText);
                }
            }
        }
        Logger.error("hotContributeNetActivity loadData onPostSuccessExecute2222");
    }

    /**
     * Stops the pull-to-refresh indicator, but only once the view exists.
     */
    public void completeRefresh(String tag) {
        if(this.fragment.pullListView != null) {
            this.fragment.pullListView.onRefreshComplete();
        }
    }
}
