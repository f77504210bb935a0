/*
 * Issues the wallpaper and photo calls. Read-only list and tag fetches are GETs that merge their
 * paging fields with the common device fields through addCommonParams. Calls that publish, dig,
 * describe or authorize are POSTs. Their bodies carry a token's timestamp t, its signature s and
 * usually user_id, while sendPost puts the device fields in the URL. Several paths choose category
 * 3 on pads and 1 otherwise. fetchWallpapersIfAllowed gates the category fetch on the Wi-Fi-only
 * setting.
 */
package com.drarivo.wallpaper.logic.request;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.drarivo.wallpaper.logic.download.DebugTraceLogger;
import com.drarivo.wallpaper.logic.download.TokenFactory;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.model.Token;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.network.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class WallpaperRequest extends BaseRequest {

    public static void fetchRandomChange(Context context,int pageSize,AsyncHttpClient client,JsonResponseHandler reponseHandler){
        String url = "http://lab.wallpaper.example/api/random/change_wallpapers/";
        Map<String,String> httpParams = new HashMap<String, String>();
        // Only a batch size is sent, with no page number or time cursor.
        httpParams.put("page_size",pageSize+"");
        // addCommonParams writes into httpParams, so page_size ends up in the same RequestParams
        // as the device fields.
        RequestParams params = BaseRequest.addCommonParams(context,httpParams);
        sendGet(context,url,client,params,reponseHandler);
    }

    /**
     * Pages through the device's category by lastChangeTime rather than by page number.
     * req_version_code is always the string 2.
     */
    public static void fetchCategoryWallpapers(Context context,long lastChangeTime,int pageSize,AsyncHttpClient client,JsonResponseHandler reponseHandler){
        String url = "";
        if(DeviceUtils2.isPad(context)){
            url = "http://lab.wallpaper.example/wallpaper/category/3/";
        }else{
            url = "http://lab.wallpaper.example/wallpaper/category/1/";
        }

        Map<String,String> httpParams = new HashMap<String, String>();
        httpParams.put("time", lastChangeTime+"");
        httpParams.put("page_size",pageSize+"");
        httpParams.put("req_version_code","2");
        RequestParams params = BaseRequest.addCommonParams(context,httpParams);
        sendGet(context,url,client,params,reponseHandler);
    }

    // category type is 3 on pads, 1 otherwise
    public static void fetchCategoryTagWallpapers(Context context,long tagId,int page,int pageSize,AsyncHttpClient client,JsonResponseHandler reponseHandler){
        String url = "http://lab.wallpaper.example/wallpaper/category/%d/tag/%d/list/";
        Map<String,String> httpParams = new HashMap<String, String>();
        httpParams.put("page",page+"");
        httpParams.put("page_size",pageSize+"");
        RequestParams params = BaseRequest.addCommonParams(context,httpParams);
        // The pad check only changes the path, never the query. For example, with tagId 7 on a
        // pad, format2 gets 3 and 7 for the two %d slots.
        int type = 1;
        if (DeviceUtils2.isPad(context)) {
            type = 3;
        }
        url = StringUtil.format2(url,type,tagId);
        sendGet(context,url,client,params,reponseHandler);
    }

    // in Wi-Fi only mode without Wi-Fi the request fails right away
    public static void fetchWallpapersIfAllowed(Context context,long lastChangeTime,int pageSize,AsyncHttpClient client,final JsonResponseHandler reponseHandler){
        // The current connection is logged before any decision, so the log is written even when
        // the request is then refused.
        DebugTraceLogger.logConnectionNetwork(context);
        AppSettings appSettings = AppSettings.getInstance(context) ;
        boolean isEveryDayOnlyWifi = appSettings.isEveryDayOnlyWifi();
        if(isEveryDayOnlyWifi){
            // An exception from the Wi-Fi check is swallowed, and the fetch goes ahead as if Wi-Fi
            // were on.
            try {
                if (!NetworkUtils.isWifiDataEnable(context)) {
                    // This failure goes out at once, without the onStart call or the 500 ms delay
                    // that sendGet uses when offline.
                    reponseHandler.sendFailureMessage(0, null, null, new Exception());
                    return;
                }
            } catch (Exception e) {
            }
        }
        fetchCategoryWallpapers(context,lastChangeTime,pageSize,client,reponseHandler);
    }

    public static void requestPhotoAuth(Context context, long user_id, AsyncHttpClient client, JsonResponseHandler reponseHandler){
        String url = "http://lab.wallpaper.example/photo/auth/";
        // Uses createToken, unlike the createAppToken used by the user and log calls. Its fields
        // go out under the short keys t, user_id and s.
        Token token = TokenFactory.createToken(user_id);
        Map<String,String> params = new HashMap<String, String>();
        params.put("t", "" + token.getTimestamp());
        params.put("user_id", "" + token.getUid());
        params.put("s", token.getSecr());
        sendPost(context,url,client, new RequestParams(params),reponseHandler);
    }

    public static void addWallpaperDesc(Context context,long wallpaper_guid,int wallpaper_type,String reason,AsyncHttpClient client,JsonResponseHandler handler){
        // Signs with the stored user id, so the caller passes only the wallpaper id. The wallpaper
        // id is handed to format2 for the path's %d slot.
        Token token = TokenFactory.createToken(UserInfoStore.getInstance(context).getUserId());
        Map<String,String> httpParams = new HashMap<String, String>();
        httpParams.put("t",token.getTimestamp()+"");
        httpParams.put("user_id",token.getUid()+"");
        httpParams.put("s",token.getSecr());

        httpParams.put("type",1+"");
        // The reason text is sent as given, next to a type that is always the string 1.
        httpParams.put("desc",reason);

        String url = "http://lab.wallpaper.example/wallpaper/%d/desc/add/";
        url = StringUtil.format2(url,wallpaper_guid);
        sendPost(context, url, client, new RequestParams(httpParams), handler);
    }


    /*
    * 发布图片
    * tags 为空时不提交
    */
    public static void publishPhoto(Context context, long user_id, String picture_url,String picture_desc,String tags, AsyncHttpClient client, JsonResponseHandler reponseHandler){
        String url = "http://lab.wallpaper.example/photo/publish/";
        // The token is made for the user_id argument. picture_url and picture_desc are put as
        // given, with no empty check.
        Token token = TokenFactory.createToken(user_id);
        Map<String,String> params = new HashMap<String, String>();
        params.put("t", "" + token.getTimestamp());
        params.put("user_id", "" + token.getUid());
        params.put("s", token.getSecr());
        params.put("picture_url", picture_url);
        params.put("picture_desc", picture_desc);
        if (!TextUtils.isEmpty(tags)) {
            params.put("tags", tags);
        }
        sendPost(context,url, client, new RequestParams(params),reponseHandler);
    }

    /*
    * 标签分类列表
    */
    public static void fetchTagPostList(Context context, AsyncHttpClient client, JsonResponseHandler reponseHandler) {
        String url = "http://lab.wallpaper.example/wallpaper/tag/post/list/";
        Map<String ,String> params = new HashMap<String, String>();
        RequestParams requestParams = BaseRequest.addCommonParams(context, params);
        sendGet(context, url, client, requestParams, reponseHandler);
    }


    /*
    * 获取图片描述数据
    * t | 时间戳
    * s | 签名
    * photo_desc_ids | 图片描述id列表
    */
    public static void fetchDescView(Context context, String description_ids, AsyncHttpClient client, JsonResponseHandler reponseHandler) {
        String url = "http://lab.wallpaper.example/wallpaper/desc/view/";
        Map<String ,String> params = new HashMap<String, String>();
        // The token is made for user 0, so t and s are sent without any user_id field. f is always
        // the string true.
        Token token = TokenFactory.createToken(0);
        params.put("t", "" + token.getTimestamp());
        params.put("s", token.getSecr());
        params.put("f", "" + "true");
        // The caller's id list is sent as a single string value.
        params.put("photo_desc_ids", description_ids);
        sendPost(context,url, client, new RequestParams(params),reponseHandler);
    }

    /*
    * 摄影列表
    */
    public static void fetchPhotographyList(Context context, int page, int pageSize, String tag, AsyncHttpClient client, JsonResponseHandler reponseHandler) {
        String url = "http://lab.wallpaper.example/photo/photography/list/";
        Map<String ,String> params = new HashMap<String, String>();
        params.put("page", "" + page);
        params.put("page_size", "" + pageSize);
        // tag is put as given, with no empty check, unlike the tags field in publishPhoto.
        params.put("tag", tag);
        RequestParams requestParams = BaseRequest.addCommonParams(context, params);
        sendGet(context, url, client, requestParams, reponseHandler);
    }

    /**
     * 获取用户创作的摄影大图列表
     */
    public static void fetchUserPictures(Context context, int page, int pageSize, String tag, AsyncHttpClient client, JsonResponseHandler reponseHandler) {
        // Same parameters as fetchPhotographyList, sent to the user-picture list path instead.
        String url = "http://lab.wallpaper.example/photo/userpicture/list/";
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + page);
        params.put("page_size", "" + pageSize);
        params.put("tag", tag);
        RequestParams requestParams = BaseRequest.addCommonParams(context, params);
        sendGet(context, url, client, requestParams, reponseHandler);
    }

    public static void fetchWallpaperDescs(Context context, long wallpaperId, int type,int page,int pageSize,AsyncHttpClient client,JsonResponseHandler handler){
        String url = "http://lab.wallpaper.example/wallpaper/%d/desc/list/";
        // wallpaperId is handed to format2 for the path's %d slot. Paging goes into the query next
        // to the device fields.
        url = StringUtil.format2(url, wallpaperId);
        Map<String ,String> params = new HashMap<String, String>();
        params.put("page", "" + page);
        params.put("page_size", "" + pageSize);
        params.put("type", 1+"");
        RequestParams requestParams = BaseRequest.addCommonParams(context, params);
        sendGet(context, url, client, requestParams, handler);
    }


    public static void digWallpaper(Context context,long wallpaperId,AsyncHttpClient client,JsonResponseHandler reponseHandler){
        // The stored user id is both sent as user_id and used to sign the token, so the two always
        // match.
        long userId = UserInfoStore.getInstance(context).getUserId();
        Map<String,String> params = new HashMap<String, String>();
        Token token = TokenFactory.createToken(userId);
        params.put("user_id", "" + userId);
        params.put("t", "" + token.getTimestamp());
        params.put("s", token.getSecr());
        // f is always the string true, as in fetchDescView.
        params.put("f", "" + "true");
        String url = "http://lab.wallpaper.example/wallpaper/%d/dig/";
        url = StringUtil.format2(url,wallpaperId);
        sendPost(context,url,client,new RequestParams(params),reponseHandler);
    }



    /**
     * 首页分类标签
     */
    public static void fetchHomeTagList(Context context, AsyncHttpClient client, JsonResponseHandler reponseHandler) {
        // Only the common device fields are sent, the same as in fetchTagPostList.
        String url = "http://lab.wallpaper.example/wallpaper/tag/home/list/";
        Map<String ,String> params = new HashMap<String, String>();
        RequestParams requestParams = BaseRequest.addCommonParams(context, params);
        sendGet(context, url, client, requestParams, reponseHandler);
    }

}
