/*
 * Replacement for the Umeng feedback SDK's Reply (the SDK is not served by any registry).
 */
package com.umeng.fb.model;

/**
 * One message of the feedback conversation, as the user sent it.
 */
public class Reply {

    protected final String content;
    protected final long datetime;

    public Reply(String content, long datetime) {
        this.content = content;
        this.datetime = datetime;
    }

    public String getContent() {
        return content;
    }

    public long getDatetime() {
        return datetime;
    }
}
