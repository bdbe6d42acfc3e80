/*
 * Holds a context and an ad type and, when run, starts a RegisterTask that registers them in the
 * background.
 */
package com.google.a.a;

import android.content.Context;

final class RegisterRunnable implements Runnable {
    final Context context;
    final int adType;

    RegisterRunnable(Context context, int adType) {
        this.context = context;
        this.adType = adType;
    }

    @Override
    public final void run() {
        RegisterTask task = new RegisterTask(this);
        task.execute(null, null, null);
    }
}
