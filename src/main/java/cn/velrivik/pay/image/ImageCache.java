/*
 * Keeps decoded bitmaps in a memory LRU sized in kilobytes and, once initDiskCache has run, as
 * JPEG files named by the MD5 of the key. All disk access holds diskCacheLock, and a disk read
 * waits until initDiskCache has run, so initDiskCache has to be called off the main thread early
 * on. flush trims the directory by oldest modification time, which reads refresh. The instance
 * lives in a retained headless fragment, so findOrCreateCache hands back the same cache after the
 * activity is recreated.
 */
package cn.velrivik.pay.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 图片的内存缓存(LruCache)与磁盘缓存(缓存目录下每张图一个文件)。
 * 实例保存在一个保留的Fragment中，屏幕旋转后仍可复用。
 */
public class ImageCache {
	private static final String TAG = "ImageCache";
	private static final String RETAIN_TAG = "ImageCache";

	private final ImageCacheParams cacheParams;
	private LruCache<String, Bitmap> memoryCache;
	/** 磁盘缓存目录，未初始化或已关闭时为null */
	private File diskCacheDir;
	private final Object diskCacheLock = new Object();
	/**
	 * Stays true until initDiskCache finishes; while it is true, disk reads wait on diskCacheLock
	 * instead of reporting a miss.
	 */
	private boolean diskCacheStarting = true;

	private ImageCache(ImageCacheParams cacheParams) {
		this.cacheParams = cacheParams;
		memoryCache = new LruCache<String, Bitmap>(cacheParams.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// 以KB计
				int size = bitmap.getRowBytes() * bitmap.getHeight() / 1024;
				// A bitmap under 1 KB would weigh 0 and never count toward the limit, so it weighs
				// at least 1; e.g. 100 rows of 400 bytes give 39 KB.
				return size == 0 ? 1 : size;
			}
		};
	}

	/**
	 * 从保留的Fragment中取缓存，没有则新建并保存
	 */
	public static ImageCache findOrCreateCache(FragmentManager fragmentManager, ImageCacheParams cacheParams) {
		RetainFragment retainFragment = (RetainFragment) fragmentManager.findFragmentByTag(RETAIN_TAG);
		if (retainFragment == null) {
			retainFragment = new RetainFragment();
			fragmentManager.beginTransaction().add(retainFragment, RETAIN_TAG).commitAllowingStateLoss();
		}
		ImageCache imageCache = retainFragment.imageCache;
		if (imageCache == null) {
			imageCache = new ImageCache(cacheParams);
			retainFragment.imageCache = imageCache;
		}
		return imageCache;
	}

	/**
	 * 初始化磁盘缓存，在后台线程调用
	 */
	public void initDiskCache() {
		synchronized (diskCacheLock) {
			File dir = cacheParams.diskCacheDir;
			// The directory is used only if it exists or can be created; otherwise diskCacheDir
			// stays null and disk calls do nothing, but the flag is still cleared so that waiting
			// readers wake.
			if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
				diskCacheDir = dir;
			}
			diskCacheStarting = false;
			diskCacheLock.notifyAll();
		}
	}

	public void addBitmapToCache(String data, Bitmap bitmap) {
		if (data == null || bitmap == null) {
			return;
		}
		if (memoryCache.get(data) == null) {
			memoryCache.put(data, bitmap);
		}
		synchronized (diskCacheLock) {
			if (diskCacheDir == null) {
				return;
			}
			File file = new File(diskCacheDir, hashKeyForDisk(data));
			// An existing file is never overwritten, so the first bitmap stored for a key stays on
			// disk.
			if (file.exists()) {
				return;
			}
			OutputStream out = null;
			try {
				out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
			} catch (IOException e) {
				Log.e(TAG, "addBitmapToCache - " + e);
				file.delete();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

	public Bitmap getBitmapFromMemCache(String data) {
		return memoryCache.get(data);
	}

	/**
	 * 读磁盘缓存；磁盘缓存初始化完成前会等待
	 */
	public Bitmap getBitmapFromDiskCache(String data) {
		synchronized (diskCacheLock) {
			// Loops because wait can return without a notify; an interrupt is swallowed and the
			// wait resumes.
			while (diskCacheStarting) {
				try {
					diskCacheLock.wait();
				} catch (InterruptedException e) {
				}
			}
			if (diskCacheDir == null) {
				return null;
			}
			File file = new File(diskCacheDir, hashKeyForDisk(data));
			if (!file.exists()) {
				return null;
			}
			// 更新时间，flush 按时间淘汰最旧的文件
			file.setLastModified(System.currentTimeMillis());
			return BitmapFactory.decodeFile(file.getPath());
		}
	}

	/**
	 * 清空内存缓存与磁盘缓存
	 */
	public void clearCache() {
		memoryCache.evictAll();
		synchronized (diskCacheLock) {
			if (diskCacheDir != null) {
				File[] files = diskCacheDir.listFiles();
				if (files != null) {
					for (File file : files) {
						file.delete();
					}
				}
			}
		}
	}

	/**
	 * 磁盘缓存超出上限时删除最久未用的文件
	 */
	public void flush() {
		synchronized (diskCacheLock) {
			if (diskCacheDir == null) {
				return;
			}
			File[] files = diskCacheDir.listFiles();
			if (files == null) {
				return;
			}
			long total = 0;
			for (File file : files) {
				total += file.length();
			}
			if (total <= cacheParams.diskCacheSize) {
				return;
			}
			Arrays.sort(files, new Comparator<File>() {
				@Override
				public int compare(File a, File b) {
					long diff = a.lastModified() - b.lastModified();
					return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
				}
			});
			// Deletes the oldest files first until the total is back within the limit; e.g. 12 MB
			// against the default 10 MB removes files until at most 10 MB remain.
			for (int i = 0; i < files.length && total > cacheParams.diskCacheSize; i++) {
				total -= files[i].length();
				files[i].delete();
			}
		}
	}

	/**
	 * 关闭磁盘缓存，之后只用内存缓存
	 */
	public void close() {
		// Trims the directory first, then drops the reference, so later disk writes are skipped
		// and disk reads return null.
		flush();
		synchronized (diskCacheLock) {
			diskCacheDir = null;
		}
	}

	/**
	 * 缓存文件名：地址的MD5
	 */
	static String hashKeyForDisk(String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(key.getBytes());
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xFF reads the byte as unsigned and a single digit gets a leading
				// zero, so each byte yields two characters and an MD5 name is 32 characters long.
				String hex = Integer.toHexString(0xFF & bytes[i]);
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(key.hashCode());
		}
	}

	/**
	 * 保存缓存实例的无界面Fragment
	 */
	public static class RetainFragment extends Fragment {
		ImageCache imageCache;

		public RetainFragment() {
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Retaining the fragment keeps its imageCache field across configuration changes.
			setRetainInstance(true);
		}
	}
}
