/*
 * Runs as a started service that is restarted after being killed (START_STICKY), except when the
 * intent carries start_flag 2, which stops it. Binding is not offered.
 */
package com.torberio.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the process alive while the download manager has tasks: "start_flag" 1 starts it, 2
 * stops it.
 */
public class DownloadService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as delivered on a sticky restart, is treated as a start.
		if (intent != null && intent.getIntExtra("start_flag", 0) == 2) {
			stopSelf();
			return START_NOT_STICKY;
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
