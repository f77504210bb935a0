/*
 * Fetches the global configuration with a GET whose only parameters are the common device fields.
 * When the device is offline, the handler receives sendGet's delayed failure instead.
 */
package com.drarivo.wallpaper.logic.request;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class GlobalConfigRequest extends BaseRequest {

    public static void fetchGlobalConfig(Context context,AsyncHttpClient client,JsonResponseHandler reponseHandler){
        String url = "http://lab.wallpaper.example/api/global_config/v2";
        Map<String ,String> params = new HashMap<String, String>();
        RequestParams requestParams = BaseRequest.addCommonParams(context, params);
        sendGet(context,url,client,requestParams,reponseHandler);
    }

}
