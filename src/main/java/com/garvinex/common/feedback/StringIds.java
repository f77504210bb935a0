/*
 * Holds the feedback string resource id as a constant copied from R.
 */
package com.garvinex.common.feedback;

/**
 * String ids of the feedback screens, aliased from the generated R class.
 */
public final class StringIds {
	public static final int umeng_fb_contact_update_at = R.string.umeng_fb_contact_update_at;
}
