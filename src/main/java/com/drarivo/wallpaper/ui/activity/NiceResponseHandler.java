/*
 * Handles the reply to a like request sent by NiceUpdateRunnable. Start and failure do nothing.
 * When the parsed reply is a Boolean, of either value, a new NiceSaveThread records the like
 * locally.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.parser.DiggParser;

import org.apache.http.Header;

class NiceResponseHandler extends JsonResponseHandler {

    final NiceUpdateRunnable parent;

    NiceResponseHandler(NiceUpdateRunnable parent) {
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
            new NiceSaveThread(this).start();
        }
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        Logger.error("result=" + content);
        // Logs the raw body before parsing it.
        return DiggParser.parseDigg(content);
    }

}
