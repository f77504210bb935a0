/*
 * Uploads a block of log text in a signed POST body built from an app token for the stored user
 * id. Because the call goes through sendPost, the URL also carries the common device fields. Those
 * include a second timestamp taken from the clock rather than from the token.
 */
package com.drarivo.wallpaper.logic.request;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.drarivo.wallpaper.logic.download.TokenFactory;
import com.drarivo.wallpaper.logic.model.Token;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;

import java.util.HashMap;
import java.util.Map;

public class LogUploadRequest extends BaseRequest {

    public static void uploadLog(Context context, String logData, AsyncHttpClient client, JsonResponseHandler handler){
        String url = "http://wallpaper.example/api/log/upload/";
        Map<String ,String> httpParams = new HashMap<String, String>();

        // The body's timestamp, user_id and signature all come from this one token, so they stay
        // consistent with each other.
        Token token = TokenFactory.createAppToken(UserInfoStore.getInstance(context).getUserId());
        httpParams.put("nice_log_upload", logData);
        httpParams.put("timestamp", token.getTimestamp() + "");
        httpParams.put("user_id", token.getUid() + "");
        httpParams.put("signature", token.getSecr());
        RequestParams params = new RequestParams(httpParams);
        sendPost(context,url,client,params,handler);
    }

}
