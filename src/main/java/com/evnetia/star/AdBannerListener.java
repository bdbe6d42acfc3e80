/*
 * Reacts to banner ad events: a failed request posts the default-banner message to SDK.handler,
 * and presenting an ad's screen resets SDK.defalutBanner to 0. The other events do nothing.
 */
package com.evnetia.star;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

class AdBannerListener implements AdListener {
    @Override
    public void onReceiveAd(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode code) {
        // 请求广告失败时,调用该方法
        SDK.handler.sendEmptyMessage(SDK.HANDLER_defaultBanner);
    }

    @Override
    public void onPresentScreen(Ad ad) {
        SDK.defalutBanner = 0;
    }

    @Override
    public void onDismissScreen(Ad ad) {
    }

    @Override
    public void onLeaveApplication(Ad ad) {
    }
}
