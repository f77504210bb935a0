/*
 * Holds one download's info, id, state and worker thread, and turns the worker's events into
 * listener callbacks. The worker calls onStart, onProgress, onFail, onFinish and the like from its
 * own thread; each posts a Message that handleMessage passes to every ICallback in the
 * DownloadInfo, and on finish the task is handed to DownloadManager.finish. start and stop set
 * both the state and the thread's hasRun flag, which ends the worker's read loop.
 */
package com.torberio.fontsdk.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garvinex.sdk.analytics.util.Md5Util;

public class DownloadTask 
{
	public DownloadInfo downloadinfo; 
	
	public DownloadThread thread;
	
	public String id;
	
	/**
	 * Starts at 0, which matches no STATE_ value until the manager or start assigns one.
	 */
	public int state = 0;

	DownloadManager  manager;
	
	public static final int STATE_WAIT = 1;
	
	public static final int STATE_DOWNLOADING = 2;
	
	public static final int STATE_STOP = 3;
	
	public static final int STATE_FAIL = 4;
	
	public static final int STATE_FINISH = 5;
	
	/**
	 * CALLBACK_ values are Message.what codes for the handler, numbered 6 to 11, apart from the
	 * STATE_ values 1 to 5.
	 */
	public final static int CALLBACK_STATE_WAIT = 6;
	
	public final static int CALLBACK_STATE_START = 7;
	
	public final static int CALLBACK_STATE_STOP = 8;
	
	public final static int CALLBACK_STATE_FAIL = 9;
	
	public final static int CALLBACK_STATE_FINISH = 10;
	
	public final static int CALLBACK_STATE_UPDATA = 11;
	
	public DownloadTask(Context context,DownloadInfo downloadinfo)
	{
		this.downloadinfo = downloadinfo;
		// Depends only on the download URL, so every request for the same URL gets the same id.
		this.id= Md5Util.md5(downloadinfo.getFont().getDownloadUr());
		this.thread = new DownloadThread(context,this);
		this.manager = DownloadManager.getInstance(context);
	}

	public void onStart()
	{
		handler.sendEmptyMessage(CALLBACK_STATE_START);
	}
	
	public void onWait()
	{
		handler.sendEmptyMessage(CALLBACK_STATE_WAIT);
	}
	
	public void onStop()
	{
		handler.sendEmptyMessage(CALLBACK_STATE_STOP);
	}
	
	public void onFail(String message)
	{
		Message msg = new Message();
		msg.what = CALLBACK_STATE_FAIL;
		msg.obj = message;
		handler.sendMessage(msg);
	}
	
	public void onFinish()
	{
		handler.sendEmptyMessage(CALLBACK_STATE_FINISH);
	}

	public void onProgress(int rate)
	{
		Message msg = new Message();
		msg.what = CALLBACK_STATE_UPDATA;
		// The progress percentage travels in arg1.
		msg.arg1 = rate;
		handler.sendMessage(msg);
	}
	
	/**
	 * Created without a Looper argument, so messages are handled on the thread that constructs the
	 * task, and that thread must have a Looper.
	 */
	private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
        	
        	switch (msg.what)
        	{
        	case CALLBACK_STATE_START:
        		for(ICallback c: downloadinfo.getCallbacklist())
        		{
        			c.onDownloadStart();
        		}
        		break;
        	case CALLBACK_STATE_WAIT:
        		for(ICallback c: downloadinfo.getCallbacklist())
        		{
        			c.onDownloadStart();
        		}
        		break;
        	case CALLBACK_STATE_STOP:
        		for(ICallback c:downloadinfo.getCallbacklist())
        		{
        			c.onDownloadStop();
        		}
        		break;
        	case CALLBACK_STATE_FAIL:
        		for(ICallback c: downloadinfo.getCallbacklist())
        		{
        			c.onDownloadfail((String) msg.obj);
        		}
        		break;
        	case CALLBACK_STATE_FINISH:
        		for(ICallback c: downloadinfo.getCallbacklist())
        		{
        			c.onDownloadSuccess();
        		}
        		// Runs after the success callbacks, so listeners still find the task in the
        		// manager during onDownloadSuccess.
        		manager.finish(DownloadTask.this);
        		break;
        	
        	case CALLBACK_STATE_UPDATA:
        		for(ICallback c: downloadinfo.getCallbacklist())
        		{
        			c.onDownloadProgress(msg.arg1);
        		}
        		break;
        	}
        	
        }
    };

	public void start()
	{
		state = STATE_DOWNLOADING;
		thread.hasRun = true;
	}
	
	public void stop()
	{
		state = STATE_STOP;
		thread.hasRun = false;
	}
	
}
