/*
 * Builds the app's folders under external storage, creating each one if missing before returning
 * its path: awu at the root and apk inside it.
 */
package com.aw.util;

import android.os.Environment;

import java.io.File;

public class StorageDirs {
	
	/**
	 * 根目录
	 */
	public static String getRootDir(){  
        String path = Environment.getExternalStorageDirectory() + "/awu";  
        ensureDir(path);
        return path;  
    } 
	
	private static void ensureDir(String dirPath){
		File dir = new File(dirPath);
		if(!dir.exists()) dir.mkdirs();
	}

	public static String getApkDir() {
		String path = getRootDir() + "/apk";
		ensureDir(path);
		return path;
	}
}
