package com.drarivo.sdk.analytics.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.drarivo.sdk.analytics.constant.MobclickConstant;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.sdk.analytics.util.Md5Util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class BaseRestful {
	private static Handler mHandler;
	/**
	 * create post params
	 * 
	 * @param context
	 *            context
	 * @return the query string, starting with "?"
	 */
	protected static String createPostParams(Context context) {
		Map<String, String> params = new HashMap<String, String>();
		String did = getDeviceUUId(context);
		params.put("openUDID", did);
		if (DeviceUtils2.isPad(context)) {
			params.put("platform", "androidpad");

		} else {
			params.put("platform", "android");
		}
		String imsi = DeviceUtils2.getImsi(context);
		params.put("imsi", imsi);
		// Concatenating with "" turns a null version name into the text "null" rather than
		// failing.
		params.put("appVersion", getVersionName(context) + "");
		params.put("systemVersion",  Build.VERSION.SDK_INT + "");
		String resolution = DeviceUtils2.getResolution(context);
		params.put("resolution", resolution);
		params.put("channel", "com.drarivo.sdk.analytics");
		params.put("app_client", MobclickConstant.android_downloader_analytics);
		String lang = BaseRestful.getPhoneLanguage();
		params.put("lang", lang);

		// Builds "?k1=v1&k2=v2" in HashMap iteration order, so parameter order is not fixed;
		// values are not URL-encoded.
		String paramStr = "?";
		Set<Map.Entry<String, String>> set = params.entrySet();
		for (Map.Entry<String, String> entry : set) {
			paramStr += entry.getKey() + "=" + entry.getValue() + "&";
		}
		// Drops the trailing "&"; params is never empty here, so at least "?a=b&" is trimmed to
		// "?a=b".
		paramStr = paramStr.substring(0, paramStr.length() - 1);
		return paramStr;
	}

	/**
	 * get the deviceId
	 * 
	 * @param context
	 *            context
	 * @return the String formatted deviceId
	 */
	public static String getDeviceUUId(Context context) {
		String deviceId = getIMEI(context);
		// Falls back to the Wi-Fi MAC only when no IMEI is available; only the MAC is hashed, the
		// IMEI is returned as is.
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = getLocalMacAddress(context);
			if (!TextUtils.isEmpty(deviceId)) {
				deviceId = Md5Util.md5(deviceId);
			}
		}
		return deviceId;
	}
	/**
	 * get the phone imei
	 * 
	 * @param context
	 *            context
	 * @return the String formatted deviceId
	 */
	public static String getIMEI(Context context) {
		String imei = null;
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei = tm.getDeviceId();
		// Normalises a null device id to "" so callers can test with TextUtils.isEmpty.
		return imei != null ? imei : "";
	}
	/**
	 * get the phone mac address
	 * 
	 * @param context
	 *            context
	 * @return the String mac address
	 */
	public static String getLocalMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// May still return null when the connection info has no MAC address.
		return info != null ? info.getMacAddress() : "";
	}
	/**
	 * get the language of the phone
	 * 
	 * @return the String formatted language
	 */
	public static String getPhoneLanguage() {
		String lang = "";
		try {
			lang = Locale.getDefault().getLanguage();
			// Guards against a null language before lowercasing; any failure yields "".
			lang = lang != null ? lang : "";
			lang = lang.toLowerCase();
			// Only "zh", "tw" and "en" are mapped to region forms; every other code passes through
			// unchanged.
			if (lang.equals("zh")) {
				lang = "zh-cn";
			} else if (lang.equals("tw")) {
				lang = "zh-tw";
			} else if (lang.equals("en")) {
				lang = "en-us";
			}
		} catch (Throwable e) {
			lang = "";
		}

		return lang;
	}
	/**
	 * return the versionName of the app
	 * 
	 * @param context
	 * @return the version name, or "" if the package is not found
	 */
	public static String getVersionName(Context context) {
		PackageInfo packageInfo;
		String versionName = "";
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// On a missing package the result stays "".
			e.printStackTrace();
		}
		return versionName;
	} 
	/**
	 * Check if the phone can access the network
	 * 
	 * @return true if the phone can access the network, otherwise false
	 */
	private static boolean isNetworkAvailable(Context context) {
		boolean isAvailable = false;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] infos = connectivity.getAllNetworkInfo();
			if (infos != null) {
				// Counts the device as online if any network reports CONNECTED, regardless of
				// type.
				for (int i = 0; i < infos.length; i++) {
					if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
						isAvailable = true;
						break;
					}
				}
			}
		}
		return isAvailable;
	}
	/**
	 * get data by GET method
	 * 
	 * @param context
	 * @param url
	 * @param client
	 * @param params
	 * @param responseHandler
	 */
	protected static void loadDataGet(Context context, String url,
			AsyncHttpClient client, RequestParams params,
			MyJsonHttpResponseHandler responseHandler) {
		if (isNetworkAvailable(context)) {
			client.get(context, url, params, responseHandler);
		} else {
			 // Calls onStart immediately so the handler sees the same start/failure sequence as a
			 // real request.
			 responseHandler.onStart();
			 // The Handler is created lazily on the first offline call and binds to that thread's
			 // Looper, so this must first run on a thread with a Looper.
			 if(mHandler == null){
				 mHandler = new Handler();
			 }
			// Reports failure 500 ms later, asynchronously, rather than inside this call.
			mHandler.postDelayed(new NoNetworkGetTask(responseHandler), 500);
		}
	}

	// Reports a failed GET to the handler when no network is available.
	private static class NoNetworkGetTask implements Runnable{

		private MyJsonHttpResponseHandler responseHandler;

		private NoNetworkGetTask(MyJsonHttpResponseHandler responseHandler) {
			super();
			this.responseHandler = responseHandler;
		}
		@Override
		public void run() {
			// Status -10001 marks the no-network case; headers and response body are null.
			responseHandler.onFailure(-10001, null, new Throwable("can't access the network"), null, null);
		}
	}
	
	protected static void loadDataPost(Context context, String url,
			AsyncHttpClient client, RequestParams params,
			MyJsonHttpResponseHandler responseHandler) {
		// The device query string is appended to the URL, while the body carries the request
		// params.
		String reqUrl = url + BaseRestful.createPostParams(context);
		Log.e("", "reqUrl=" + url);
		if (isNetworkAvailable(context)) {
			client.post(context, reqUrl, params, responseHandler);
		} else {
			 responseHandler.onStart();
			 if(mHandler == null){
				 mHandler = new Handler();
			 }
			// Same delayed-failure path as GET, sharing the lazily created Handler.
			mHandler.postDelayed(new NoNetworkPostTask(responseHandler), 500);
		}
	}

	// Reports a failed POST to the handler when no network is available.
	private static class NoNetworkPostTask implements Runnable{

		private MyJsonHttpResponseHandler responseHandler;

		private NoNetworkPostTask(MyJsonHttpResponseHandler responseHandler) {
			super();
			this.responseHandler = responseHandler;
		}
		@Override
		public void run() {
			responseHandler.onFailure(-10001, null, new Throwable("can't access the network"), null, null);
		}
	}
}
