/*
 * Signs a log payload and posts it through the shared send path in RequestHelper, which appends
 * the device query string and reports a delayed failure when offline.
 */
package com.garvinex.sdk.analytics.network;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.garvinex.sdk.analytics.sign.SignatureBuilder;
import com.garvinex.sdk.analytics.sign.SignedRequest;
import com.garvinex.sdk.analytics.util.LogUtil2;

import java.util.HashMap;
import java.util.Map;

public class LogUploader extends RequestHelper{
    public static void upload(
    		Context context,
    		String postKey,
    		String postData,
            AsyncHttpClient client, 
            ResponseHandler responseHandler) {
    	Map<String,String> params = new HashMap<>();
		// The timestamp, tag and signature all come from one SignedRequest built from postKey, so
		// the three fields are sent together as one set.
		SignedRequest req = SignatureBuilder.build(postKey);
		params.put("nice_log_upload", postData);
		params.put("timestamp", req.getTimestamp() + "");
		params.put("user_id", req.getTag() + "");
		params.put("signature", req.getSign());
		client.addHeader("ZM-analytics-sdk", "Android 1.0");
		LogUtil2.logError("reqMap=" + params.toString());
		sendRequest(context,"http://analytics.example/api/log/upload/", client, new RequestParams(params), responseHandler);
    }
    
}
