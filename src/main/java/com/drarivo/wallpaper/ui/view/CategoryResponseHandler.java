/*
 * Receives the result of the category list request and turns it into controller state. onStart
 * sets the requesting flag, and both onSuccess and onFailure clear it, so RetryClickListener can
 * start a new load afterwards. The loading dialog and the empty or error text change only when
 * showLoading is true. This keeps the quiet refresh that follows a draw from stored data from
 * changing the screen. parseResponse hands the raw JSON to ApiResponseParser.parseCategories.
 */
package com.drarivo.wallpaper.ui.view;

import java.util.List;

import org.apache.http.Header;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.parser.ApiResponseParser;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;

class CategoryResponseHandler extends JsonResponseHandler {
    final GridCategoryController controller;
    /**
     * True for loads that own the loading dialog and the empty or error state;
     * UpdateViewsRunnable's background refresh passes false.
     */
    final boolean showLoading;

    CategoryResponseHandler(GridCategoryController controller, boolean showLoading) {
        this.controller = controller;
        this.showLoading = showLoading;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String content, Object obj) {
        controller.setRequesting(false);
        // only update the views when the load was started with the loading state
        if (showLoading) {
            controller.hideLoadingDialog();
            // A failure with showLoading true leaves the error string in the empty text, which is
            // what lets RetryClickListener retry on a tap.
            controller.showErrorState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.setRequesting(true);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object obj) {
        controller.setRequesting(false);
        // only update the views when the load was started with the loading state
        if (showLoading) {
            controller.hideLoadingDialog();
            // Anything that is not a List, including null, is shown as the error state. An empty
            // list shows the empty-data text instead.
            if (obj != null && obj instanceof List) {
                // The cast is unchecked, so the elements are taken to be CategoryModel without
                // being checked here.
                List<CategoryModel> categories = (List<CategoryModel>) obj;
                if (categories.isEmpty()) {
                    controller.showEmptyState();
                } else {
                    controller.hideEmptyState();
                    controller.updateCategoryViews(categories);
                }
            } else {
                controller.showErrorState();
            }
        }
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean arg1) {
        Logger.error("result=" + rawJsonData);
        return ApiResponseParser.parseCategories(rawJsonData);
    }
}
