/*
 * Holds the status codes, the error action and the extra keys shared by the download code, plus
 * the font folder on writable storage. FOLDER_FONT is computed during class initialization, so the
 * storage probe in GetAllSDPath runs once and not on each access.
 */
package com.torberio.fontsdk.download.database;

import android.os.Environment;

import java.io.File;
import java.io.InputStream;

public class Constants {

	/**下载任务未完成*/
	public static final int DOWNLOAD_UNFINISHED = 0;
	/**下载任务完成*/
	public static final int DOWNLOAD_FINISHED = 1;
	/**添加数据库失败返回ID*/
	public static final int INSERT_DB_FAILED_ID = -1;
	/***以下为广播接收者的Action**/
	public static final String ACTION_TASK_ERROR = "task_error";

	public static final String TASK_ID = "task_id";
	public static final String TASK_ERROR_MES = "task_error_mes";
	public static final String TASK_DOWNLOAD_SIZE = "task_download_size";
	public static final String TASK_TOTAL_SIZE = "task_total_size";
	
	public static final String FONT_ID = "font_id";
	public static final String FONT_NAME = "font_name";

	/**
	 * The trailing slash lets callers append a file name directly.
	 */
	public static  final String FOLDER_FONT = new StringBuilder(GetAllSDPath()).append("/font/").toString();

	/** 外部存储不可写时，从 mount 输出中查找可写的 vfat/sdcardfs 挂载点 */
	public static String GetAllSDPath() {
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
		// A writable primary path is returned at once. Otherwise the path string is kept, and the
		// mount output is appended to it as text to scan.
		if (path == null || "".equals(path) || ! new File(path).canWrite()) {
			try {  
				ProcessBuilder processBuilder = new ProcessBuilder();
		        processBuilder.command("mount");  
		        processBuilder.redirectErrorStream(true);  
		        Process process = processBuilder.start();  
		        // Waits for mount to exit before reading. Because stderr is merged into stdout,
		        // any error text passes through the same line filter.
		        process.waitFor();  
		        InputStream inputStream = process.getInputStream();  
		        byte[] buffer = new byte[1024];  
		        while(-1 != inputStream.read(buffer)){  
		            path += new String(buffer); 
		        } 
		        inputStream.close(); 
		        process.destroy(); 
			}  catch (Exception e) {   
	            e.printStackTrace();   
	        }  
		} else {
			return path;
		}
        // Each line with a vfat or sdcardfs type is split on whitespace, and its second field is
        // taken as the mount point. For example, "src /storage/x vfat rw" yields "/storage/x",
        // which is returned if it is writable. The first writable match wins, and an empty string
        // is returned when there is none.
        String[] lines = path.split("\n");  
        for(int i=0;i<lines.length;i++){  
           if(-1 != lines[i].indexOf(" vfat ") || -1 != lines[i].indexOf(" sdcardfs ")){  
               String []tmp = lines[i].split("\\s");  
               if(tmp.length>1 && !"".equals(tmp[1])&& new File(tmp[1]).canWrite()){  
                   return tmp[1];  
              }  
           }  
        }  
       return "";
    }
}
