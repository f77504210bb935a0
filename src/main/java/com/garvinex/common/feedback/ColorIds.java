/*
 * Collects color resource ids, some taken from the generated R class and others given as fixed
 * integer literals.
 */
package com.garvinex.common.feedback;

public final class ColorIds {
	public static final int gray_4 = R.color.gray_4;
	public static final int light_gray = R.color.light_gray;
	public static final int light_white = 2131296329;
	public static final int umeng_fb_color_btn_normal = 2131296375;
	public static final int umeng_fb_color_btn_pressed = 2131296376;
}
