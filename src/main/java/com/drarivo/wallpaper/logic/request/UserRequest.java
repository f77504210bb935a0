/*
 * Builds the user-account calls. Reading a user's info is a GET carrying the common device fields.
 * The other two are POSTs: a signed profile update and a sign-up from a third-party login. The
 * POST bodies hold only the fields set here, and sendPost adds the device fields to their URLs.
 */
package com.drarivo.wallpaper.logic.request;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.drarivo.wallpaper.logic.download.TokenFactory;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.model.Token;

import java.util.HashMap;
import java.util.Map;

public class UserRequest extends BaseRequest {

    public static void fetchUserInfo(Context context, long userId, AsyncHttpClient client, JsonResponseHandler reponseHandler) {
        String url = "http://wallpaper.example/api/user/%d/info/";
        // StringUtil.format2 receives the path template, with its %d slot, together with userId.
        url = StringUtil.format2(url, userId);
        Map<String, String> params = new HashMap<String, String>();
        RequestParams requestParams = BaseRequest.addCommonParams(context, params);
        sendGet(context, url, client, requestParams, reponseHandler);
    }

    public static void updateProfile(Context context,long userId,String nickname,String enname,AsyncHttpClient client,JsonResponseHandler handler){
        String url = "http://wallpaper.example/api/user/profile/";
        Map<String ,String> httpParams = new HashMap<String, String>();
        httpParams.put("user_id",userId+"");
        httpParams.put("nick", nickname);
        // An empty or null English name is left out, so the field is absent rather than sent
        // blank. nick, by contrast, is always put, even when it is null.
        if(!TextUtils.isEmpty(enname)){
            httpParams.put("enname", enname);
        }
        // The token is made for the userId argument, not for the stored user.
        Token token = TokenFactory.createAppToken(userId);
        httpParams.put("timestamp",token.getTimestamp()+"");
        httpParams.put("signature",token.getSecr());
        RequestParams params = new RequestParams(httpParams);
        sendPost(context, url, client, params, handler);
    }

    public static void signUp(Context context, String thirdPartyName, String thirdPartyId, String token, String expire, AsyncHttpClient client, JsonResponseHandler handler){
        String url = "http://wallpaper.example/api/user/signup/";
        Map<String ,String> httpParams = new HashMap<String, String>();
        // No app token or signature is sent here; the third-party access token and its expiry act
        // as the credentials. channel appears in both the body and the URL.
        httpParams.put("sns_id", thirdPartyId);
        httpParams.put("sns_type", thirdPartyName);
        httpParams.put("access_token", token);
        httpParams.put("expires_in", expire);
        httpParams.put("channel", "wallpaper");
        RequestParams params = new RequestParams(httpParams);
        sendPost(context, url, client, params, handler);
    }
}
