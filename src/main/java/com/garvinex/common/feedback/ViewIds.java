/*
 * Copies the view ids used by the feedback screens from R into plain constants: the back and save
 * buttons, the contact fields, the reply list, the input box and the send button.
 */
package com.garvinex.common.feedback;

/**
 * View ids of the feedback contact screen, aliased from the generated R class.
 */
public final class ViewIds {
	public static final int umeng_fb_back = R.id.umeng_fb_back;
	public static final int umeng_fb_save = R.id.umeng_fb_save;
	public static final int umeng_fb_contact_info = R.id.umeng_fb_contact_info;
	public static final int umeng_fb_contact_update_at = R.id.umeng_fb_contact_update_at;
	public static final int umeng_fb_reply_list = R.id.umeng_fb_reply_list;
	public static final int umeng_fb_reply_content = R.id.umeng_fb_reply_content;
	public static final int umeng_fb_send = R.id.umeng_fb_send;
}
