// Stand-in for AppFlood's session and task runner.
package com.appflood.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class d {
	/** Starts AppFlood's session with its server, which is never reached: nothing to do. */
	public static void a(Context context, boolean flag) {
	}

	/** Runs the task on the main thread. */
	public static void a(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
