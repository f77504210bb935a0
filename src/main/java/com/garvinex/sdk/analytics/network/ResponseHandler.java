/*
 * Base JSON response handler for analytics calls; subclasses must supply parseResponse, and
 * finished starts false.
 */
package com.garvinex.sdk.analytics.network;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

public abstract class ResponseHandler extends BaseJsonHttpResponseHandler<Object> {
	protected boolean finished = false;
	@Override
	abstract protected Object parseResponse(String arg0, boolean arg1);
}
