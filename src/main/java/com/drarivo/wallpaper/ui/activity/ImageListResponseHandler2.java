/*
 * Handles an image list response for SplashScreenActivity. parseResponse turns the body into an
 * object through PromotedImageListParser. onSuccess stores the raw body in the shared JsonCache
 * only when its object argument is an ImageModelList. The failure callback does nothing.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;

import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.parser.PromotedImageListParser;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.storage.JsonCache;

class ImageListResponseHandler2 extends JsonResponseHandler {
    final SplashScreenActivity activity;

    ImageListResponseHandler2(SplashScreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(int i, org.apache.http.Header[] headers, Throwable throwable, String s, Object o) {

    }

    @Override
    public void onSuccess(int i, org.apache.http.Header[] headers, String s, Object o) {
        // All three conditions must hold: a non-null object, of type ImageModelList, and a
        // non-empty body. A null object or a blank body leaves the cache unchanged.
        if (o != null && o instanceof ImageModelList && !TextUtils.isEmpty(s)) {
            JsonCache.getInstance(activity.getApplicationContext()).setJsonStr(s);
        }
    }

    @Override
    protected Object parseResponse(String jsonStr, boolean failure) {
        // SplashImageResponseHandler uses the same parser and the same false flag, so both
        // handlers read the body the same way.
        return PromotedImageListParser.parseImagesWithPromote(activity.getApplicationContext(), jsonStr, false);
    }
}
