package com.common.event;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.kpotndlmsa.luffcvtpze168052.AdCallbackListener;
import com.kpotndlmsa.luffcvtpze168052.AdView;

public class ApBanner implements CustomEventBanner {
	/**
	 * Shared by all requests; set once an outcome is reported, so the loaded callback and the
	 * timeout never both report.
	 */
	static boolean hasSureAP = false;
	@Override
	public void requestBannerAd(final CustomEventBannerListener listener,
			final Activity activity, String label, String serverParameter,
			AdSize adSize, MediationAdRequest mediationAdRequest, Object map) {
		// Reset on each request, which also clears the flag of any request still pending.
		hasSureAP = false;
		final AdView view = new AdView(activity, "inappad", "interstitial",
				false, false, "fade");
		view.setAdListener(new AdCallbackListener.MraidCallbackListener() {

			@Override
			public void onAdLoadingListener() {
			}

			@Override
			public void onAdLoadedListener() {
				// Only the first load reports success; later loads of the same view are ignored.
				if (!hasSureAP)
					listener.onReceivedAd(view);
				hasSureAP = true;
			}

			@Override
			public void onAdExpandedListner() {
			}

			@Override
			public void onCloseListener() {
				listener.onDismissScreen();
			}

			@Override
			public void onAdClickListener() {
				listener.onClick();
			}

			@Override
			public void onErrorListener(String message) {
				hasSureAP = true;
				listener.onFailedToReceiveAd();
			}

			@Override
			public void noAdAvailableListener() {
				hasSureAP = true;
				listener.onFailedToReceiveAd();
			}
		});
		// Report a failure if no ad answered within five seconds
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(5000);
				} catch (Exception e) {
				}
				// If there is still no outcome after 5000 ms, the request counts as failed. This
				// runs on a background thread.
				if (!hasSureAP) {

					hasSureAP = true;
					listener.onFailedToReceiveAd();
				}
			}
		}).start();
	}

	@Override
	public void destroy() {
	}



}
