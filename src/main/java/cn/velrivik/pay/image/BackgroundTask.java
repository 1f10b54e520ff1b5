package cn.velrivik.pay.image;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AsyncTask 的替代：doInBackground 在线程池中执行，结果在主线程交给 onPostExecute，
 * 被取消时交给 onCancelled。executeOnExecutor 在低版本系统上同样可用。
 */
public abstract class BackgroundTask<Params, Progress, Result> {

	/** 图片加载用的并行线程池 */
	public static final Executor EXECUTOR = Executors.newFixedThreadPool(3);

	/** execute() 使用的串行线程 */
	private static final ExecutorService SERIAL_EXECUTOR = Executors.newSingleThreadExecutor();

	private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

	private final AtomicBoolean cancelled = new AtomicBoolean();
	private FutureTask<Result> future;

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	protected void onCancelled(Result result) {
	}

	public final boolean isCancelled() {
		return cancelled.get();
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		cancelled.set(true);
		return future != null && future.cancel(mayInterruptIfRunning);
	}

	public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
		return executeOnExecutor(SERIAL_EXECUTOR, params);
	}

	public final BackgroundTask<Params, Progress, Result> executeOnExecutor(Executor executor,
			final Params... params) {
		future = new FutureTask<Result>(new Callable<Result>() {
			@Override
			public Result call() {
				return doInBackground(params);
			}
		}) {
			@Override
			protected void done() {
				Result result = null;
				try {
					result = get();
				} catch (CancellationException e) {
					// 取消时没有结果
				} catch (InterruptedException e) {
					// 同上
				} catch (ExecutionException e) {
					throw new RuntimeException(e.getCause());
				}
				postResult(result);
			}
		};
		executor.execute(future);
		return this;
	}

	private void postResult(final Result result) {
		MAIN_HANDLER.post(new Runnable() {
			@Override
			public void run() {
				if (isCancelled()) {
					onCancelled(result);
				} else {
					onPostExecute(result);
				}
			}
		});
	}
}
