/*
 * Carries the arguments of one category request and turns its network callbacks into activity
 * state and listener calls. onStart marks the activity as loading and notifies both listeners.
 * onSuccess and onFailure clear the flag, stop if the activity is finishing, and otherwise pass
 * the outcome on.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.parser.ApiResponseParser;

import org.apache.http.Header;

class CategoryResponseHandler extends JsonResponseHandler {

    final CategoryListActivity activity;
    final String query;
    final boolean refresh;
    final int page;
    final LoadType loadType;

    CategoryResponseHandler(
            CategoryListActivity activity,
            String query,
            boolean refresh,
            int page,
            LoadType loadType) {
        this.activity = activity;
        this.query = query;
        this.refresh = refresh;
        this.page = page;
        this.loadType = loadType;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, String content, Object result) {

        // The flag is cleared before the finishing check, so it is reset even when no listener is
        // told.
        activity.setLoading(false);

        if (activity.isFinishing()) {
            return;
        }

        if (null != activity.listener) {
            activity.listener.onFailure(query, refresh, loadType);
        }
        if (null != activity.secondListener) {
            activity.secondListener.onFailure(query, refresh, loadType);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        activity.setLoading(true);

        if (null != activity.listener) {
            activity.listener.onStart(query, refresh);
        }
        if (null != activity.secondListener) {
            activity.secondListener.onStart(query, refresh);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content,
                          Object result) {

        activity.setLoading(false);

        if (activity.isFinishing()) {
            return;
        }

        // handleResult still reports a result that is not an ImageModelList as a failure.
        activity.handleResult(page, query, refresh, loadType, content, result);
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        Logger.error("result=" + content);
        return ApiResponseParser.parseImages(content);
    }

}
