package cn.velrivik.pay.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.ImageView;

/**
 * Binds images to ImageViews. A memory-cache hit is set synchronously; otherwise a
 * BitmapWorkerTask tries the disk cache and then processBitmap. Subclasses supply processBitmap.
 */
public abstract class ImageWorker {

	private boolean fadeIn = true;
	/**
	 * While true, worker tasks wait on pauseWorkLock before loading.
	 */
	protected boolean pauseWork = false;
	boolean exitTasksEarly = false;

	private Bitmap loadingBitmap;
	protected Resources resources;
	final Object pauseWorkLock = new Object();

	protected ImageWorker(Context context) {
		resources = context.getResources();
	}

	/**
	 * Produces the bitmap for the given data. Called by the worker task on its
	 * background thread.
	 * 
	 * @param data
	 *            The data to load the bitmap from
	 * @return The bitmap, or null if none could be produced
	 */
	protected abstract Bitmap processBitmap(Object data);

	ImageCache imageCache;
	private ImageCacheParams cacheParams;

	/**
	 * Load an image specified by the data parameter into an ImageView (override
	 * {@link ImageWorker#processBitmap(Object)} to define the processing
	 * logic). If the image is found in the memory cache, it is set immediately,
	 * otherwise a {@link BitmapWorkerTask} will be created to asynchronously
	 * load the bitmap.
	 * 
	 * @param data
	 *            The data to load the image from.
	 * @param imageView
	 *            The ImageView to bind the image to.
	 */
	public void loadImage(Object data, ImageView imageView) {
		// Null data leaves the view unchanged.
		if (data == null) {
			return;
		}

		Bitmap bitmap = null;

		if (imageCache != null) {
			// The cache key is String.valueOf(data), so data objects with the same string form
			// share one entry.
			bitmap = imageCache.getBitmapFromMemCache(String.valueOf(data));
		}

		if (bitmap != null) {
			// Bitmap found in memory cache
			imageView.setImageBitmap(bitmap);
		} else if (cancelPotentialWork(data, imageView)) {
			final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
			final AsyncDrawable asyncDrawable = new AsyncDrawable(resources,
					loadingBitmap, task);
			// The AsyncDrawable is set before the task starts so the task finds itself bound to
			// the view.
			imageView.setImageDrawable(asyncDrawable);

			// Load in the background on the task class's executor
			task.executeOnExecutor(BackgroundTask.EXECUTOR, data);
		}
	}

	/**
	 * Set placeholder bitmap that shows when the the background thread is
	 * running.
	 * 
	 * @param resId
	 */
	public void setLoadingImage(int resId) {
		loadingBitmap = BitmapFactory.decodeResource(resources, resId);
	}



	/**
	 * Sets up the image cache from the given parameters and initializes its
	 * disk cache in the background.
	 * 
	 * @param fragmentManager
	 * @param cacheParams
	 *            The cache parameters to use for the cache.
	 */
	public void setupImageCache(FragmentManager fragmentManager,
			ImageCacheParams cacheParams) {
		this.cacheParams = cacheParams;
		setImageCache(ImageCache.findOrCreateCache(fragmentManager, this.cacheParams));

		// Disk cache setup runs in a background command task rather than on the calling thread.
		new WorkerCommandTask(this).execute(WorkerCommandTask.INIT_DISK_CACHE);
	}

	/**
	 * Sets the cache this {@link ImageWorker} uses for memory and disk bitmap
	 * caching.
	 * 
	 * @param imageCache
	 *            The cache to use.
	 */
	public void setImageCache(ImageCache imageCache) {
		this.imageCache = imageCache;
	}


	/**
	 * If set to true, the background tasks will exit early and neither load nor
	 * set their bitmaps.
	 */
	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
	}

	/**
	 * Returns true if the current work has been canceled or if there was no
	 * work in progress on this image view. Returns false if the work in
	 * progress deals with the same data. The work is not stopped in that
	 * case.
	 */
	public static boolean cancelPotentialWork(Object data,
			ImageView imageView) {
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

		if (bitmapWorkerTask != null) {
			final Object bitmapData = bitmapWorkerTask.data;
			// A task whose data is not yet set counts as different work and is cancelled.
			if (bitmapData == null || !bitmapData.equals(data)) {
				bitmapWorkerTask.cancel(true);
				Log.d(TAG, "cancelPotentialWork - cancelled work for " + data);
			} else {
				// The same work is already in progress.
				return false;
			}
		}
		// No task associated with the ImageView, or an existing task was
		// cancelled
		return true;
	}

	/**
	 * @param imageView
	 *            Any imageView
	 * @return Retrieve the currently active work task (if any) associated with
	 *         this imageView. null if there is no such task.
	 */
	static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getBitmapWorkerTask();
			}
		}
		return null;
	}

	private static final String TAG = "ImageWorker";

	/**
	 * Called when the processing is complete and the final bitmap should be set
	 * on the ImageView.
	 * 
	 * @param imageView
	 * @param bitmap
	 */
	void setImageWithFade(ImageView imageView, Bitmap bitmap) {
		if (fadeIn) {
			// Transition drawable with a transparent drawable and the final
			// bitmap
			final TransitionDrawable td = new TransitionDrawable(new Drawable[] {
					new ColorDrawable(android.R.color.transparent),
					new BitmapDrawable(resources, bitmap) });
			// Set background to loading bitmap
			imageView.setBackgroundDrawable(new BitmapDrawable(resources,
					loadingBitmap));

			imageView.setImageDrawable(td);
			td.startTransition(FADE_IN_TIME);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * Milliseconds.
	 */
	private static final int FADE_IN_TIME = 200;

	/**
	 * Initializes the disk cache; run from a background command task.
	 */
	protected void initDiskCache() {
		if (imageCache != null) {
			imageCache.initDiskCache();
		}
	}

	/**
	 * Clears both the memory and disk cache associated with this ImageWorker.
	 */
	protected void clearCache() {
		if (imageCache != null) {
			imageCache.clearCache();
		}
	}

	/**
	 * Flushes the disk cache associated with this ImageWorker.
	 */
	protected void flushCache() {
		if (imageCache != null) {
			imageCache.flush();
		}
	}

	/**
	 * Closes the disk cache associated with this ImageWorker and drops the
	 * reference to it.
	 */
	protected void closeCache() {
		if (imageCache != null) {
			imageCache.close();
			// With the reference dropped, later loads skip caching entirely.
			imageCache = null;
		}
	}

	// Flushes the cache in the background
	public void flushCacheAsync() {
		new WorkerCommandTask(this).execute(WorkerCommandTask.FLUSH_CACHE);
	}

	// Closes the cache in the background
	public void closeCacheAsync() {
		new WorkerCommandTask(this).execute(WorkerCommandTask.CLOSE_CACHE);
	}

}
