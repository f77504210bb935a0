/*
 * Handles the reply to a like request sent by ShareEventRunnable. Start and failure do nothing.
 * When the parsed reply is a Boolean, of either value, ShareSaveThread records the like locally.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.parser.DiggParser;

import org.apache.http.Header;

class ShareResponseHandler extends JsonResponseHandler {

    final ShareEventRunnable parent;

    ShareResponseHandler(ShareEventRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, String content, Object result) {

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content,
                          Object result) {

        if (null != result
                && result instanceof Boolean) {
            new ShareSaveThread(this).start();
        }
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        // Logs the raw body before parsing it with the same parser NiceResponseHandler uses.
        Logger.error("RESULT=" + content);
        return DiggParser.parseDigg(content);
    }

}
