/*
 * Carries one hot-contribute page request back to ImagePreviewActivity. onStart sets the loading
 * flag and announces the start to both listeners. onSuccess and onFailure clear the flag and,
 * unless the activity is finishing, pass successes to handleResult and failures straight to the
 * listeners. parseResponse reads the body as the type-1 image list.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.parser.ImageListParser;

import org.apache.http.Header;

class HotContributeResponseHandler extends JsonResponseHandler {

    final ImagePreviewActivity imagePreviewActivity;
    final String key;
    final int page;
    /**
     * Captured per request, so the callbacks report the page and mode this request used, not the
     * activity's current counter.
     */
    final HotLoadMode loadType;

    HotContributeResponseHandler(ImagePreviewActivity imagePreviewActivityParam, String keyParam, int pageParam, HotLoadMode loadTypeParam) {
        this.imagePreviewActivity = imagePreviewActivityParam;
        this.key = keyParam;
        this.page = pageParam;
        this.loadType = loadTypeParam;
    }

    @Override
    public void onStart() {
        super.onStart();
        imagePreviewActivity.setLoading3(true);
        if (imagePreviewActivity.listener != null) {
            imagePreviewActivity.listener.onLoadStart(key);
        }
        if (imagePreviewActivity.extListener2 != null) {
            imagePreviewActivity.extListener2.onLoadStart(key);
        }
    }

    @Override
    public void onSuccess(int i, Header[] headers, String result, Object obj) {
        // The flag is cleared before the finishing check, so it is reset even when the result is
        // dropped.
        imagePreviewActivity.setLoading3(false);
        if (!imagePreviewActivity.isFinishing()) {
            imagePreviewActivity.handleResult(page, key, loadType, result, obj);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String errorResponse, Object obj) {
        // A failure leaves the page counter and hasNext as they were, so the next non-refresh load
        // asks for the same page.
        imagePreviewActivity.setLoading3(false);
        if (!imagePreviewActivity.isFinishing()) {
            if (imagePreviewActivity.listener != null) {
                imagePreviewActivity.listener.onLoadFailed(key, loadType);
            }
            if (imagePreviewActivity.extListener2 != null) {
                imagePreviewActivity.extListener2.onLoadFailed(key, loadType);
            }
        }
    }

    @Override
    protected Object parseResponse(String result, boolean immediate) {
        // Logs the whole raw body at error level before parsing it.
        Logger.error("result=" + result);
        return ImageListParser.parseImagesByType(1, result);
    }
}
