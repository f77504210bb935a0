/*
 * Builds and sends analytics POST requests. sendRequest appends a device and app query string from
 * buildQuery to the URL. It then posts through the given AsyncHttpClient, or, when no network
 * reports itself connected, calls onStart on the handler and schedules a FailureNotifier half a
 * second later. The version and language helpers feed that query string and fall back to 0 or an
 * empty string when a lookup fails.
 */
package com.garvinex.sdk.analytics.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.garvinex.device.DeviceUtils2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RequestHelper {
	/**
	 * Created on the first offline send and reused after that; a plain Handler is bound to the
	 * looper of the thread that first creates it.
	 */
	private static Handler handler;
    /**
     * Maps the default locale's language to the tags sent to the server: for example "zh" becomes
     * "zh-cn" and "en" becomes "en-us". Any other code passes through lowercased, and any error
     * yields an empty string.
     */
    public static String getLanguageCode(){
    	String lang = "";
    	try {
			lang = Locale.getDefault().getLanguage();
			if(null == lang) lang = "";
			lang = lang.toLowerCase();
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
	protected static String buildQuery(Context mContext){
		Map<String,String> params = new HashMap<>();
		params.put("openUDID", DeviceUtils2.getOpenUdid(mContext));
		if(DeviceUtils2.isTablet(mContext)){
			params.put("platform", "androidpad");
		}else{
			params.put("platform", "android");
		}
		params.put("imsi", DeviceUtils2.getImsi(mContext));
		params.put("appVersion", getVersionName(mContext) + "");
		params.put("appVersionCode", getVersionCode(mContext) + "");
		params.put("systemVersion", Build.VERSION.SDK_INT + "");
		params.put("resolution", DeviceUtils2.getResolution(mContext));
		params.put("channel", mContext.getString(com.garvinex.res.ResourceIds.drarivo_sdk_analysis_channel));
		params.put("app_client", "android_downloader_analytics");
		params.put("lang", getLanguageCode());
		params.put("packageName", mContext.getPackageName());
		params.put("timestamp", System.currentTimeMillis()+"");
		// Joins the twelve entries as key=value pairs separated by '&', in HashMap iteration
		// order, so parameter order is not fixed; the substring then drops the trailing '&'.
		String query = "?";
		for (Map.Entry<String, String> entry : params.entrySet()) {
			query += entry.getKey() + "=" + entry.getValue() + "&";
		}
		query = query.substring(0, query.length() - 1);
		return query;
	}
	protected static void sendRequest(Context context, String url, AsyncHttpClient client, RequestParams params,
			ResponseHandler responseHandler) {
		// The query string is rebuilt on every call, so its timestamp is the send time.
		url = url + buildQuery(context);
		 // Without connectivity, report a failure to the handler after a short delay.
        if (isNetworkConnected(context)) {
            client.post(context, url, params, responseHandler);
        } else {
            // Gives the handler a start callback before the failure, as a real request through the
            // client would.
            responseHandler.onStart();
            if (handler==null)
            	handler = new Handler();
            handler.postDelayed(new FailureNotifier(responseHandler), 500);
        }
	}
	/**
	 * Reads the versionCode of the running package and returns 0 if the package cannot be found.
	 */
	public static int getVersionCode(Context cx) {  
	    // 获取packagemanager的实例  
	    int versionCode = 0;  
	    PackageManager packageManager = cx.getPackageManager();  
	    PackageInfo packInfo;  
	    try {  
	        packInfo = packageManager.getPackageInfo(cx.getPackageName(),  
	                PackageManager.GET_CONFIGURATIONS);  
	        versionCode = packInfo.versionCode;  
	    } catch (PackageManager.NameNotFoundException e) {  
	        e.printStackTrace();  
	    }  
	    return versionCode;  
	}  
	/**
	 * Same lookup as getVersionCode, but returns versionName, or an empty string if the package
	 * cannot be found.
	 */
	public static String getVersionName(Context cx) {  
	    // 获取packagemanager的实例  
	    String version = "";  
	    PackageManager packageManager = cx.getPackageManager();  
	    PackageInfo packInfo;  
	    try {  
	        packInfo = packageManager.getPackageInfo(cx.getPackageName(),  
	                PackageManager.GET_CONFIGURATIONS);  
	        version = packInfo.versionName;  
	    } catch (PackageManager.NameNotFoundException e) {  
	        e.printStackTrace();  
	    }  
	    return version;  
	}  
    /**
     * Returns true as soon as any entry from getAllNetworkInfo is CONNECTED; a missing
     * ConnectivityManager or a null list counts as offline.
     */
    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null)
            {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
