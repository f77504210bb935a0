/*
 * Replacement for the Umeng feedback SDK's DevReply (the SDK is not served by any registry).
 */
package com.umeng.fb.model;

/**
 * A message of the feedback conversation from the developers.
 */
public class DevReply extends Reply {

    public DevReply(String content) {
        super(content);
    }
}
