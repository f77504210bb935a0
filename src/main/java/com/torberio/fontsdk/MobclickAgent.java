/*
 * Records analytics events by inserting a row into a fixed content provider URI. Each row carries
 * the app key and event name; the one-argument form adds the device id and date, and the
 * two-argument form adds an event value instead. Errors are printed and then ignored.
 */
package com.torberio.fontsdk;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.Calendar;

public class MobclickAgent {
	public static void onEvent(Context context, String eventName){
		try{
			ContentResolver resolver = context.getContentResolver();
			Uri uri = Uri.parse("content://com.torberio.provider.sdkprovider");
			ContentValues values = new ContentValues();
			values.put("appkey", FontCenter.APP_APPKEY);
			values.put("eventname", eventName);
			values.put("imei", Constant.IMEI);
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DAY_OF_MONTH);
			// Calendar.MONTH counts from zero, so a January event is stored as year:0:day.
			values.put("time",new StringBuilder().append(year).append(":").append(month).append(":").append(day).toString());

			resolver.insert(uri, values);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public static void onEvent(Context context, String eventName,
			String eventData){
		try{
			ContentResolver resolver = context.getContentResolver();
			Uri uri = Uri.parse("content://com.torberio.provider.sdkprovider");
			ContentValues values = new ContentValues();
			values.put("appkey", FontCenter.APP_APPKEY);
			values.put("eventname", eventName);
			values.put("eventvalue", eventData);
			// The insert result is not checked, so a rejected row goes unnoticed.
			resolver.insert(uri, values);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
