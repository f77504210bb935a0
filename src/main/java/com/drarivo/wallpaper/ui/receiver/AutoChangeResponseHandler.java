/*
 * Response handler for the auto-change request. It parses the body with PromotedImageListParser
 * and hands the first image to the receiver's downloadAndApply. A transport failure or an
 * unparsable body is retried, up to three retries, through the receiver's shared retryCount. An
 * empty list, a false result flag or exhausted retries ends in onAutoDataLoaded.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.download.DebugTraceLogger;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.parser.PromotedImageListParser;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.request.WallpaperRequest;

import org.apache.http.Header;

class AutoChangeResponseHandler extends JsonResponseHandler {

    final AlarmReceiverBase receiver;
    final Context context;
    final boolean userInitiated;

    AutoChangeResponseHandler(AlarmReceiverBase receiver,
                              Context context, boolean userInitiated) {
        this.receiver = receiver;
        this.context = context;
        this.userInitiated = userInitiated;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, String responseString, Object response) {
        // Example: a cycle that keeps failing goes through counts 0, 1 and 2, each time raising
        // the count and sending a new request; at count 3 it resets and gives up, so there are
        // four requests at most. The handler passes itself along, which is why the count has to
        // live on the receiver.
        if (receiver.retryCount < 3) {
            receiver.retryCount++;
            WallpaperRequest.fetchWallpapersIfAllowed(context, 0, 1, new AsyncHttpClient(), this);
        } else {
            receiver.retryCount = 0;
            receiver.onAutoDataLoaded(context, userInitiated);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content,
                          Object response) {

        DebugTraceLogger.logConnectionFinished(context);
        // A body that parsed into something other than an ImageModelList is handled below like a
        // network failure.
        if (response != null && response instanceof ImageModelList) {
            ImageModelList oneTimeList = (ImageModelList) response;
            // A false result flag is a definite answer from the server, so it is not retried.
            if (oneTimeList.isResult()) {
                receiver.retryCount = 0;
                if (oneTimeList.getList() != null && !oneTimeList.getList().isEmpty()) {
                    // Only the first entry is used, even if the list holds more.
                    ImageModel model = (ImageModel) oneTimeList.getList().get(0);
                    receiver.downloadAndApply(context, model, userInitiated);
                } else {
                    receiver.onAutoDataLoaded(context, userInitiated);
                }
            } else {
                receiver.retryCount = 0;
                receiver.onAutoDataLoaded(context, userInitiated);
            }
        } else {
            if (receiver.retryCount < 3) {
                receiver.retryCount++;
                WallpaperRequest.fetchWallpapersIfAllowed(context, 0, 1, new AsyncHttpClient(), this);
            } else {
                receiver.retryCount = 0;
                receiver.onAutoDataLoaded(context, userInitiated);
            }
        }
    }

    @Override
    protected Object parseResponse(String content, boolean isReload) {
        // The false flag is passed through to PromotedImageListParser unchanged.
        Object response = PromotedImageListParser.parseImagesWithPromote(context, content, false);
        return response;
    }
}
