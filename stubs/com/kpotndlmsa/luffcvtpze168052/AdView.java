// Stand-in for the Airpush SDK: a banner view; once given its listener it answers "no ad" later,
// on the main thread, and stays empty.
package com.kpotndlmsa.luffcvtpze168052;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, String placementType, String adType, boolean showCloseButton,
			boolean showLoader, String animation) {
		super(activity);
	}

	public void setAdListener(final AdCallbackListener.MraidCallbackListener listener) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.noAdAvailableListener();
			}
		}, 1000);// a network's answer takes a second
	}
}
