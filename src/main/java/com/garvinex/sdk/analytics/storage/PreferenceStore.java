/*
 * Singleton wrapper around one SharedPreferences file for the analytics SDK that handles long
 * values only; writes use commit, so each put blocks until the value is stored.
 */
package com.garvinex.sdk.analytics.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class PreferenceStore {
	private final String prefsName = "com_drarivo_sdk_analytics.prefs";
	  private SharedPreferences prefs = null;
	  
	  private static PreferenceStore instance = null;
	  /**
	   * Opens the prefs through a package context for the app's own package in multi-process mode;
	   * if that lookup fails, prefs stays null.
	   */
	  protected PreferenceStore(Context context) {
	    try {
	      this.prefs = context.createPackageContext(context.getPackageName(), Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
	    } catch (PackageManager.NameNotFoundException e) {
	      e.printStackTrace();
	    }
	  }

	  public static PreferenceStore getInstance(Context context) {
	    if (instance == null) {
	      instance = new PreferenceStore(context);
	    }
	    return instance;
	  }
	  
	  public void putLong(String name, long value) {
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putLong(name, value);
	    editor.commit();
	  }
	  public long getLong(String name, long defaultValue) {
	    return prefs.getLong(name, defaultValue);
	  }
}
