/*
 * Gathers drawable resource ids from the generated R class under one class, so code in this
 * package can refer to DrawableIds instead of R directly.
 */
package com.garvinex.common.feedback;

public final class DrawableIds {
	/**
	 * Each constant takes the value of the R.drawable field with the same name.
	 */
	public static final int umeng_fb_blue_btn_selector = R.drawable.umeng_fb_blue_btn_selector;

	public static final int umeng_fb_button1_white_normal = R.drawable.umeng_fb_button1_white_normal;
	public static final int umeng_fb_button1_white_pressed = R.drawable.umeng_fb_button1_white_pressed;
	public static final int umeng_fb_button2_blue_normal = R.drawable.umeng_fb_button2_blue_normal;
	public static final int umeng_fb_button2_blue_pressed = R.drawable.umeng_fb_button2_blue_pressed;
	public static final int umeng_fb_button2_white_normal = R.drawable.umeng_fb_button2_white_normal;
	public static final int umeng_fb_reply_left_bg = R.drawable.umeng_fb_reply_left_bg;
	public static final int umeng_fb_reply_right_bg = R.drawable.umeng_fb_reply_right_bg;
	public static final int umeng_fb_title_back_selector = R.drawable.umeng_fb_title_back_selector;
	/**
	 * ContactActivity sets this image on the save button when the loaded contact text is not
	 * empty.
	 */
	public static final int umeng_fb_title_finish_selector = R.drawable.umeng_fb_title_finish_selector;
	public static final int umeng_fb_titlebar_back_normal = R.drawable.umeng_fb_titlebar_back_normal;
	public static final int umeng_fb_titlebar_back_pressed = R.drawable.umeng_fb_titlebar_back_pressed;
	public static final int umeng_fb_titlebar_bg = R.drawable.umeng_fb_titlebar_bg;
	public static final int umeng_fb_titlebar_close_normal = R.drawable.umeng_fb_titlebar_close_normal;
	public static final int umeng_fb_titlebar_close_pressed = R.drawable.umeng_fb_titlebar_close_pressed;
	public static final int umeng_fb_titlebar_close_selector = R.drawable.umeng_fb_titlebar_close_selector;
	/**
	 * ContactActivity shows this image on the save button when the loaded contact is empty or
	 * null.
	 */
	public static final int umeng_fb_titlebar_finish_disabled = R.drawable.umeng_fb_titlebar_finish_disabled;
	public static final int umeng_fb_titlebar_finish_normal = R.drawable.umeng_fb_titlebar_finish_normal;
	public static final int umeng_fb_titlebar_finish_pressed = R.drawable.umeng_fb_titlebar_finish_pressed;
	public static final int umeng_fb_toolbar_bg = R.drawable.umeng_fb_toolbar_bg;
	public static final int umeng_fb_toolbar_input_bg= R.drawable.umeng_fb_toolbar_input_bg;
	public static final int umeng_fb_white_btn_selector = R.drawable.umeng_fb_white_btn_selector;
}
