/*
 * Handles the server reply to an upload of all stored logs. parseResponse turns the body into the
 * value that onSuccess receives, and only a Boolean true starts DeleteLogsThread to remove the
 * uploaded records.
 */
package com.garvinex.sdk.analytics;

import com.garvinex.sdk.analytics.log.LogBuilder;
import com.garvinex.sdk.analytics.util.LogUtil2;

class ImmediateResponseHandler extends com.garvinex.sdk.analytics.network.ResponseHandler {
    final ImmediateUploadRunnable uploadTask;

    ImmediateResponseHandler(ImmediateUploadRunnable uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onSuccess(int statusCode, org.apache.http.Header[] headers, String
            responseString, Object response) {
        // A false or non-Boolean result deletes nothing, and so does onFailure, so the records
        // stay stored.
        if (response != null && response instanceof Boolean) {
            boolean isSuccess = (boolean) response;
            if (isSuccess) {
                new DeleteLogsThread(this).start();
            }
        }
    }

    @Override
    protected Object parseResponse(String responseStr, boolean isJson) {
        // Logs the raw reply text before passing it to LogBuilder.parseResult.
        LogUtil2.logError("", "RESULT=" + responseStr);
        return LogBuilder.parseResult(responseStr);
    }

    @Override
    public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable,
                          String responseString, Object response) {
    }
}
