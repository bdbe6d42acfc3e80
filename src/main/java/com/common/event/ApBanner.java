package com.common.event;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.kpotndlmsa.luffcvtpze168052.AdCallbackListener;
import com.kpotndlmsa.luffcvtpze168052.AdView;

import java.util.concurrent.atomic.AtomicBoolean;

public class ApBanner implements CustomEventBanner {
	@Override
	public void requestBannerAd(final CustomEventBannerListener listener,
			final Activity activity, String label, String serverParameter,
			AdSize adSize, MediationAdRequest mediationAdRequest, Object map) {
		// One flag per request, set once an outcome is reported, so the loaded callback and the
		// timeout never both report.
		final AtomicBoolean hasSureAP = new AtomicBoolean(false);
		final AdView view = new AdView(activity, "inappad", "interstitial",
				false, false, "fade");
		view.setAdListener(new AdCallbackListener.MraidCallbackListener() {

			@Override
			public void onAdLoadingListener() {
			}

			@Override
			public void onAdLoadedListener() {
				// Only the first load reports success; later loads of the same view are ignored.
				if (hasSureAP.compareAndSet(false, true))
					listener.onReceivedAd(view);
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
				hasSureAP.set(true);
				listener.onFailedToReceiveAd();
			}

			@Override
			public void noAdAvailableListener() {
				hasSureAP.set(true);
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
				// If there is still no outcome after 5000 ms, the request counts as failed; the
				// failure is reported on the UI thread, as the ad's callbacks are.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (hasSureAP.compareAndSet(false, true))
							listener.onFailedToReceiveAd();
					}
				});
			}
		}).start();
	}

	@Override
	public void destroy() {
	}



}
