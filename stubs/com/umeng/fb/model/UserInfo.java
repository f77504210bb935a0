/*
 * Replacement for the Umeng feedback SDK's UserInfo (the SDK is not served by any registry).
 */
package com.umeng.fb.model;

import java.util.Map;

/**
 * The user's info sent with feedback: the contact entries (e.g. "plain" to a phone or mail).
 */
public class UserInfo {

    private Map<String, String> contact;

    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
