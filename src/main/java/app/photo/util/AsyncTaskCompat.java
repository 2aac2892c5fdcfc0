package app.photo.util;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

public class AsyncTaskCompat {

	// Uses the thread pool executor where the platform supports it.
	@SafeVarargs
	@TargetApi(11)
	public static <T> void executeTask(AsyncTask<T, ?, ?> task, T... data) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// On API 11 and up, tasks run in parallel on the shared pool instead of one after
			// another.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
		}
		else {
			task.execute(data);
		}
	}
}
