/*
 * Coordinates font downloads through one shared manager: addTask registers a DownloadTask in
 * downloadlist under its id, appends it to waitlist and records it in the database, and
 * downloadNext then moves the head of waitlist into downloadquen and hands its thread to
 * threadPool while fewer than MaxDownloadtaskNum are running. When a task reports success, finish
 * drops it from the running list and the database and pulls in the next waiting task. stop,
 * restart and remove move tasks between the running, waiting and paused lists according to their
 * state. Registered IManagerCallback listeners are told after additions, finishes and removals,
 * while start_noqueue and stop_noqueue run tasks on a separate pool outside all of these lists.
 */
package com.torberio.fontsdk.download;

import android.content.Context;

import com.torberio.fontsdk.Constant;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.download.database.DatabaseManager;
import com.garvinex.sdk.analytics.util.Md5Util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager
{
    /**
     * Runs the threads of admitted tasks; core and maximum size are both 3, so at most three
     * download threads run here at once.
     */
    ThreadPoolExecutor threadPool = null;

    /**
     * Used only by start_noqueue and stop_noqueue; it can run up to maxQueue threads at once,
     * independent of MaxDownloadtaskNum.
     */
    ThreadPoolExecutor threadPool_noqueue = null;
    
	private Context context;

	private int corePoolSize = 3;
	
	private int maximumPoolSize = 3;
	
	private long keepAliveTime = 1;

	/**
	 * Sizes the queue of both executors and is also the thread count of threadPool_noqueue.
	 */
	private int maxQueue = 200;
	
	/**
	 * Cap on the size of downloadquen, checked by downloadNext and start; changing it only affects
	 * later admissions.
	 */
	public int MaxDownloadtaskNum = 3;  //定义最大下载任务数
	
	public LinkedList<DownloadTask> downloadquen;  // 正在下载中任务队列
	
	public LinkedList<DownloadTask> waitlist;      // 等待中的任务队列 
	
	public LinkedList<DownloadTask> pauselist;   // 暂停中的任务队列
	
	/**
	 * Every task not yet finished or removed, keyed by task id; paused tasks stay here, which lets
	 * restart(String) and stop(String) find them, and addTask uses it to reject a second task with
	 * the same id.
	 */
	public ConcurrentHashMap<String, DownloadTask> downloadlist;  // 所有任务

	private List<IManagerCallback> callbacklist;
	
	/**
	 * Carries no argument, so a listener must query the manager, for example getDownloadlist, to
	 * learn what changed.
	 */
	public interface IManagerCallback
	{
		 public void upDataOnChange();
	}

	public static DownloadManager singleton;
	
	/**
	 * Lazy creation with a double check under the class lock; the Context from the first call is
	 * kept for the manager's lifetime and later arguments are ignored.
	 */
	public static DownloadManager getInstance(Context context)
	{
		if(singleton == null)
		{
			synchronized (DownloadManager.class)
			{
				if(singleton == null)
				{
					singleton = new DownloadManager(context);
				}
			}
		}
		
		return singleton;
	}
	
	private DownloadManager(Context context)
	{
		this.context = context;
		
		this.downloadquen  = new LinkedList<DownloadTask>();
		this.downloadlist = new ConcurrentHashMap<String, DownloadTask>();
		this.waitlist = new LinkedList<DownloadTask>();
		this.pauselist = new LinkedList<DownloadTask>();
		// Keep-alive is 1 ms, but core and maximum sizes are equal, so core threads are not timed
		// out.
		this.threadPool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(maxQueue));
		this.threadPool_noqueue =  new ThreadPoolExecutor(maxQueue, maxQueue, keepAliveTime, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(maxQueue));

		this.callbacklist = new ArrayList<IManagerCallback>();
	}

	public void initManager()
	{

	}

	public synchronized void removeAll()
	{

	}

	public synchronized void restartAll()
	{

	}

	public synchronized void stopAll()
	{

	}

	/**
	 * Registers a new download and returns its id. The task is built first because its id comes
	 * from the font's download URL; while an earlier task for the same URL is still in
	 * downloadlist, this throws.
	 */
	public synchronized String addTask(DownloadInfo downloadinfo) throws Exception
	{
		DownloadTask task  = new DownloadTask(context,downloadinfo);

		if(downloadlist.containsKey(task.id))
		{
			throw new Exception("download already exists");
		}
		task.state = DownloadTask.STATE_WAIT;
		downloadlist.put(task.id, task);
		waitlist.addLast(task);

		// add to DB
        long ID = DatabaseManager.getInstance(context).addTaskToDb(downloadinfo.getFont().getFontLocalPath(), downloadinfo);
        // The row id is stored before downloadNext starts the thread, because the thread's size
        // and progress updates address the database row by info.getId().
        downloadinfo.setId(ID);

        downloadNext();
		notifition();
		
		return task.id;
	}
	
	/**
	 * Builds a DownloadInfo whose local path is the font folder plus Md5Util.md5 of the URL and an
	 * .apk suffix, then enqueues it; if addTask throws for a duplicate URL, the exception is only
	 * printed and the given callback hears nothing about this request.
	 */
	public void downloadFont(ICallback callback,Font font)
    {
        DownloadInfo downloadinfo = new DownloadInfo();

        downloadinfo.addCallback(callback);
        downloadinfo.setFont(font);
        downloadinfo.setType(DownloadInfo.DownloadType.Font);
        downloadinfo.setLocalpath(Constant.FOLDER_FONT + Md5Util.md5(font.getDownloadUr()) + ".apk");

        try
        {
            this.getDownload(this.addTask(downloadinfo));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
	
	/**
	 * Admits at most one task per call: the head of waitlist moves to downloadquen, is marked
	 * downloading and its thread is submitted, but only if it is not already running and fewer
	 * than MaxDownloadtaskNum are running. On an empty waitlist getFirst throws, which is caught,
	 * so the call does nothing. Example: with 3 running and 2 waiting nothing moves until finish,
	 * stop or remove frees a slot and calls back here.
	 */
	public void downloadNext()
	{
		 DownloadTask task = null;
		 
		 try
		{
			task = waitlist.getFirst();
		} 
		 catch (Exception e)
		{
			 e.printStackTrace();
		}
		 
		if(task != null && downloadquen.size() < MaxDownloadtaskNum && !downloadquen.contains(task))
		{
			downloadquen.add(task);
			task.start();
			threadPool.execute(task.thread);
			
			// The head is dropped only after execute returns, so an execute that throws leaves it
			// in waitlist.
			waitlist.removeFirst();
		}
	}

    /**
     * Called from DownloadTask's handler after the success callbacks; freeing the id lets the same
     * URL be added again, and the freed running slot goes to the next waiting task.
     */
    public synchronized void finish(final DownloadTask task)
    {
        if (task != null)
        {
            downloadlist.remove(task.id);
            downloadquen.remove(task);

            // remove from DB
            DatabaseManager.getInstance(context).removeTaskInDb(task.downloadinfo.getId());

            downloadNext();
            notifition();
        }
    }
	
	public DownloadTask getDownload(String id)
	{
		return downloadlist.get(id);
	}
	
	/**
	 * Returns a new list of every tracked task in the map's iteration order; changing that list
	 * does not affect the manager.
	 */
	public synchronized List<DownloadTask> getDownloadlist()
	{
		ArrayList<DownloadTask> tasklist = new ArrayList<DownloadTask>();
		
		for(String key : downloadlist.keySet())
		{
			tasklist.add(downloadlist.get(key));
		}
		
		return tasklist;
	}
	
	/**
	 * Listener callbacks run on the calling thread while the manager's lock is held.
	 */
	public synchronized void notifition()
	{
	    for(IManagerCallback c: callbacklist)
        {
            c.upDataOnChange();
        }
	}
	
	/**
	 * A task that is already waiting or running is not appended to waitlist again.
	 */
	public synchronized void restart(String id) throws Exception
	{
		if(id == null)
		{
			throw new Exception("task is null");
		}
		
		DownloadTask task = getDownload(id);
		
		if(task == null)
		{
			throw new Exception("task is null");
		}
		
		// Only a stopped task changes here: start() marks it downloading and sets its thread's run
		// flag before it leaves pauselist, and tasks in any other state keep their state.
		switch (task.state)
		{
		case DownloadTask.STATE_DOWNLOADING:
			
			break;
		case DownloadTask.STATE_WAIT:
			
			break;
		case DownloadTask.STATE_STOP:
			task.start();
			pauselist.remove(task);
			break;
		case DownloadTask.STATE_FINISH:
			
			break;
			
		case DownloadTask.STATE_FAIL:
			
			break;
		}
		if(!waitlist.contains(task) && !downloadquen.contains(task))
		{
			waitlist.addLast(task);
		}
		// downloadNext admits the head of waitlist, so a task just appended at the tail waits
		// behind earlier ones.
		downloadNext();
	}

	/**
	 * Same transitions as restart(String), but the task is passed directly and need not be present
	 * in downloadlist.
	 */
	public synchronized void restart(DownloadTask task) throws Exception
	{
		if(task == null)
		{
			throw new Exception("task is null");
		}

		switch (task.state)
		{
		case DownloadTask.STATE_DOWNLOADING:

			break;
		case DownloadTask.STATE_WAIT:

			break;
		case DownloadTask.STATE_STOP:
			task.start();
			pauselist.remove(task);
			break;
		case DownloadTask.STATE_FINISH:

			break;

		case DownloadTask.STATE_FAIL:

			break;
		}
		if(!waitlist.contains(task) && !downloadquen.contains(task))
		{
			waitlist.addLast(task);
		}
		downloadNext();
	}

	/**
	 * Starts the given task at once, skipping waitlist order, if a running slot is free; when all
	 * MaxDownloadtaskNum slots are taken it does nothing and the task stays where it was.
	 */
	public synchronized  void start(DownloadTask task) throws Exception
	{
		if(task == null)
		{
			throw new Exception("task is null");
		}
		
		if(downloadquen.size() < MaxDownloadtaskNum && !downloadquen.contains(task))
		{
			downloadquen.add(task);	
			task.start();
			threadPool.execute(task.thread); 
		
			waitlist.remove(task);
		}
	}

	/**
	 * Runs a download outside the manager's bookkeeping: the task is not added to downloadlist,
	 * the lists or the database here, so only stop_noqueue can stop it.
	 */
	public DownloadTask start_noqueue(DownloadInfo downloadinfo)
    {
        DownloadTask task  = new DownloadTask(context,downloadinfo);
        threadPool_noqueue.execute(task.thread);
        return task;
    }

	
	/**
	 * Pauses a task. A running one has its run flag cleared and leaves downloadquen, freeing a
	 * slot that downloadNext refills; a waiting one leaves waitlist. The task then goes to
	 * pauselist, from which restart later takes it.
	 */
	public synchronized  void stop(String id) throws Exception
	{
		if(id == null)
		{
			throw new Exception("task is null");
		}
		
		DownloadTask task = getDownload(id);
		
		if(task == null)
		{
			throw new Exception("task is null");
		}
		
		switch (task.state)
		{
		case DownloadTask.STATE_DOWNLOADING:
			task.stop();
			// ThreadPoolExecutor.remove only drops a runnable still waiting in the executor's
			// queue; a thread already running ends through its cleared run flag instead.
			threadPool.remove(task.thread);
			downloadquen.remove(task);
			break;
		case DownloadTask.STATE_WAIT:
			task.stop();
			waitlist.remove(task);
			break;
		case DownloadTask.STATE_STOP:
			break;
		}
		pauselist.addLast(task);
		downloadNext();
	}

    /**
     * Same transitions as stop(String) for a task passed directly.
     */
    public synchronized  void stop(DownloadTask task) throws Exception
    {
        if(task == null)
        {
            throw new Exception("task is null");
        }

        switch (task.state)
        {
            case DownloadTask.STATE_DOWNLOADING:
                task.stop();
                threadPool.remove(task.thread);
                downloadquen.remove(task);
                break;
            case DownloadTask.STATE_WAIT:
                task.stop();
                waitlist.remove(task);
                break;
            case DownloadTask.STATE_STOP:
                break;
        }
        pauselist.addLast(task);
        downloadNext();
    }

    /**
     * Clears the run flag and drops the thread from the no-queue pool if it has not started yet;
     * no lists, database rows or listeners are touched.
     */
    public void stop_noqueue(DownloadTask task)
    {
        if(task != null)
        {
           task.stop();
           threadPool_noqueue.remove(task.thread);
        }
    }

	/**
	 * Deletes a task entirely: it leaves the list its state places it in, downloadlist and its
	 * database row, then a freed slot is refilled and listeners are told. Returns false for a null
	 * or unknown id; unlike stop, the state of a waiting task is not changed.
	 */
	public synchronized  boolean remove(String id)
	{
		if(id == null)
		{
			return false;
		}

		boolean isSuccess = false;

		if(downloadlist.containsKey(id))
		{
			DownloadTask task = downloadlist.get(id);
			switch (task.state)
			{
				case DownloadTask.STATE_DOWNLOADING:
					task.stop();
					threadPool.remove(task.thread);
					downloadquen.remove(task);
					break;
				case DownloadTask.STATE_WAIT:
					waitlist.remove(task);
					break;
				case DownloadTask.STATE_STOP:
					pauselist.remove(task);
					break;
			}

			downloadlist.remove(id);
			DatabaseManager.getInstance(context).removeTaskInDb(task.downloadinfo.getId());

			downloadNext();
			notifition();
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * Listeners are kept in an ArrayList in registration order, so one added twice is notified
	 * twice; removecallback drops one occurrence.
	 */
	public void setCalback(IManagerCallback callback)
    {
        this.callbacklist.add(callback);
    }

    public void removecallback(IManagerCallback callback)
    {
        this.callbacklist.remove(callback);
    }
}
