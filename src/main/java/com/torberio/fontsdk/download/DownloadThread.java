/*
 * Worker thread that downloads one font archive over HTTP, resuming from the byte count in its
 * DownloadInfo, and writes the bytes into a .tmp file next to fontLocalPath. Data is buffered in
 * memory and written to the file, the database progress row and the progress callback each time at
 * least 163840 bytes have gathered; hasRun, cleared by DownloadTask.stop, ends the read loop
 * early. Once the byte count reaches the total, the file is renamed to its final path and unzip
 * extracts it and saves a .meta JSON file, after which the task reports success or failure.
 */
package com.torberio.fontsdk.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.download.database.Constants;
import com.torberio.fontsdk.download.database.DatabaseManager;
import com.torberio.fontsdk.http.HttpRequestService;
import com.torberio.fontsdk.util.FileUtil;
import com.torberio.fontsdk.GlobalConfig;
import com.torberio.fontsdk.util.JsonUtil;
import com.garvinex.sdk.analytics.util.Md5Util;
import com.torberio.fontsdk.util.NetworkTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HttpException;

public class DownloadThread extends Thread
{
	/**
	 * Offset in the .tmp file where writing resumes: info.currersize when the total size is known,
	 * otherwise 0.
	 */
	long startPos = 0;
	private long endPos;
	
	
	public Notification notification;
	public static final String ACCEPT = "image/gif, image/jpeg, image/pjpeg, image/pjpeg, " +
			"application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, " +
			"application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, " +
			"application/vnd.ms-powerpoint, application/msword, */*";
	
	DownloadTask task;
	
	DownloadInfo info;
	
	Context ctx;
	
	public NotificationManager nm;

	/**
	 * Set by DownloadTask.start and stop; the read loop exits once it is false.
	 */
	boolean hasRun = true;  //判断是否停止

	/**
	 * Set only in unzip's catch block and read right after unzip returns to choose between the
	 * fail and finish callbacks.
	 */
	private boolean unzipFailed = false;

	public DownloadThread(Context context,DownloadTask task)
	{
		this.ctx = context;
		this.task = task;
		this.info = task.downloadinfo;
		// Building the thread already posts the wait event, so listeners added to the DownloadInfo
		// beforehand hear of the task as soon as it exists.
		this.task.onWait();
	}

	final void updatanotification()
	{
	}
	
	public void finish()
	{
		task.onFinish();

	}

	/**
	 * Requires mounted external storage and creates the parent directory of path, taken as
	 * everything before the last '/'; for a path without '/', lastIndexOf gives -1 and substring
	 * throws.
	 */
	public void initDownloadDir(String path) throws Exception
    {
        if (!DownloadUtils.checkSDCard())
        {
            throw new Exception("SDcard not exists");
        }

        if (path == null)
        {
            throw new Exception("path is null");
        } else
        {
            String dir = path.substring(0, path.lastIndexOf("/"));
            File fileDir = new File(dir);
            if (!fileDir.exists())
            {
                fileDir.mkdirs();
            }
        }
    }
	
	
	@Override
	public void run() 
	{
		NetworkTools.checkNetworkStatus(ctx);		
		task.onStart();
		try 
		{
			HashMap<String, String> map = new HashMap<String, String>();
            map.put("Accept", ACCEPT);
            map.put("Accept-Language", "zh-CN");
            map.put("Charset", "UTF-8");
            // A nonzero totalsize means an earlier attempt learned the size, so only the remaining
            // bytes are requested. If the saved count already equals the total it is moved back 10
            // bytes so the range still returns data: totalsize 500000 and currersize 500000 give
            // Range bytes=499990-500000.
            if (info.totalsize != 0)
            {
                if (info.currersize == info.totalsize)
                {
                    info.currersize = info.totalsize - 10;
                }
                startPos = info.currersize;
                endPos = info.totalsize;
                map.put("Range", "bytes=" + startPos + "-" + endPos);
            }
            map.put("Connection", "Keep-Alive");
            
            new HttpRequestService(ctx).downFile(task.downloadinfo.getFont().getDownloadUr(), map,new HttpRequestService.OnFileDownload(){

                @Override
				public void sendMessage(InputStream stream,long totalsize,Header header,String encoding) 
				{
                    try
                    {
                        initDownloadDir(info.fontLocalPath);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        task.onFail(e.getMessage());
                    }

                    if ( stream != null)
                    {
                        // On a first attempt the size from the response is saved to the database,
                        // so a later restart can send a Range header.
                        if(info.totalsize == 0)
                        {
                            //store totalsize in db
                            DatabaseManager.getInstance(ctx).updateTaskTotalLengthInDb(info.getId(), totalsize);

                            info.totalsize = totalsize;
                        }

                        RandomAccessFile raf = null;
                        byte[] buffer = new byte[GlobalConfig.HTTP_SOCKET_BUFFER_SIZE];
                        int len = -1;
                        int progress = 0;

                        ByteArrayOutputStream bo = null;
                        try
                        {
                            // Mode rwd writes every content update to storage synchronously, and
                            // the .tmp name keeps an incomplete file away from the final path.
                            raf = new RandomAccessFile(info.fontLocalPath + ".tmp", "rwd");
                            //seek中的参数是移动到文件的开头的距离。
                            raf.seek(startPos);
                            bo = new ByteArrayOutputStream();
                            // The flag is checked after each read, so when hasRun is false the
                            // bytes from that last read are dropped without being counted, and
                            // currersize still matches what was buffered.
                            while ((len = stream.read(buffer, 0, GlobalConfig.HTTP_SOCKET_BUFFER_SIZE)) != -1 && hasRun)
                            {
                                bo.write(buffer, 0, len);
                                info.currersize += len;

                                progress += len;
                                // Writing at 163840 bytes bounds memory use and database writes: a
                                // 500000-byte download is written at this point at most three
                                // times before the final write after the loop.
                                if(progress >= 163840)
                                {
                                    updatanotification();

                                    // write into file
                                    raf.write(bo.toByteArray());
                                    bo.reset();
                                    progress = 0;

                                    // store currentsize in db
                                    DatabaseManager.getInstance(ctx).updateTaskProgressInDb(info.getId(), info.currersize, DownloadTask.STATE_DOWNLOADING);

                                    // Computed in long arithmetic before the cast: 250000 of
                                    // 500000 bytes gives 250000*100/500000 = 50.
                                    task.onProgress((int)(info.currersize * 100/info.totalsize));
                                }
                            }

                            // write into file
                            raf.write(bo.toByteArray());

                            // Completion is judged by the byte count, not by the end of the
                            // stream, so a stopped or short transfer leaves the .tmp file in place
                            // for a later resume.
                            if(info.currersize >= info.totalsize)
                            {
                                // rename file from "xxx.tmp" to the final path
                                new File(info.fontLocalPath + ".tmp").renameTo(new File(info.fontLocalPath));

                                unzip(info.getFont());

                                updatanotification();

                                // go to onDownloadSuccess callback and remove the task from db
                                if (unzipFailed)
                                {
                                    task.onFail("unzip failed");
                                }
                                else
                                {
                                    finish();
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();

                            // if exception happens, write the "bo" into file and go to onDownloadfail callback
                            if(raf != null && bo != null)
                            {
                                // currersize already counts the buffered bytes, so they are
                                // written before failure is reported to keep the file in step with
                                // that count.
                                try
                                {
                                    raf.write(bo.toByteArray());
                                }
                                catch (IOException e1)
                                {
                                    e1.printStackTrace();
                                }
                            }
                            task.onFail(e.getMessage());

                        }
                        finally
                        {
                            if (raf != null)
                            {
                                try
                                {
                                    raf.close();
                                }
                                catch (IOException e2)
                                {
                                    e2.printStackTrace();
                                }
                            }
                            if(buffer != null)
                            {
                                buffer.clone();
                            }
                        }
                    }

                }
                
            }, true);
		} catch (HttpException e) 
		{
			e.printStackTrace();
			task.onFail(e.getMessage());
		}
	} 

    /**
     * Runs once the archive is complete. If the file at fontLocalPath reads as nonzero size, the
     * font gets its local path, zh and en .ttf paths named from the URL hash, and the download
     * time; the archive is then extracted into the font folder with FileUtil.unzipApk and the font
     * saved as JSON to the hash plus .meta. Any exception sets unzipFailed; a null font or zero
     * size leaves it false, so success is reported.
     */
    public void unzip(Font font)
    {
        try
        {
            String fontfolder = Constants.FOLDER_FONT;
            if (font != null)
            {

                String fontId = Md5Util.md5(font.getDownloadUr());
                String path = info.fontLocalPath;
                File file = new File(path);
                long fontSize = 0;
                InputStream is = null;

                // load font size
                try
                {
                    is = new FileInputStream(file);
                    // available() on a freshly opened FileInputStream serves as the file length
                    // here.
                    fontSize = is.available();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    if (is != null)
                    {
                        is.close();
                    }
                }

                if (fontSize != 0)
                {
                    // update font info
                    font.setFontLocalPath(path);
                    font.setZhLocalPath(fontfolder + fontId + "-zh.ttf");
                    font.setEnLocalPath(fontfolder + fontId + "-en.ttf");
                    font.setDownloadDate(System.currentTimeMillis());

                    // decompress
                    FileUtil.unzipApk(path, fontfolder, fontId);

                    // save font json info to file
                    JsonUtil.saveFontJsonStr(font, fontfolder + fontId + ".meta");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            unzipFailed = true;
        }
    }
}
