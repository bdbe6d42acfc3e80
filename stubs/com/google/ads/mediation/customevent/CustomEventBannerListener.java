// Stand-in for AdMob mediation: what a custom-event banner reports to the mediation host.
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
	void onReceivedAd(View view);

	void onFailedToReceiveAd();

	void onDismissScreen();

	void onClick();
}
