/*
 * Sends the app's HTTP calls through a caller-supplied AsyncHttpClient and attaches device and app
 * fields to every call. GET callers pass their map through addCommonParams, so the device fields
 * travel as query parameters next to the caller's own. POST callers keep their map as the body,
 * and sendPost appends buildQueryString to the URL instead. Both send paths check connectivity
 * first. When the device is offline, they report a failure to the handler rather than calling the
 * client.
 */
package com.drarivo.wallpaper.logic.request;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.garvinex.util.market.AppInfo;
import com.garvinex.util.network.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseRequest {

    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes this class,
     * so every offline failure callback is delivered on that thread.
     */
    private static Handler handler = new Handler();

    /**
     * Writes into the caller's map, so any caller entry that uses one of these keys, such as
     * timestamp or channel, is overwritten. That same map then backs the returned RequestParams.
     */
    protected static RequestParams addCommonParams(Context context, Map<String,String> httpParams){
        httpParams.put("openUDID", DeviceUtils2.getOpenUdid(context));
        if(DeviceUtils2.isPad(context)){
            httpParams.put("platform", "androidpad");
        }else{
            httpParams.put("platform", "android");
        }
        httpParams.put("imsi", DeviceUtils2.getImsi(context));
        httpParams.put("appVersion", AppInfo.getAppVersion(context)+"");
        httpParams.put("systemVersion", Build.VERSION.SDK_INT+"");
        httpParams.put("resolution", DeviceUtils2.getResolution(context));
        httpParams.put("channel", "wallpaper");
        httpParams.put("lang", com.garvinex.sdk.analytics.network.RequestHelper.getLanguageCode());
        httpParams.put("package_name", AppInfo.getPackageName(context));
        // Milliseconds since the epoch, read fresh on each call.
        httpParams.put("timestamp", System.currentTimeMillis()+"");
        return new RequestParams(httpParams);
    }

    protected static String buildQueryString(Context context){
        HashMap<String, String> httpParams = new HashMap<String, String>();
        httpParams.put("openUDID", DeviceUtils2.getOpenUdid(context));
        if(DeviceUtils2.isPad(context)){
            httpParams.put("platform", "androidpad");
        }else{
            httpParams.put("platform", "android");
        }
        httpParams.put("imsi", DeviceUtils2.getImsi(context));
        httpParams.put("appVersion", AppInfo.getAppVersion(context)+"");
        httpParams.put("systemVersion", Build.VERSION.SDK_INT+"");
        httpParams.put("resolution", DeviceUtils2.getResolution(context));
        httpParams.put("channel", "wallpaper");
        httpParams.put("lang", com.garvinex.sdk.analytics.network.RequestHelper.getLanguageCode());
        httpParams.put("package_name", AppInfo.getPackageName(context));
        httpParams.put("timestamp", System.currentTimeMillis()+"");

        // Entries come out in HashMap order, not insertion order. Each entry appends key=value&,
        // and the final & is cut off. For example, a=1 and b=2 build ?a=1&b=2& and end as
        // ?a=1&b=2.
        String result = "?";
        for(Map.Entry<String,String> entry : httpParams.entrySet())
        {
            result = result + entry.getKey() + "=" + entry.getValue() + "&";
        }
        try {
            result = result.substring(0, result.length() - 1);
        }catch (Throwable e){}
        return result;
    }

    protected static void sendGet(Context context ,String url, AsyncHttpClient client, RequestParams params, JsonResponseHandler reponseHandler){
        Logger.error("", "REQUEST_URL=" + url+"?"+params.toString());
        if (NetworkUtils.isNetworkAvailable(context)) {
            client.get(context, url, params, reponseHandler);
        } else {
            // The offline path calls onStart itself, so the handler sees the same
            // start-then-failure sequence as a real request. The failure arrives 500 ms later.
            reponseHandler.onStart();
            handler.postDelayed(new GetFailureRunnable(reponseHandler),500);
        }
    }

    protected static void sendPost(Context context, String url, AsyncHttpClient client, RequestParams params, JsonResponseHandler reponseHandler){
        // The device fields go into the URL, which leaves params as the request body exactly as
        // the caller built it.
        url = url + buildQueryString(context);
        // post bodies carry signatures and access tokens, so they are not logged
        Logger.error("","REQUEST_URL="+url);
        if (NetworkUtils.isNetworkAvailable(context)) {
            client.post(context, url, params, reponseHandler);
        } else {
            reponseHandler.onStart();
            handler.postDelayed(new PostFailureRunnable(reponseHandler),500);
        }
    }
}
