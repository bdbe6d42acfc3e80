// Stand-in for the AdMob SDK: a banner view; a load answers "no ad" and nothing is shown.
package com.google.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.noFill(this, listener);
	}

	public void destroy() {
		listener = null;
	}
}
