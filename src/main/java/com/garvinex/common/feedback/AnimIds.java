/*
 * Holds fixed integer animation resource ids; ContactActivity's closeActivity passes the two
 * finish ids to overridePendingTransition.
 */
package com.garvinex.common.feedback;

public final class AnimIds {
	public static final int umeng_fb_finish_activity_in = 2130968632;
	public static final int umeng_fb_finish_activity_out = 2130968633;
	public static final int umeng_fb_start_activity_in = 2130968634;
	public static final int umeng_fb_start_activity_out = 2130968635;
}
