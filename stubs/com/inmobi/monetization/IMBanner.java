// Stand-in for the InMobi SDK: a banner view; a load answers "no ad" to its listener later, on the
// main thread, and the view stays empty.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class IMBanner extends View {
	public static final int INMOBI_AD_UNIT_728X90 = 11;
	public static final int INMOBI_AD_UNIT_468X60 = 12;
	public static final int INMOBI_AD_UNIT_320X50 = 15;

	private IMBannerListener listener;

	public IMBanner(Activity activity, String appId, int adSize) {
		super(activity);
	}

	public void setIMBannerListener(IMBannerListener listener) {
		this.listener = listener;
	}

	/** With no ad ever loaded there is nothing to refresh. */
	public void setRefreshInterval(int seconds) {
	}

	public void loadBanner() {
		final IMBannerListener l = listener;
		if (l == null)
			return;
		// Always NO_FILL after a second; InMobi's SDK requests an ad.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				l.onBannerRequestFailed(IMBanner.this, IMErrorCode.NO_FILL);
			}
		}, 1000);// a network's answer takes a second
	}
}
