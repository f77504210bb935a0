package com.drarivo.sdk.analytics.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class AnalyticsPrefHelper {
	private final String PREFS_FILE = "com_drarivo_sdk_analytics.prefs";
	private SharedPreferences prefs = null;
	private static AnalyticsPrefHelper sharePrefHelper = null;

	/**
	 * On NameNotFoundException prefs stays null and every later getter or setter throws
	 * NullPointerException.
	 */
	protected AnalyticsPrefHelper(Context context) {
		try {
			prefs = context.createPackageContext(context.getPackageName(),
					Context.CONTEXT_IGNORE_SECURITY)
					.getSharedPreferences(PREFS_FILE,
							Context.MODE_MULTI_PROCESS
									| Context.MODE_PRIVATE);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取AnalyticsPref实例
	 * 
	 * @param context
	 * @return
	 */
	public static AnalyticsPrefHelper getInstance(Context context) {
		// Not synchronized; concurrent first calls can create separate instances.
		if (sharePrefHelper == null) {
			sharePrefHelper = new AnalyticsPrefHelper(context);
		}

		return sharePrefHelper;
	}

	/**
	 * 重置AnalyticsPref实例
	 * 
	 * @param context
	 * @return
	 */
	public static AnalyticsPrefHelper newInstance(Context context) {
		// Replaces the cached instance so later getInstance calls use the new Context.
		sharePrefHelper = new AnalyticsPrefHelper(context);
		return sharePrefHelper;
	}

	/**
	 * 获取浮点数据
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public float getPref(String key, float defValue) {
		return prefs.getFloat(key, defValue);
	}

	/**
	 * 获取数字
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public int getPref(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	/**
	 * 获取数字
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public long getPref(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	/**
	 * 获取字符串
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public String getPref(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	/**
	 * 获取逻辑值
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public boolean getPref(String key, Boolean defValue) {
		// defValue must not be null because it is unboxed.
		return prefs.getBoolean(key, defValue.booleanValue());
	}

	/**
	 * 删除Preference
	 * 
	 * @param strKey
	 * @return
	 */
	public boolean removePref(String strKey) {
		SharedPreferences.Editor localEditor = this.prefs.edit();
		localEditor.remove(strKey);
		// Returns whether the synchronous commit succeeded.
		return localEditor.commit();
	}

	/**
	 * 设置浮点值
	 * 
	 * @param strKey
	 * @param newValue
	 */
	public void setPref(String strKey, float newValue) {
		SharedPreferences.Editor localEditor = this.prefs.edit();
		localEditor.putFloat(strKey, newValue);
		// commit writes synchronously on the calling thread and its result is ignored here.
		localEditor.commit();
	}

	/**
	 * 设置数字
	 * 
	 * @param strKey
	 * @param newValue
	 */
	public void setPref(String strKey, int newValue) {
		SharedPreferences.Editor localEditor = this.prefs.edit();
		localEditor.putInt(strKey, newValue);
		localEditor.commit();
	}

	/**
	 * 设置数字
	 * 
	 * @param strKey
	 * @param newValue
	 */
	public void setPref(String strKey, long newValue) {
		SharedPreferences.Editor localEditor = this.prefs.edit();
		localEditor.putLong(strKey, newValue);
		localEditor.commit();
	}

	/**
	 * 设置字符串
	 * 
	 * @param strKey
	 * @param newValue
	 */
	public void setPref(String strKey, String newValue) {
		SharedPreferences.Editor localEditor = this.prefs.edit();
		localEditor.putString(strKey, newValue);
		localEditor.commit();
	}

	/**
	 * 设置逻辑值
	 * 
	 * @param strKey
	 * @param newValue
	 */
	public void setPref(String strKey, boolean newValue) {
		SharedPreferences.Editor localEditor = this.prefs.edit();
		localEditor.putBoolean(strKey, newValue);
		localEditor.commit();
	}

}
