/*
 * On the exit event, kills the current process at once, so no further activity lifecycle callbacks
 * run.
 */
package com.evnetia.star;

import com.evnetia.star.ui.OnExitListener;

class ProcessExitListener implements OnExitListener {
    final FeatureTestActivity activity;

    ProcessExitListener(FeatureTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExitEvent() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
