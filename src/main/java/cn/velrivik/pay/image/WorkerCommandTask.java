/*
 * Background task that takes one Integer command code and calls the matching cache method on its
 * ImageWorker; codes outside the four constants do nothing.
 */
package cn.velrivik.pay.image;

public class WorkerCommandTask extends BackgroundTask<Object, Void, Void> {
	static final int INIT_DISK_CACHE = 1;
	static final int FLUSH_CACHE = 2;
	static final int CLOSE_CACHE = 3;
	final ImageWorker imageWorker;

	protected WorkerCommandTask(ImageWorker imageWorker) {
		super();
		this.imageWorker = imageWorker;
	}

	@Override
	protected Void doInBackground(Object... params) {
		return runCommand(params);
	}

	protected Void runCommand(Object... params) {
		// params[0] must be an Integer command code; it is unboxed for the switch.
		switch ((Integer) params[0]) {
		case CLOSE_CACHE: // 关闭缓存
			imageWorker.closeCache();
			break;
		case CLEAR_CACHE: // 清空缓存
			imageWorker.clearCache();
			break;

		case INIT_DISK_CACHE: // 初始化缓存
			imageWorker.initDiskCache();
			break;
		case FLUSH_CACHE: // 刷新缓存
			imageWorker.flushCache();
			break;

		}
		return null;
	}

	/**
	 * CLEAR_CACHE is declared after its use but is still a compile-time constant, so the switch
	 * accepts it.
	 */
	static final int CLEAR_CACHE = 0;
}
