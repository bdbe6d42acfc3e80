/*
 * Serves a banner for a mediation custom event by loading an InMobi banner into containers kept in
 * static fields of SDK. Each request first removes any banners already added to SDK.adView. It
 * then picks a unit size from the screen width and stores a new IMBanner in SDK.banner_IM. On
 * success the mediation listener gets a placeholder View and the InMobi banner is moved into
 * SDK.adView. On failure the listener is told, and SDK.bannerView_AM is called with the same
 * activity.
 */
package com.common.event;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.evnetia.star.Constant;
import com.evnetia.star.SDK;

import java.util.Map;

public class ImBanner implements CustomEventBanner {
	@SuppressWarnings("rawtypes")
	@Override
	public void requestBannerAd(final CustomEventBannerListener listener,
			final Activity activity, String label, String serverParameter,
			AdSize adSize, MediationAdRequest mediationAdRequest, Object map) {
		// Each removal has its own try, so an exception from one, such as a field not yet set,
		// neither skips the other nor stops the request.
		try {
			SDK.adView.removeView(SDK.banner_IM);
		} catch (Exception ex) {
		}
		try {
			SDK.adView.removeView(SDK.banner_AP);
		} catch (Exception ex) {
		}

		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		float density = activity.getResources().getDisplayMetrics().density;

		// The width is in density-independent pixels. For example, 1080 px at density 3.0 gives
		// 360, which selects 320x50. Widths below 320 also fall back to 320x50.
		int Wwidth = (int) (metrics.widthPixels / density);
		int format = Wwidth >= 320 && Wwidth < 468 ? IMBanner.INMOBI_AD_UNIT_320X50
				: Wwidth >= 468 && Wwidth < 728 ? IMBanner.INMOBI_AD_UNIT_468X60
						: Wwidth >= 728 ? IMBanner.INMOBI_AD_UNIT_728X90
								: IMBanner.INMOBI_AD_UNIT_320X50;
		InMobi.initialize(activity, Constant.ID_INMOBI);
		SDK.banner_IM = new IMBanner(activity, Constant.ID_INMOBI, format);
		SDK.banner_IM.setIMBannerListener(new IMBannerListener() {
			@Override
			public void onShowBannerScreen(IMBanner banner) {
			}

			@Override
			public void onLeaveApplication(IMBanner banner) {
			}

			@Override
			public void onDismissBannerScreen(IMBanner banner) {
			}

			@Override
			public void onBannerRequestSucceeded(IMBanner banner) {
				// The listener gets an empty View, while the real banner is shown by adding it to
				// SDK.adView after SDK.banner_AM is cleared.
				View view = new View(activity);
				listener.onReceivedAd(view);
				SDK.banner_AM.removeAllViews();
				SDK.adView.addView(SDK.banner_IM);
			}

			@Override
			public void onBannerRequestFailed(IMBanner banner, IMErrorCode code) {
				listener.onFailedToReceiveAd();
				SDK.bannerView_AM(activity);
			}

			@Override
			public void onBannerInteraction(IMBanner banner, Map map) {
			}
		});
		SDK.banner_IM.loadBanner();
	}

	@Override
	public void destroy() {
	}

}
