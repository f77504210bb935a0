/*
 * Schedules a single wakeup broadcast with AlarmManager on the elapsed-realtime clock. startTimer
 * builds the broadcast intent for this package and calls register, which does nothing while an
 * alarm is already held; unregister cancels it and clears the PendingIntent so a new one can be
 * set. Every method locks on the instance, so register and unregister cannot interleave.
 */
package com.xiaomi.push.service.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.xiaomi.a.a.a.c;
import com.xiaomi.f.t;
import com.xiaomi.push.service.au;

/**
 * 基于AlarmManager的定时器模型，开启定时器之后会在指定时间发送一个广播，来执行相应的事务，如果要停止，可以通过unregister取消
 */
public class AlarmTimer {

	// Base on the PendingIntent
	private PendingIntent pendingIntent = null;

	private Context context = null;

	public AlarmTimer(Context context) {
		this.context = context;
	}

	/**
	 * 计算下一次发送时间
	 */
	private long computeNextTrigger(long interval) {
		// Rounds up to the next multiple of interval strictly after now: at elapsed 12345 ms with
		// interval 1000 this gives 13000.
		return (1 + SystemClock.elapsedRealtime() / interval) * interval;
	}

	/**
	 * 定时器取消
	 */
	public void unregister() {
		synchronized (this) {
			if (pendingIntent != null) {
				AlarmManager am = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				am.cancel(pendingIntent);
				pendingIntent = null;
				c.b("unregister timer");
			}
		}
	}

	/**
	 * 定时器注册
	 */
	public void register(Intent timerIntent, long triggerInMs) {
		// triggerInMs is an absolute elapsed-realtime time, not a delay; it is ignored while an
		// alarm is already held.
		synchronized (this) {
			if (pendingIntent == null) {
				AlarmManager am = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				pendingIntent = PendingIntent.getBroadcast(context, 0,
						timerIntent, 0);

				// From KitKat on, set may be deferred and batched, so setExact is used to keep the
				// trigger time.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
							triggerInMs, pendingIntent);
				} else {
					am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerInMs,
							pendingIntent);
				}
				c.b("register timer");
			}
		}
	}

	/**
	 * 启动定时器
	 */
	public void startTimer(boolean immediate) {
		synchronized (this) {
			Intent timerIntent = new Intent(au.k);
			timerIntent.setPackage(context.getPackageName());
			// An immediate start fires at the current elapsed time, while other starts align to
			// the next interval boundary.
			register(timerIntent, immediate ? SystemClock.elapsedRealtime()
					: computeNextTrigger(t.d()));
		}
	}

	public boolean isRegistered() {
		synchronized (this) {
			return pendingIntent != null;
		}
	}
}
