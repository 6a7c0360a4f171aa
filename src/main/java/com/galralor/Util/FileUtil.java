/*
 * Prepares an "eep" folder and an empty package file on external storage, keeping both in static
 * fields for other code to read. It also formats byte counts as KB, MB or GB text.
 */
package com.galralor.Util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtil {
	
	public static File updateDir = null;
	public static File updateFile = null;
	
	
	/***
	 * 创建文件
	 */
	public static void createFile(String apkname) {
		// 判断是否是否有内存卡
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String oldsdcardpath = GetPath.getNormalSDCardPath();
			String sdcardpath = GetPath.getSDCardPath();
			File oldpath = new File(oldsdcardpath + "/eep");
			File newpath = new File(sdcardpath + "/eep");
			// Keeps the older location when it already holds an eep folder and the new one does
			// not.
			if (!sdcardpath.equals(oldsdcardpath)) {
				if (oldpath.exists() && !newpath.exists()) {
					sdcardpath = oldsdcardpath;
				}
			}
			updateDir = new File(sdcardpath+"/eep");
			updateFile = new File(updateDir + "/"+apkname);

			if (!updateDir.exists()) {
				updateDir.mkdirs();
			}
			 //创建文件
			if (!updateFile.exists()) {
				try {
					updateFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	/**
	 * Example: 1536 bytes gives 1.5 and returns "1.5 KB"; 0 returns "-- KB".
	 */
	public static String getSize(long lSize){
		float fSize = lSize;  
		String FormatSize = "--";
		if (fSize == 0)
		{
			FormatSize="-- KB";
			return FormatSize;
		}
		if (fSize < 1024 *1024)
		{
			fSize = fSize/1024;
			// Rounds to one decimal place for KB and MB; the GB branch rounds to two.
			fSize = (float) (Math.round(fSize*10))/10;
			FormatSize = String.valueOf(fSize)+" KB";
		}else if (fSize >= 1024 * 1024 && fSize < 1024 * 1024 * 1024)
		{
			fSize = fSize/1024/1024;
			fSize = (float) (Math.round(fSize*10))/10;
			FormatSize = String.valueOf(fSize)+" MB";
		}else if (fSize >= 1024 * 1024 * 1024)
		{
			fSize = fSize/1024/1024/1024;
			fSize = (float) (Math.round(fSize*100))/100;
			FormatSize = String.valueOf(fSize)+" GB";
		}
		return FormatSize;
	}
}
