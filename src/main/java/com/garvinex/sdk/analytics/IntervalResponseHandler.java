/*
 * Handles the reply to an interval upload, which carried the stored records plus one new log. A
 * Boolean true deletes the sent records. A false or non-Boolean result, or a failure, keeps the
 * records and stores the new log instead, because it has not been saved yet.
 */
package com.garvinex.sdk.analytics;

import com.garvinex.sdk.analytics.log.LogBuilder;
import com.garvinex.sdk.analytics.util.LogUtil2;

class IntervalResponseHandler extends com.garvinex.sdk.analytics.network.ResponseHandler {
    final IntervalUploadRunnable uploadTask;

    IntervalResponseHandler(IntervalUploadRunnable uploadTask){
        super();
        this.uploadTask = uploadTask;
    }
    @Override
    public void onSuccess(int statusCode, org.apache.http.Header[] headers, String
            responseString, Object response) {
        if (response != null && response instanceof Boolean){
            boolean isSucc = (boolean) response;
            if (isSucc){
                new DeleteSentLogsThread(this).start();
            }else {
                // Only uploadThread.logJson, the single new log, is saved; the merged payload is
                // not, since the older records are already in the database.
                com.garvinex.sdk.analytics.AnalyticsSender.saveLog(uploadTask.uploadThread.context, uploadTask.uploadThread.logJson);
            }

        }else {
            // A reply that does not parse to a Boolean takes the same path as a false result.
            com.garvinex.sdk.analytics.AnalyticsSender.saveLog(uploadTask.uploadThread.context, uploadTask.uploadThread.logJson);
        }
    }

    @Override
    protected Object parseResponse(String responseStr, boolean isJson) {
        LogUtil2.logError("","RESULT="+responseStr);
        return LogBuilder.parseResult(responseStr);
    }

    @Override
    public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable,
                          String responseEntity, Object response) {
        // A network or HTTP failure also keeps the new log by storing it.
        com.garvinex.sdk.analytics.AnalyticsSender.saveLog(uploadTask.uploadThread.context, uploadTask.uploadThread.logJson);
    }


}
