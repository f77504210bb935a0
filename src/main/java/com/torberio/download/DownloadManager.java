/*
 * Process-wide singleton that owns every DownloadTask and limits how many run at once. Tasks are
 * created or reused by URL, put in a priority-ordered waiting queue by enqueue, and moved to the
 * running list by startNext. A ManagerCallback attached to each task reports pause, cancel,
 * success and failure back, which frees a running slot and pulls the next waiting task. It sends
 * DownloadService a start_flag of 1 when a task starts and 2 when no tasks remain.
 */
package com.torberio.download;

import android.content.Context;
import android.content.Intent;

import com.torberio.ads.model.LocalAds;
import com.torberio.download.util.DownloadLog;
import com.torberio.fontsdk.FontCenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DownloadManager {

	private static DownloadManager instance;

	private Context context;

	/**
	 * Cap on tasks started through startNext; tasks started by restoreTasks are not counted.
	 */
	private int maxConcurrent = 3;

	/**
	 * Every task this manager knows; checkTask rejects any task not in this list.
	 */
	private List<DownloadTask> allTasks = new ArrayList<DownloadTask>();

	private LinkedList<DownloadTask> waitingTasks = new LinkedList<DownloadTask>();

	List<DownloadTask> runningTasks = new ArrayList<DownloadTask>();

	List<ManagerListener> listeners = new ArrayList<ManagerListener>();

	/**
	 * FontCenter must already hold the application, because the context and both stores are set up
	 * from it here.
	 */
	private DownloadManager() {
		context = FontCenter.getInstance().getApplication();
		DownloadDatabase.getInstance().init(context);
		DownloadDataStore.getInstance().init(context);
	}

	public static DownloadManager getInstance() {
		if (instance == null) {
			synchronized (DownloadManager.class) {
				if (instance == null) {
					instance = new DownloadManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Starts at most one task per call. With 5 waiting and 3 running nothing happens; when a
	 * callback removes a running task, the next call takes the head of the queue.
	 */
	final synchronized void startNext() {
		if ((waitingTasks.size() > 0)
				&& (runningTasks.size() < maxConcurrent)) {
			DownloadTask task = waitingTasks.removeFirst();
			runningTasks.add(task);
			task.start();
			Intent intent = new Intent(context, DownloadService.class);
			intent.putExtra("start_flag", 1);
			context.startService(intent);
		}
	}

	/**
	 * Inserts before the first waiting task whose priority is not higher. With waiting priorities
	 * [5, 3, 3], a new priority-3 task lands at index 1, ahead of the older equal ones.
	 */
	private synchronized void insertByPriority(DownloadTask task) {
		if (!checkTask(task)) {
			return;
		}
		int insertIndex = 0;
		for (DownloadTask t : waitingTasks) {
			if (task.getPriority() >= t.getPriority()) {
				break;
			}
			insertIndex++;
		}
		waitingTasks.add(insertIndex, task);
	}

	/**
	 * A null task is quietly ignored, but a task that was removed, or never created here, throws.
	 */
	private boolean checkTask(DownloadTask task) {
		if (task == null) {
			return false;
		} else if (!allTasks.contains(task)) {
			throw new RuntimeException(
					"This downloader was deprecated, you cannot do anything for it!!!!");
		}
		return true;
	}

	final void removeTask(DownloadTask task) {
		if (runningTasks.contains(task)) {
			runningTasks.remove(task);
		}
		if (allTasks.contains(task)) {
			allTasks.remove(task);
		}
		if (waitingTasks.contains(task)) {
			waitingTasks.remove(task);
		}
		// Once no task remains, the service is told to stop its work with start_flag 2; passing
		// null removes nothing and only runs this check.
		if (allTasks.size() < 1) {
			Intent intent = new Intent(context, DownloadService.class);
			intent.putExtra("start_flag", 2);
			context.startService(intent);
		}
	}

	public DownloadTask findTask(String url) {
		if (url != null) {
			for (int i = 0; i < allTasks.size(); i++) {
				if (url.equals(allTasks.get(i).getInfo().getUrl())) {
					return allTasks.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * An existing task with the same URL is returned as is, and the savePath given here is then
	 * ignored.
	 */
	public DownloadTask createTask(String url, String savePath) {
		DownloadTask task = findTask(url);
		if (task == null) {
			task = new DownloadTask(url, savePath);
			task.addListener(new ManagerCallback(this));
			allTasks.add(task);
			for (int i = 0; i < listeners.size(); i++) {
				listeners.get(i).onTaskCreated(task);
			}
		}
		return task;
	}

	/**
	 * Matches the tag's exact runtime class, so tags of a subclass are not returned.
	 */
	public List<DownloadTask> findTasksByClass(Class clazz) {
		List<DownloadTask> ret = new ArrayList<DownloadTask>();
		for (int i = 0; i < allTasks.size(); i++) {
			// Tasks without a tag are skipped.
			if (allTasks.get(i).getInfo().getTag() != null
					&& clazz == allTasks.get(i).getInfo().getTag().getClass()) {
				ret.add(allTasks.get(i));
			}
		}
		return ret;
	}

	/**
	 * enqueue task according to its priority and try to start the next waiting task.
	 * 
	 * @param task
	 */
	public final void enqueue(DownloadTask task) {
		insertByPriority(task);
		startNext();
	}
	/*
	 * 恢复数据库中的所有task
	 */
	public void restoreTasks() {
		// Rebuilds a task for each saved LoadInfo, restoring its tag and resetting its priority to
		// 1.
		List<LoadInfo> infos = DownloadDatabase.getInstance().getAllInfos();
		DownloadLog.logError("infos  : "+ infos.size());
		if (infos != null) {
			for (LoadInfo info : infos) {
				DownloadTask task = this.createTask(info.getUrl(),
						info.getSavePath());
				task.getInfo().setTag(info.getTag());
				task.setPriority(1);
				boolean isLocalAds = info.getTag() instanceof LocalAds;
				// Started directly rather than through enqueue, so these tasks never enter
				// runningTasks or the concurrency cap.
				task.start();

			}
		}
		removeTask(null);
	}

	/**
	 * 取消任务，并通知每一个监听者
	 * 
	 * @param task
	 */
	public final void cancelTask(DownloadTask task) {
		if (checkTask(task)) {
			task.cancel();
			for (int i = 0; i < listeners.size(); i++) {
				listeners.get(i).onTaskCanceled(task);
			}
		}
	}

	/**
	 * 暂停一个task
	 * 
	 * @param task
	 */
	public final void pauseTask(DownloadTask task) {
		if (checkTask(task)) {
			task.pause();
		}
	}

}
