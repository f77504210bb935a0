/*
 * Downloads one URL to a local file and reports progress through an ICallback on the thread that
 * owns the Handler. run checks network and external storage, posts a start message, then has
 * HttpRequestService stream the body; the stream callback buffers bytes, writes them to the file
 * every 160 KB with a progress message, and reports success once the received total reaches the
 * announced length. Each result is posted as a Message that the handler turns into a callback
 * call, and the early returns and the finally block remove the URL from DownloadFileManager's map.
 */
package com.torberio.fontsdk.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.torberio.fontsdk.http.HttpRequestService;
import com.torberio.fontsdk.http.HttpRequestService.OnFileDownload;
import com.torberio.fontsdk.GlobalConfig;
import com.garvinex.sdk.analytics.util.Md5Util;
import com.torberio.fontsdk.util.MemoryUtil;
import com.torberio.fontsdk.util.NetworkTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HttpException;

public class DownloadFileThread extends Thread {
	/**
	 * Message.what codes that the handler below maps to callback methods.
	 */
	public static final int DOWNLOAD_START = 0X01;
	public static final int DOWNLOAD_SUCCESS = 0X02;
	public static final int DOWNLOAD_FAILURE = 0X03;
	public static final int DOWNLOAD_LOAD =0x04;
	
	public static final String ACCEPT = "image/gif, image/jpeg, image/pjpeg, image/pjpeg, " +
			"application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, " +
			"application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, " +
			"application/vnd.ms-powerpoint, application/msword, */*";
	
    /**
     * All methods but handleFile run on the handler's thread; handleFile runs on the download
     * thread after a complete download.
     */
    public interface ICallback{
        void onStart();
        void onLoading(long count, long current);
        void onSuccess(String filepath);
        void onFailure(Throwable e);
        void handleFile(String path);
    }
    
   
    /**
     * Null or empty means a default path under external storage's Download folder named by the
     * URL's MD5, filled in by initDownloadDir.
     */
    String filepath;
    private String url;
    private Context ctx;
    ICallback callback;
    
    /**
     * count holds the announced length; current holds the bytes written at the last progress
     * flush.
     */
    long count;
    long current;
    
    /**
     * Built with the constructing thread's Looper, so callbacks run there rather than on the pool
     * thread; constructing this object on a thread without a Looper throws.
     */
    Handler handler= new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_START:
				callback.onStart();
				break;
		    case DOWNLOAD_SUCCESS:
		    	callback.onSuccess((String) msg.obj);
		    	break;
			case DOWNLOAD_FAILURE:
				callback.onFailure((Exception) msg.obj);
		    	break;
			case DOWNLOAD_LOAD:
				// count and current are read when the message is handled, so a later flush may
				// already have advanced current.
				callback.onLoading(count, current);
			}
		}
	};
    
    public DownloadFileThread(Context ctx, String url, String path, ICallback callback){
    	this.ctx = ctx;
    	this.url = url;
    	this.filepath = path;
    	this.callback = callback;
    }
    
    /**
     * Example: /sdcard/fonts/a.ttf gives the directory /sdcard/fonts, which is created with any
     * missing parents.
     */
    public void initDownloadDir(){
    	if(filepath==null || "".equals(filepath)){
    		filepath = Environment.getExternalStorageDirectory() + "/Download/"+Md5Util.md5(url);
    	}
    	String dir = filepath.substring(0,filepath.lastIndexOf("/"));
        File dirfile = new File(dir);
        if(!dirfile.exists()){
            dirfile.mkdirs();
        }
    }
    
    @Override
    public void run() {
    	// A status of -1 fails the download before any start message is sent.
    	if(NetworkTools.checkNetworkStatus(ctx) == -1){
    		Message msg = new Message();
    		msg.what = DOWNLOAD_FAILURE;
    		msg.obj = new Exception("");
    		handler.sendMessage(msg);
    		// Released here because this early return skips the finally block further down.
    		DownloadFileManager.getInstance(ctx).downloadFinish(url);
    		return;
    	}
    	if(!MemoryUtil.externalMemoryAvailable()){
    		Message msg = new Message();
    		msg.what = DOWNLOAD_FAILURE;
    		msg.obj = new RuntimeException("SDCard can not use");
    		handler.sendMessage(msg);
    		DownloadFileManager.getInstance(ctx).downloadFinish(url);
    		return;
    	}
    	handler.sendEmptyMessage(DOWNLOAD_START);
        try {

        	HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Accept", ACCEPT);
            headers.put("Accept-Language", "zh-CN");
            headers.put("Charset", "UTF-8");
            headers.put("Connection", "Keep-Alive");
            
            HttpRequestService httpRequestService = new HttpRequestService(ctx);

            httpRequestService.downFile(url, headers, new OnFileDownload() {
            	
                @Override
                public void sendMessage(InputStream inputStream, long headlength, Header h, String url2) {
                	try {
                		// Resolves the default path and parent directory before filepath is opened
                		// below.
                		initDownloadDir();
                	} catch (Exception e) {
                		e.printStackTrace();
                		Message msg = new Message();
                		msg.what = DOWNLOAD_FAILURE;
                		msg.obj = e;
                		handler.sendMessage(msg);
                	}
                	// Saved to the field so DOWNLOAD_LOAD messages can report it as the total.
                	count = headlength;
                    if(inputStream != null) {
                        byte[] buffer = new byte[GlobalConfig.HTTP_SOCKET_BUFFER_SIZE];
                        int readsize = 0;
                        RandomAccessFile file = null;
                        ByteArrayOutputStream baos = null;
                        long currentFileSize = 0;
                        try {
                        	// rwd mode writes content to the device synchronously; setLength(0)
                        	// truncates any earlier file at this path so stale bytes can't remain
                        	// past the new data.
                        	file = new RandomAccessFile(filepath, "rwd");
                        	file.setLength(0);
                        	long tmpprogresss = 0;
                        	baos = new ByteArrayOutputStream();
                            while((readsize = inputStream.read(buffer, 0, GlobalConfig.HTTP_SOCKET_BUFFER_SIZE)) != -1){
                        		baos.write(buffer, 0, readsize);
                            	currentFileSize += readsize;
                            	tmpprogresss += readsize;
                            	// 每累计 160KB 写入一次文件并通知进度
                            	if(tmpprogresss>=163840L){
                            		file.write(baos.toByteArray());
									// Emptying the buffer keeps each chunk written exactly once;
									// without it the next flush would write earlier bytes again.
									baos.reset();
                            		tmpprogresss = 0;
                            		current = currentFileSize;
                            		handler.sendEmptyMessage(DOWNLOAD_LOAD);
                            	}
                            }
                        	// Writes the tail left after the loop, under 160 KB and possibly
                        	// empty.
                        	file.write(baos.toByteArray());
                            // Success only when the bytes received reach the announced length;
                            // shorter streams report failure.
                            if(currentFileSize >= headlength) {
                            	Message msg = new Message();
                        		msg.what = DOWNLOAD_SUCCESS;
                        		msg.obj = filepath;
                        		handler.sendMessage(msg);
                            	// Called directly on the download thread, so it can run before the
                            	// posted onSuccess reaches the handler's thread.
                            	callback.handleFile(filepath);
                            } else {
                            	Message msg = new Message();
                            	msg.what = DOWNLOAD_FAILURE;
                            	msg.obj = new IOException("incomplete download");
                            	handler.sendMessage(msg);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        	Message msg = new Message();
                    		msg.what = DOWNLOAD_FAILURE;
                    		msg.obj = e;
                    		handler.sendMessage(msg);
                        } catch (IOException e) {
                        	Message msg = new Message();
                    		msg.what = DOWNLOAD_FAILURE;
                    		msg.obj = e;
                    		handler.sendMessage(msg);
                            e.printStackTrace();
                        }finally {
                        	try {
                        		if(file!=null) {
                        			file.close();
                        		}
                        		if(baos!=null) {
                        			baos.close();
                        		}
								
							} catch (IOException e) {
								e.printStackTrace();
							}
                        	if(buffer != null) {
                        		buffer.clone();
                        	}
                        }
                    }
                }

            }, true);
        } catch (HttpException e) {
            e.printStackTrace();
        	Message msg = new Message();
    		msg.what = DOWNLOAD_FAILURE;
    		msg.obj = e;
    		handler.sendMessage(msg);
        }finally{
        	// Runs after success and failure alike, so the URL can be started again, possibly
        	// before the handler has delivered the result.
        	DownloadFileManager.getInstance(ctx).downloadFinish(url);
        }
        
    }

	
}
