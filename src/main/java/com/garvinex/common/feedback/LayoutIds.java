/*
 * Layout resource ids. Four come from the generated R class and one is a fixed integer literal;
 * ContactActivity inflates the contact layout from here.
 */
package com.garvinex.common.feedback;

public final class LayoutIds {
	public static final int umeng_fb_activity_contact = R.layout.umeng_fb_activity_contact;
	public static final int umeng_fb_activity_conversation = R.layout.umeng_fb_activity_conversation;
	public static final int umeng_fb_list_header = R.layout.umeng_fb_list_header;
	public static final int umeng_fb_list_item = R.layout.umeng_fb_list_item;
	public static final int umeng_fb_new_reply_alert_dialog = 2130903142;
}
