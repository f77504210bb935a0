/*
 * Handles the reply to an image-list request for the one-key wallpaper change screen.
 * parseResponse turns the text into an ImageModelList. onSuccess applies the first image of a
 * first page right away and hands the rest to the activity's executor for caching, while later
 * pages are merged into the cache. When the first page fails or carries nothing usable, the shared
 * ThrottleGate is disabled.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.download.ThrottleGate;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.parser.ImageListParser2;

import java.util.List;

import org.apache.http.Header;

class ImageListResponseHandler extends JsonResponseHandler {
    final OneKeyChangeWallpaperActivity activity;
    /**
     * True for the first page request; only then is the first image applied and the gate disabled
     * on failure or empty data.
     */
    final boolean isFirstPage;

    ImageListResponseHandler(OneKeyChangeWallpaperActivity activity, boolean isFirstPage) {
        this.activity = activity;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String text, Object response) {
        if (isFirstPage) {
            ThrottleGate.getInstance().setEnabled(false);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result, Object response) {
        if (response != null && response instanceof ImageModelList) {
            ImageModelList modelList = (ImageModelList) response;
            List<ImageModel> list = modelList.getList();
            if (list != null && !list.isEmpty()) {
                if (isFirstPage) {
                    // remove(0) takes the first item out, so the saved list holds only the images
                    // not yet applied; for example, 10 items give 1 download and 9 cached.
                    ImageModel first = list.remove(0);
                    activity.downloadWallpaper(first);
                    activity.executor.execute(new SaveFirstPageRunnable(this, list));
                } else {
                    activity.executor.execute(new MergeCachedListRunnable(this, list));
                }
            } else if (isFirstPage) {
                ThrottleGate.getInstance().setEnabled(false);
            }
        } else if (isFirstPage) {
            ThrottleGate.getInstance().setEnabled(false);
        }
    }

    @Override
    protected Object parseResponse(String responseText, boolean isFailure) {
        Logger.error("result==" + responseText);
        return ImageListParser2.parseImageList(responseText);
    }
}
