/*
 * Uploads a batch of analytics logs by building a signed form body and handing it to the shared
 * POST path in BaseRestful.
 */
package com.drarivo.sdk.analytics.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.drarivo.sdk.analytics.constant.RestfulConstant;
import com.drarivo.sdk.analytics.helper.SecrHelper;
import com.drarivo.wallpaper.logic.model.Token;

import java.util.HashMap;
import java.util.Map;

public class ZMAnalyticsRestful extends BaseRestful {
	public static void postDataToServer(Context context,String tokenSeed,String logs,
			AsyncHttpClient client, MyJsonHttpResponseHandler responseHandler) {
		// The timestamp, user id and signature sent below all come from this one token, so they
		// stay consistent with each other for the server's check.
		final Token token = SecrHelper.makeTokenByNice(tokenSeed);
		final Map<String, String> map = new HashMap<String, String>();
		map.put("nice_log_upload", logs);
		map.put("timestamp", token.getTimestamp() + "");
		map.put("user_id", token.getUid() + "");
		map.put("signature", token.getSecr());
		// The header is added to the passed-in client, so it stays on that client for later
		// requests too.
		client.addHeader("ZM-analytics-sdk", RestfulConstant.RELEASE_SDK_VERSION);
		// loadDataPost appends the device query string to this URL; with no network it skips the
		// request and reports failure code -10001 to the handler after 500 ms.
		loadDataPost(context,RestfulConstant.DOMAIN_URL+"api/log/upload/", client,
				new RequestParams(map), responseHandler);
	}
}
