/*
 * Static storage helpers: checkSDCard reports whether external storage is mounted, which
 * DownloadThread requires before creating directories, and getAvailableInternalMemorySize
 * multiplies available blocks by block size.
 */
package com.torberio.fontsdk.download;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class DownloadUtils {
	
	public static boolean checkSDCard()
	{
		String flag = Environment.getExternalStorageState();
		
		if (flag.equals(Environment.MEDIA_MOUNTED)) 
		{
			return true;
		}
		
		return false;
	}
	
	public static long getAvailableInternalMemorySize()
	{
		File path = Environment.getDataDirectory();  // 获得内部路径
		StatFs stat = new StatFs(path.getPath());  //获得一个磁盘状态对象
		long blockSize = stat.getBlockSize();  // 获得一个扇区的大小
		long availableBlock = stat.getAvailableBlocks();   //获得可用的扇区数
		return availableBlock * blockSize;   //可用大小 
	}
}
