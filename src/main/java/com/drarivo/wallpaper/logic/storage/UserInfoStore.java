/*
 * Keeps the signed-in user as a JSON string under the "user_info" preference key, serialized by
 * UserParser on save and parsed back on each read. The singleton keeps the context from its first
 * getInstance call. The login checks read that record and compare its login type with ShareChannel
 * names, then consult the Weibo token store or QQAuth to decide third-party binding.
 */
package com.drarivo.wallpaper.logic.storage;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.connect.auth.QQAuth;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.parser.UserParser;
import com.garvinex.util.prefs.PreferencesManager;
import com.drarivo.wallpaper.ui.activity.ShareChannel;

public class UserInfoStore {
    private Context context;
    private static UserInfoStore instance;

    private UserInfoStore(Context context) {
        this.context = context;
    }

    public static UserInfoStore getInstance(Context context) {
        if (instance == null) {
            // The first caller's context is kept; later arguments are not used.
            instance = new UserInfoStore(context);
        }
        return instance;
    }

    public void saveUserInfo(UserInfoModel userInfoModel) {
        String content = UserParser.toJsonString(userInfoModel);
        PreferencesManager.getInstance(context).setString("user_info", content);
    }

    public UserInfoModel getUserInfo() {
        String content = PreferencesManager.getInstance(context).getString("user_info", "");
        // Parses on every call; when nothing was saved the parser receives an empty string, and
        // getUserId and the login checks treat a null result as no user.
        return UserParser.parseUserInfo(content);
    }

    public long getUserId() {
        UserInfoModel model = getUserInfo();
        // Returns 0 when no user record could be parsed.
        return model == null ? 0 : model.getUserId();
    }

    public boolean isQqLogin() {
        String content = PreferencesManager.getInstance(context).getString("user_info", "");
        boolean isQqLogin = false;
        // The empty-content check skips parsing when nothing was saved; the login type must equal
        // the QQ constant's name exactly.
        if (!TextUtils.isEmpty(content)) {
            UserInfoModel model = getUserInfo();
            if (model !=null){
                isQqLogin = model.getLoginType().equals(ShareChannel.QQ.name());
            }
        }
        return isQqLogin;
    }

    /**
     * Weibo logins count as bound only when the stored token exists and its isSessionValid() check passes;
     * every other login type counts as bound when QQAuth.createInstance returns non-null for the given app id.
     */
    public boolean isThirdPartyBound() {
        String content = PreferencesManager.getInstance(context).getString("user_info", "");
        boolean isThirdPartyBound = false;
        if (!TextUtils.isEmpty(content)) {
            UserInfoModel model = getUserInfo();
            if (model !=null){
                if (model.getLoginType().equals(ShareChannel.Weibo.name())){
                    com.sina.weibo.sdk.auth.Oauth2AccessToken token= com.sina.weibo.sdk.auth.AccessTokenKeeper.readAccessToken(context);
                    if (token!=null&&token.isSessionValid()){
                        isThirdPartyBound=true;
                    }
                }else {
                    if (QQAuth.createInstance("YOUR_QQ_APP_ID", context) != null) {
                        isThirdPartyBound = true;
                    }

                }
            }
        }
        return isThirdPartyBound;
    }



}
