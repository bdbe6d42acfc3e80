/*
 * Callbacks a banner view fires when its content loads or fails to load.
 */
package com.evnetia.star.ads;

public interface BannerLoadListener {
	public void onAdLoaded();
	public void onAdFailed();
}
