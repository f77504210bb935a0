/*
 * Base handler for every request here, typed to Object results. It holds a cancelled flag that
 * callers set and read. It also re-declares parseResponse as abstract, so each subclass must
 * supply its own parsing.
 */
package com.drarivo.wallpaper.logic.request;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

public abstract class JsonResponseHandler extends BaseJsonHttpResponseHandler<Object> {

    protected boolean cancelled = false;

    public JsonResponseHandler(){
    }

    public void setCancelled(boolean cancelled){
        this.cancelled = cancelled;
    }

    public boolean isCancelled(){
        return cancelled;
    }

    @Override
    protected abstract Object parseResponse(String response, boolean isFailure);
}
