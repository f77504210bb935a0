/*
 * Main-looper handler that turns a task's status into a listener callback. Message what 100
 * carries one listener in obj; any other what is sent to every listener, and for failures the what
 * becomes the error code. Canceled and failed reset the task before calling the listener;
 * succeeded starts finalization.
 */
package com.torberio.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torberio.fontsdk.util.LogUtil;

class TaskHandler extends Handler {

	final DownloadTask task;

	public TaskHandler(DownloadTask task, Looper mainLooper) {
		super(mainLooper);
		this.task = task;
	}

	private void dispatchEvent(Message msg, DownloadListener listener) {
		if (listener != null) {
			switch (task.info.getStatus()) {
			case 0:
				listener.prepared(task.info);
				break;
			case 1:
				listener.waited(task.info);
				break;
			case 2:
				listener.processing(task.info);
				break;
			case 3:
				listener.paused(task, task.info);
				break;
			case 4:
				task.reset();
				listener.canceled(task, task.info);
				break;
			case 5:
				// executing makes finalization start only once even when several listeners see
				// status 5; FinalizeTask then notifies them all.
				if (!task.executing) {
					task.executing = true;
					task.finalizeDownload(listener);
				}
				break;
			case 6:
				task.reset();
				listener.failed(task, task.info, msg.what);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void dispatchMessage(Message msg) {
		if (msg.what == 100) {
			dispatchEvent(msg, (DownloadListener) msg.obj);
		} else {
			LogUtil.writelog("dispatchMessage listeners size is " + task.listeners.size());
			for (int i = 0; i < task.listeners.size(); i++) {
				dispatchEvent(msg, task.listeners.get(i));
			}
		}
	}

}
