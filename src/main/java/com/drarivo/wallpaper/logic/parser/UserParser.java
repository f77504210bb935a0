/*
 * Converts user JSON into UserInfoModel objects and back. parseUserInfo and toJsonString form a
 * round trip over a flat object with userLoginType, userId, userName and userPhoto keys.
 * parseLoginUser, parseUserProfile and hasUser read server responses, where the result field
 * decides between success data and a failure reason. On empty input the parsers return null,
 * except hasUser, which returns false.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import com.drarivo.wallpaper.logic.model.ErrorModel;
import com.drarivo.wallpaper.logic.model.UserInfoModel;

import org.json.JSONObject;

public class UserParser {

    /**
     * Reads the flat format written by toJsonString. Missing keys become empty strings or 0, and
     * malformed JSON returns null.
     */
    public static UserInfoModel parseUserInfo(String userString) {
        UserInfoModel userInfo = null;
        if (!TextUtils.isEmpty(userString)) {
            try {
                JSONObject jsonObject = new JSONObject(userString);
                UserInfoModel user = new UserInfoModel();
                user.setLoginType(jsonObject.optString("userLoginType"));
                user.setUserId(jsonObject.optLong("userId"));
                user.setUserName(jsonObject.optString("userName"));
                user.setUserPhoto(jsonObject.optString("userPhoto"));
                userInfo = user;
            } catch (Exception exception) {
                // do nothing
            }
        }
        return userInfo;
    }

    /**
     * The login type comes from the caller, not the response. On success the uid, nick and image
     * fields of data fill userId, userName and userPhoto. A result other than 1 still returns a
     * UserInfoModel rather than an ErrorModel, marked result false with the server's reason, so
     * callers must check its result.
     */
    public static UserInfoModel parseLoginUser(String type, String loginResult) {
        UserInfoModel userInfo = null;
        if (!TextUtils.isEmpty(loginResult)) {
            try {
                JSONObject jsonObject = new JSONObject(loginResult);
                UserInfoModel user = new UserInfoModel();
                if (jsonObject.optInt("result") != 1) {
                    user.setResult(false);
                    user.setReason(jsonObject.optString("reason"));
                    userInfo = user;
                } else {
                    JSONObject data = jsonObject.optJSONObject("data");
                    user.setLoginType(type);
                    user.setUserId(data.optLong("uid"));
                    user.setUserName(data.optString("nick"));
                    user.setUserPhoto(data.optString("image"));
                    userInfo = user;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return userInfo;
    }

    /**
     * Only the four round-trip fields are written; any result or reason on the model is left out,
     * so parseUserInfo restores just those four.
     */
    public static String toJsonString(UserInfoModel userInfo) {
        JSONObject object = new JSONObject();
        try {
            object.put("userLoginType", userInfo.getLoginType());
            object.put("userId", userInfo.getUserId());
            object.put("userName", userInfo.getUserName());
            object.put("userPhoto", userInfo.getUserPhoto());
        } catch (Exception exception) {
            // do nothing
        }
        return object.toString();
    }

    /**
     * Returns an ErrorModel when result is not 1, and a UserInfoModel with only userName and
     * enname filled when data.user exists. It returns null otherwise, including for malformed
     * JSON.
     */
    public static Object parseUserProfile(String jsonString) {
        Object object = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.optInt("result") != 1) {
                    ErrorModel error = new ErrorModel();
                    error.setReason(jsonObject.optString("reason"));
                    object = error;
                } else {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        JSONObject user = data.optJSONObject("user");
                        if (user != null) {
                            UserInfoModel userInfo = new UserInfoModel();
                            userInfo.setUserName(user.optString("userName"));
                            userInfo.setEnname(user.optString("enname"));
                            object = userInfo;
                        }
                    }
                }
            } catch (Exception exception) {
                // do nothing
            }
        }
        return object;
    }

    /**
     * Returns an Object in one of three shapes. Boolean true means data.user is an object. Boolean
     * false means data or user is missing, the input is empty, or parsing fails. An ErrorModel
     * with the reason means result is not 1.
     */
    public static Object hasUser(String jsonString) {
        Object object = false;
        if (TextUtils.isEmpty(jsonString)) {
            object = false;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.optInt("result") != 1) {
                    ErrorModel error = new ErrorModel();
                    object = error;
                    error.setReason(jsonObject.optString("reason"));
                } else {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        // This early return bypasses the shared return at the end. It also gives
                        // false when user is present but is not a JSON object, since optJSONObject
                        // then returns null.
                        return data.optJSONObject("user") != null;
                    } else {
                        object = false;
                    }
                }
            } catch (Exception e) {
                // do nothing
            }
        }

        return object;
    }
}
