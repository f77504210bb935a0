/*
 * Stores two upload timing values as longs in PreferenceStore: the last post time, which defaults
 * to 0, and the post delay, which defaults to 30000.
 */
package com.garvinex.sdk.analytics.storage;

import android.content.Context;

public class PostSettings {
	public static long getLastPostDataTime(Context context) {
	    return PreferenceStore.getInstance(context).getLong("last_post_data_time", 0);
	  }
	  
	  public static void setLastPostDataTime(Context context, long paramLong) {
	    PreferenceStore.getInstance(context).putLong("last_post_data_time", paramLong);
	  }
	  
	  public static long getPostDataDelay(Context context) {
	    return PreferenceStore.getInstance(context).getLong("post_data_delay", 30000);
	  }
	  
	  public static void setPostDataDelay(Context context, long delay) {
	    PreferenceStore.getInstance(context).putLong("post_data_delay", delay);
	  }
}
