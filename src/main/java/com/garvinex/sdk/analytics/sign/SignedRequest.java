/*
 * Holder for the three values SignatureBuilder sets: the timestamp in seconds, the tag it was
 * built for, and the hex MD5 signature over both.
 */
package com.garvinex.sdk.analytics.sign;

public class SignedRequest {
    private long timestamp;
    private String tag;
    private String sign;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }
}
