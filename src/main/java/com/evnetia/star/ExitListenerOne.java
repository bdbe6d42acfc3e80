package com.evnetia.star;

import com.evnetia.star.ui.OnExitListener;

class ExitListenerOne implements OnExitListener {
    final FeatureTestActivity activity;

    ExitListenerOne(FeatureTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExitEvent() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
