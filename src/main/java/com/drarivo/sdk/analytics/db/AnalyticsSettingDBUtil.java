/*
 * Stores upload timing settings in the shared AnalyticsPrefHelper preferences: when data was last
 * posted and how long to wait between posts.
 */
package com.drarivo.sdk.analytics.db;

import android.content.Context;

public class AnalyticsSettingDBUtil {

	private static final String LAST_POST_DATA_TIME = "last_post_data_time";
	private static final String POST_DATA_DELAY = "post_data_delay";
	/**
	 * 30 * 1000 = 30000, returned by getPostDataDelay until another value is stored.
	 */
	public static final long TIME_DALAY = 30 * 1000;

	public static long getLastPostDataTime(Context context) {
		// Returns 0 when no post time has been saved yet.
		return AnalyticsPrefHelper.getInstance(context).getPref(LAST_POST_DATA_TIME, 0l);
	}

	public static long getPostDataDelay(Context context) {
		return AnalyticsPrefHelper.getInstance(context).getPref(POST_DATA_DELAY, TIME_DALAY);
	}

	public static void setLastPostDataTime(Context context, long timestamp) {
		AnalyticsPrefHelper.getInstance(context).setPref(LAST_POST_DATA_TIME, timestamp);
	}

	public static void setPostDataDelay(Context context, long timestamp) {
		AnalyticsPrefHelper.getInstance(context).setPref(POST_DATA_DELAY, timestamp);
	}
}
