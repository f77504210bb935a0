/*
 * Background thread that posts a fixed JSON log payload to a log endpoint and writes the reply to
 * logcat.
 */
package com.torberio.fontsdk.net;

import android.content.Context;
import android.util.Log;

import com.torberio.fontsdk.http.HttpRequestService;

import java.util.HashMap;

public class SDKLogThread extends Thread {

	
	private Context       ctx;
	private HashMap<String, String> headers;
	private byte[]        body;
	private String        url;
	
	@Override
	public void run() {
		url = "http://log.example/internal/sdk_timelog.php";
		HttpRequestService hrs = new HttpRequestService(ctx);
		try {
			// The body is a fixed JSON array of two records, each with deviceid, channel_mark,
			// ft_id, state and time.
			body = "[{\"deviceid\": \"aaa\",\"channel_mark\":\"YOUR_CHANNEL_MARK\",\"ft_id\":1,\"state\":1,\"time\":\"1231231\"},{\"deviceid\":\"bbb\",\"channel_mark\":\"YOUR_CHANNEL_MARK\",\"ft_id\": 2,\"state\":2,\"time\":\"2\"}]".getBytes();
			byte[] datas = hrs.doPost(url, headers, body);
			// The reply is decoded as UTF-8; any exception, including a null reply failing here,
			// is caught and only printed.
			Log.i("AAAA", new String(datas,"UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
