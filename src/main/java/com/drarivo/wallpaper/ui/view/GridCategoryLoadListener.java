/*
 * Receives the results of category list loads and updates the owner's loading dialog, list or
 * error state, adapter contents, pull-to-refresh view and load-more footer. onSuccess passes empty
 * or unusable responses to onFailure. Every success or failure calls onPullSlowRefreshCompleted,
 * so the pull-to-refresh spinner stops.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.ui.activity.CategoryListener;
import com.drarivo.wallpaper.ui.activity.LoadType;

class GridCategoryLoadListener implements CategoryListener
{
    final GridCategoryChildViewController owner;

    GridCategoryLoadListener(GridCategoryChildViewController gridCategoryChildViewController)
    {
        this.owner = gridCategoryChildViewController;
    }

    @Override
    public void onStart(String key, boolean runInBackground) {
    }

    @Override
    public void onFailure(String key, boolean runInBackground, LoadType loadType)
    {
        this.owner.hideLoadingDialog();
        onPullSlowRefreshCompleted(key, runInBackground);
        if(this.owner.clickMoreView!= null) {
            this.owner.clickMoreView.setText(this.owner.clickMoreText);
        }

        // The error screen appears only for runInBackground loads; otherwise only the dialog,
        // spinner and footer are reset.
        if(runInBackground) {
            this.owner.showErrorState();
        }
    }

    @Override
    public void onSuccess(String key, boolean runInBackground, boolean reload, LoadType loadType, ImageModelList responseData)
    {
        this.owner.hideLoadingDialog();
        // List state is shown before the response is checked, so a failing response then switches
        // to the error state through onFailure when runInBackground is true.
        this.owner.showListState();

        // COMEBACK replaces the list when a response arrives, without treating a null response as a failure.
        if(loadType == LoadType.COMEBACK){
            if (responseData != null) {
                owner.imageAdapter.setItems(responseData.getList());
            }
            onPullSlowRefreshCompleted(key, runInBackground);
        }else {
            // For loads other than COMEBACK, a null response, a null list or a missing adapter all
            // count as failure.
            if (responseData == null) {
                onFailure(key, runInBackground, loadType);
            } else if (responseData.getList() == null || this.owner.imageAdapter == null) {
                onFailure(key, runInBackground, loadType);
            } else {
                // reload true replaces the items, as a refresh does; false appends them after the
                // current ones.
                if (reload) {
                    this.owner.imageAdapter.setItems(responseData.getList());
                } else {
                    this.owner.imageAdapter.appendItems(responseData.getList());
                }

                onPullSlowRefreshCompleted(key, runInBackground);
            }
        }

        // This footer update runs after the branches above and overrides what onFailure wrote, so
        // a non-null response with hasNext false shows pullNoMoreText even when its list was null.
        if(responseData == null){//责无更多数据-加载出错
            if(this.owner.clickMoreView != null){
                this.owner.clickMoreView.setText(this.owner.clickMoreText);
            }
        }else if(responseData.isHasNext())//可能有更多数据
        {
            if(this.owner.clickMoreView != null ){
                this.owner.clickMoreView.setText(this.owner.clickMoreText);
            }
        }else{//确定已经没有更多数据
            if(this.owner.clickMoreView != null ){
                this.owner.clickMoreView.setText(this.owner.pullNoMoreText);
            }
        }
    }

    /**
     * Stops the pull-to-refresh animation if the list view exists; key and runInBackground are not
     * read.
     */
    public void onPullSlowRefreshCompleted(String key, boolean runInBackground)
    {
        if (this.owner.pullToRefreshListView != null)
            this.owner.pullToRefreshListView.onRefreshComplete();
    }

}
