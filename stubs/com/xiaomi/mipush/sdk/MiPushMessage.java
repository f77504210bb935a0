/*
 * Plain stand-in for the Xiaomi MiPush SDK's MiPushMessage (the SDK is not served by any
 * registry): it only carries the message content.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * A push message, passed to activities as the extra "key_message".
 */
public class MiPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only the content is carried. The SDK's MiPushMessage also carries fields such as the message
     * id, title, description and extras.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
