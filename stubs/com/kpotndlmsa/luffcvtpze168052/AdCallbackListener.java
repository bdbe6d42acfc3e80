// Stand-in for the Airpush SDK: the listener of its full-screen ads, with the banner (MRAID)
// listener and the ad types.
package com.kpotndlmsa.luffcvtpze168052;

public interface AdCallbackListener {
	enum AdType {
		interstitial
	}

	void onAdCached(AdType adType);

	void onAdError(String message);

	void onSDKIntegrationError(String message);

	void onSmartWallAdClosed();

	void onSmartWallAdShowing();

	void onVideoAdFinished();

	void onVideoAdShowing();

	interface MraidCallbackListener {
		void noAdAvailableListener();

		void onAdClickListener();

		void onAdExpandedListner();

		void onAdLoadedListener();

		void onAdLoadingListener();

		void onCloseListener();

		void onErrorListener(String message);
	}
}
