package cn.velrivik.pay.image;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * The actual task that will asynchronously process the image.
 */
class BitmapWorkerTask extends BackgroundTask<Object, Void, Bitmap> {
	private static final String TAG = "ImageWorker";
	private final WeakReference<ImageView> imageViewRef;
	final ImageWorker imageWorker;
	Object data;

	public BitmapWorkerTask(ImageWorker imageWorker, ImageView imageView) {
		super();
		this.imageWorker = imageWorker;
		imageViewRef = new WeakReference<ImageView>(imageView);
	}

	/**
	 * Background processing.
	 */
	@Override
	protected Bitmap doInBackground(Object... params) {

		Log.d(TAG, "doInBackground - starting work");

		// Until this line runs, data is null, so cancelPotentialWork treats the task as different
		// work and cancels it.
		data = params[0];
		final String dataString = String.valueOf(data);
		Bitmap bitmap = null;

		// Wait here if work is paused and the task is not cancelled
		synchronized (imageWorker.pauseWorkLock) {
			// The condition is rechecked after every wake-up; interrupts are swallowed and waiting
			// resumes.
			while (imageWorker.pauseWork && !isCancelled()) {
				try {
					imageWorker.pauseWorkLock.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		// If the image cache is available and this task has not been cancelled
		// by another
		// thread and the ImageView that was originally bound to this task is
		// still bound back
		// to this task and our "exit early" flag is not set then try and fetch
		// the bitmap from
		// the cache
		if (imageWorker.imageCache != null && !isCancelled() && getAttachedImageView() != null && !imageWorker.exitTasksEarly) {
			bitmap = imageWorker.imageCache.getBitmapFromDiskCache(dataString);
		}

		// If the bitmap was not found in the cache and this task has not been
		// cancelled by
		// another thread and the ImageView that was originally bound to this
		// task is still
		// bound back to this task and our "exit early" flag is not set, then
		// call the main
		// process method (as implemented by a subclass)
		if (bitmap == null && !isCancelled() && getAttachedImageView() != null
				&& !imageWorker.exitTasksEarly) {
			// processBitmap gets the raw object, while the cache key is its String.valueOf form.
			bitmap = imageWorker.processBitmap(params[0]);
		}

		// If the bitmap was processed and the image cache is available, then
		// add the processed
		// bitmap to the cache for future use. Note we don't check if the task
		// was cancelled
		// here, if it was, and the thread is still running, we may as well add
		// the processed
		// bitmap to our cache as it might be used again in the future
		if (bitmap != null && imageWorker.imageCache != null) {
			imageWorker.imageCache.addBitmapToCache(dataString, bitmap);
		}

		Log.d(TAG, "doInBackground - finished work");

		return bitmap;
	}

	/**
	 * Once the image is processed, associates it to the imageView
	 */
	@Override
	protected void onPostExecute(Bitmap value) {
		// if cancel was called on this task or the "exit early" flag is set
		// then we're done
		if (isCancelled() || imageWorker.exitTasksEarly) {
			// Results of cancelled or early-exit tasks are dropped, even though they were already
			// cached.
			value = null;
		}

		final ImageView imageView = getAttachedImageView();
		if (value != null && imageView != null) {
			Log.d(TAG, "onPostExecute - setting bitmap");
			imageWorker.setImageWithFade(imageView, value);
		}
	}

	/**
	 * Wakes up tasks waiting on the pause lock once this task is cancelled.
	 */
	@Override
	protected void onCancelled(Bitmap bitmap) {
		// notifyAll wakes every waiting task; each one rechecks its own pause and cancel state.
		super.onCancelled(bitmap);
		synchronized (imageWorker.pauseWorkLock) {
			imageWorker.pauseWorkLock.notifyAll();
		}
	}

	/**
	 * Returns the ImageView associated with this task as long as the ImageView's
	 * task still points to this task as well. Returns null otherwise.
	 */
	private ImageView getAttachedImageView() {
		// The view may already be collected; getBitmapWorkerTask then returns null and so does
		// this method.
		final ImageView imageView = imageViewRef.get();

		final BitmapWorkerTask bitmapWorkerTask = ImageWorker.getBitmapWorkerTask(imageView);

		// Identity check: a view rebound to a newer task no longer belongs to this one, so a stale
		// result is never shown.
		if (this == bitmapWorkerTask) {
			return imageView;
		}

		return null;
	}
}
