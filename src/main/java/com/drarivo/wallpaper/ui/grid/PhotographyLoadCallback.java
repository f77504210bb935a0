/*
 * Receives load results from GridActivity and updates the photography fragment: hides loading,
 * fills or extends the adapter, stops the pull spinner and sets the footer text. INIT and COMEBACK
 * results replace the list, while UPDATE_CACHE, REFRESH and MORE replace it or append to it
 * depending on isRefresh. Null results, null lists or a missing adapter are routed to
 * onLoadFailed.
 */
package com.drarivo.wallpaper.ui.grid;

import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.ui.activity.LoadCallback3;
import com.drarivo.wallpaper.ui.activity.LoadMode;
import com.garvinex.util.log.Logger;

class PhotographyLoadCallback implements LoadCallback3 {
    final PhotographyGridFragment fragment;

    PhotographyLoadCallback(final PhotographyGridFragment photographyGridFragmentParam) {
        super();
        fragment = photographyGridFragmentParam;
    }

    @Override
    public void onLoadStart(String cacheKey) {

    }


    /**
     * Resets the footer to its tap-to-load text so the user can retry. Only an UPDATE_CACHE
     * failure asks for the error view, and showErrorState skips it when INIT already produced
     * data.
     */
    @Override
    public void onLoadFailed(String cacheKey, LoadMode loadModeParam) {
        fragment.hideLoading();
        completeRefresh(cacheKey);

        if (null != fragment.footerText) {
            fragment.footerText.setText(fragment.clickMoreText);
        }

        if (loadModeParam == LoadMode.UPDATE_CACHE) {
            fragment.showErrorState();
        }
    }

    @Override
    public void onLoadSuccess(String cacheKey, boolean isRefresh, LoadMode loadMode, ImageModelList result) {
        fragment.hideLoading();
        // The list is shown before the result is checked. A failed INIT or COMEBACK therefore
        // leaves the list visible, because onLoadFailed shows the error view only for
        // UPDATE_CACHE.
        fragment.showListState();

        if (loadMode == LoadMode.REFRESH) {
            // Pairs with the refreshing flag set when the pull started; takeCompletionState reads
            // both.
            fragment.setDataRequested(true);
        }

        if (loadMode == LoadMode.COMEBACK
                || loadMode == LoadMode.INIT) {
            if (result == null) {
                onLoadFailed(cacheKey, loadMode);
            } else if (result.getList() == null
                    || fragment.adapter == null) {
                onLoadFailed(cacheKey, loadMode);
            } else {
                // Only a non-empty INIT page counts as initial data; COMEBACK never sets the flag.
                if (loadMode == LoadMode.INIT && !result.getList().isEmpty()) {
                    fragment.hasInitialData = true;
                }

                fragment.adapter.setItems(result.getList());
                completeRefresh(cacheKey);
            }
        } else if (loadMode == LoadMode.UPDATE_CACHE
                || loadMode == LoadMode.REFRESH
                || loadMode == LoadMode.MORE) {
            if (result == null) {
                onLoadFailed(cacheKey, loadMode);
            } else if (result.getList() == null || fragment.adapter == null) {
                onLoadFailed(cacheKey, loadMode);
            } else {
                // A refresh (the first page) replaces the list; a later page is appended to it.
                if (isRefresh) {
                    fragment.adapter.setItems(result
                            .getList());
                } else {
                    fragment.adapter.appendItems(result
                            .getList());
                }
                completeRefresh(cacheKey);
            }
        }

        // The footer reads "no more" only when a non-null result reports no next page. A null
        // result or one with more pages keeps the tap-to-load text.
        if (null == result) {
            if (null != fragment.footerText) {
                fragment.footerText.setText(fragment.clickMoreText);
            }
        } else if (result.isHasNext()) {
            if (null != fragment.footerText) {
                fragment.footerText.setText(fragment.clickMoreText);
            }
        } else {
            if (null != fragment.footerText) {
                fragment.footerText.setText(fragment.noMoreText);
            }
        }
        Logger.error("hotContributeNetActivity loadData onPostSuccessExecute2222");
    }

    /**
     * Ends the pull-to-refresh animation if the list view exists.
     */
    public void completeRefresh(String cacheKey) {
        if (null != fragment.pullListView) {
            fragment.pullListView.onRefreshComplete();
        }

    }
}
