/*
 * Runnable that reports a failed request to the given handler with status 0, no headers, no body
 * and a new exception.
 */
package com.garvinex.sdk.analytics.network;

final class FailureNotifier implements Runnable {
	 final ResponseHandler responseHandler;
	    FailureNotifier(ResponseHandler contextResponseHandler) {
	        responseHandler = contextResponseHandler;
	    }
	    @Override
	    public void run() {
	        responseHandler.sendFailureMessage(0, null, null, new Exception());
	    }
}
