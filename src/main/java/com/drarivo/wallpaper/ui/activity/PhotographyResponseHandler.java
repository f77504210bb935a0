/*
 * Carries one photography page request back to GridActivity. onStart sets the loading flag and
 * announces the start to both listeners. onSuccess and onFailure clear the flag and, unless the
 * activity is finishing, pass successes to handleResult and failures straight to the listeners.
 * parseResponse reads the body as the type-2 image list.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.parser.ImageListParser;

import org.apache.http.Header;

class PhotographyResponseHandler extends JsonResponseHandler {

    final GridActivity gridActivity;
    final String key;
    final int page;
    /**
     * Captured per request, so the callbacks report the page and mode this request used, not the
     * activity's current counter.
     */
    final LoadMode loadType;

    PhotographyResponseHandler(GridActivity gridActivityParam, String keyParam, int pageParam, LoadMode loadTypeParam) {
        this.gridActivity = gridActivityParam;
        this.key = keyParam;
        this.page = pageParam;
        this.loadType = loadTypeParam;
    }


    @Override
    public void onStart() {
        super.onStart();
        gridActivity.setLoading2(true);
        if (gridActivity.listener2 != null) {
            gridActivity.listener2.onLoadStart(key);
        }
        if (gridActivity.extListener != null) {
            gridActivity.extListener.onLoadStart(key);
        }
    }

    @Override
    public void onSuccess(int i, Header[] headers, String result, Object obj) {
        // Cleared before the finishing check, so the flag is reset even when the result is
        // dropped.
        gridActivity.setLoading2(false);
        if (!gridActivity.isFinishing()) {
            gridActivity.handleResult(page, key, loadType, result, obj);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String errorResponse, Object obj) {
        // A failure leaves page2 and hasNext as they were, so the next non-refresh load asks for
        // the same page.
        gridActivity.setLoading2(false);
        if (!gridActivity.isFinishing()) {
            if (gridActivity.listener2 != null) {
                gridActivity.listener2.onLoadFailed(key, loadType);
            }
            if (gridActivity.extListener != null) {
                gridActivity.extListener.onLoadFailed(key, loadType);
            }
        }
    }

    @Override
    protected Object parseResponse(String result, boolean immediate) {
        // Logs the raw body at error level before parsing it.
        Logger.error("result=" + result);
        return ImageListParser.parseImagesByType(2, result);
    }
}
