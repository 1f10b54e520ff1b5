package cn.velrivik.pay.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * A custom Drawable that will be attached to the imageView while the work is in
 * progress. Contains a reference to the actual worker task, so that it can be
 * stopped if a new binding is required, and makes sure that only the last
 * started worker task can bind its result.
 */
class AsyncDrawable extends BitmapDrawable {
	/**
	 * Weak, so the drawable does not keep a finished or cancelled task alive. A collected task
	 * reads as null, meaning no work is in progress.
	 */
	private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskRef;

	public AsyncDrawable(Resources res, Bitmap bitmap,
			BitmapWorkerTask bitmapWorkerTask) {
		super(res, bitmap);
		bitmapWorkerTaskRef = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
	}

	public BitmapWorkerTask getBitmapWorkerTask() {
		return bitmapWorkerTaskRef.get();
	}
}
