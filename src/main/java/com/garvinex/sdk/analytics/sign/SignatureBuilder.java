/*
 * Produces a SignedRequest whose sign is the MD5 of the current Unix time in whole seconds,
 * followed by the tag and a constant string, joined in that order.
 */
package com.garvinex.sdk.analytics.sign;

import com.garvinex.sdk.analytics.util.Md5Util;

import java.util.Calendar;

/**
 * 构建签名
 *
 */
public class SignatureBuilder {

    public static SignedRequest build(String tag) {
        SignedRequest request = new SignedRequest();
        long timestamp = (int)  (Calendar.getInstance().getTimeInMillis() / 1000);
        request.setSign( Md5Util.md5(timestamp + tag + "SIGN_SALT_PLACEHOLDER"));
        request.setTimestamp(timestamp);
        request.setTag(tag);
        return request;
    }
}
