package cn.velrivik.pay.image;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * 图片加载的后台任务：即 AsyncTask，EXECUTOR 为其并行线程池。
 */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	/** 图片加载用的并行线程池 */
	public static final Executor EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
}
