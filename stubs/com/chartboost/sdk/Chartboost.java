// Stand-in for the Chartboost SDK: a cache request answers "no ad" to the delegate later, on the
// main thread; nothing is ever cached or shown.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Chartboost {
	private static final Chartboost shared = new Chartboost();
	private ChartboostDelegate delegate;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
	}

	public void setDelegate(ChartboostDelegate delegate) {
		this.delegate = delegate;
	}

	/** Sessions are counted by Chartboost's server, which is never reached. */
	public void startSession() {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void cacheInterstitial() {
		final ChartboostDelegate d = delegate;
		if (d == null)
			return;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				d.didFailToLoadInterstitial("Default");
			}
		}, 1000);// a network's answer takes a second
	}

	public boolean hasCachedInterstitial() {
		return false;
	}

	/** Nothing is cached: reports the failure as a cache request does. */
	public void showInterstitial() {
		cacheInterstitial();
	}

	/** No Chartboost screen is ever open, so back is never handled here. */
	public boolean onBackPressed() {
		return false;
	}
}
