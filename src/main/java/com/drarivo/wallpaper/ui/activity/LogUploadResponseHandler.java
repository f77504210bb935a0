/*
 * Reads the server reply to a log upload. parseResponse logs the body and turns it into a result
 * flag through LogJsonParser. onSuccess starts LogClearThread only when that flag is a true
 * Boolean.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.parser.LogJsonParser;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;

class LogUploadResponseHandler extends JsonResponseHandler {
    final LogUploadRunnable parent;

    LogUploadResponseHandler(LogUploadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(int i, org.apache.http.Header[] headers, Throwable throwable, String s, Object o) {

    }

    @Override
    public void onSuccess(int i, org.apache.http.Header[] headers, String s, Object o) {
        // A null, non-Boolean or false object leaves the stored logs in place; a failed request
        // does the same, since onFailure is empty.
        if (o != null && o instanceof Boolean) {
            boolean result = (Boolean) o;

            if (result) {
                new LogClearThread(this).start();
            }
        }
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        Logger.error("result=" + content);

        return LogJsonParser.parseResultFlag(content);
    }
}
