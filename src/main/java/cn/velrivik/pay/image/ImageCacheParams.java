/*
 * Carries the limits and directory that ImageCache uses: a memory limit in kilobytes, a disk limit
 * in bytes and a cache subdirectory chosen when the object is built.
 */
package cn.velrivik.pay.image;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 图片缓存参数：内存缓存大小与磁盘缓存目录
 */
public class ImageCacheParams {

	/** 内存缓存大小(KB)，默认5MB */
	int memCacheSize = 1024 * 5;
	/** 磁盘缓存上限(字节)，默认10MB */
	long diskCacheSize = 1024 * 1024 * 10;
	File diskCacheDir;

	/**
	 * @param uniqueName
	 *            缓存目录名，如 "thumbs"
	 */
	public ImageCacheParams(Context context, String uniqueName) {
		diskCacheDir = getDiskCacheDir(context, uniqueName);
	}

	/**
	 * 按应用可用内存的比例设置内存缓存大小
	 * 
	 * @param percent
	 *            如 0.25f 即四分之一
	 */
	public void setMemoryCachePercent(Context context, float percent) {
		// maxMemory is in bytes, so dividing by 1024 gives KB like the default; e.g. 0.25f of 64
		// MB gives 16384.
		memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
	}

	/**
	 * 有外部存储时用外部缓存目录，否则用内部缓存目录
	 */
	static File getDiskCacheDir(Context context, String uniqueName) {
		File cacheDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cacheDir = context.getExternalCacheDir();
		}
		// getExternalCacheDir can return null, in which case the internal cache directory is used.
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		return new File(cacheDir, uniqueName);
	}
}
