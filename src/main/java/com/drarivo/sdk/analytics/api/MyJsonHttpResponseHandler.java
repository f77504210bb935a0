/*
 * Abstract JSON response handler for the SDK's requests; it adds a cancel flag that callers set
 * and read, and each subclass must turn the raw JSON text into an object in parseResponse.
 */
package com.drarivo.sdk.analytics.api;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

public abstract class MyJsonHttpResponseHandler extends
		BaseJsonHttpResponseHandler<Object> {
	protected boolean isCancelRequest = false;

	public boolean isCancelRequest() {
		return isCancelRequest;
	}

	@Override
	protected abstract Object parseResponse(String rawJsonData,
			boolean isFailure);

	public void setCancelRequest(boolean isCancelRequest) {
		this.isCancelRequest = isCancelRequest;
	}
}
