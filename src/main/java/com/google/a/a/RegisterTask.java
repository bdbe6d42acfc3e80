/*
 * Calls GcmServer.register on the AsyncTask's background thread, using the id from g.d. When
 * registration returns false it calls g.c, g.e and g.b on the context, and it always returns null.
 */
package com.google.a.a;

import android.content.Context;
import android.os.AsyncTask;

final class RegisterTask extends AsyncTask {
    private RegisterRunnable runnable;

    RegisterTask(RegisterRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        if (!GcmServer.register(runnable.context, g.d(runnable.context), runnable.adType)) {
            Context context = runnable.context;
            g.c(context);
            g.e(context);
            g.b(context);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
    }
}
