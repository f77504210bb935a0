/*
 * Delivers a failure with status 0, no headers, no body and a bare Exception to the given handler,
 * for sendGet's offline path.
 */
package com.drarivo.wallpaper.logic.request;

final class GetFailureRunnable implements Runnable {
    final JsonResponseHandler responseHandler;

    GetFailureRunnable(JsonResponseHandler responseHandler){
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        responseHandler.sendFailureMessage(0, null, null, new Exception());
    }
}
