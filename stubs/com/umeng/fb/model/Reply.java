/*
 * Replacement for the Umeng feedback SDK's Reply (the SDK is not served by any registry).
 */
package com.umeng.fb.model;

/**
 * One message of the feedback conversation, as the user sent it.
 */
public class Reply {

    protected final String content;

    public Reply(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
