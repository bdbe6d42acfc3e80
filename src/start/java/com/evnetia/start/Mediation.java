/*
 * Plays the mediation host for a custom-event banner: request builds the named class by
 * reflection, asks it for a banner with a fresh listener of its own, lets six seconds of phone
 * time pass, then reports each callback that listener heard, in order, followed by the classes now
 * held in the SDK's banner layer. The callbacks only append lines to that listener's buffer, so
 * nothing carries over from one request to the next.
 */
package com.evnetia.start;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

/** The mediation host's part: asks a custom-event banner for an ad and tells what its listener hears. */
final class Mediation implements CustomEventBannerListener {
    /**
     * Each callback appends one line here, in the order the banner calls them.
     */
    private final StringBuilder heard = new StringBuilder();

    private Mediation() {
    }

    static String request(Activity activity, String className, Phone phone) throws Exception {
        // Without the SDK's banner layer there is nothing to mediate into, so no class is loaded.
        if (com.evnetia.star.SDK.adView == null) return "mediation: no AdMob banner to mediate on this screen (the SDK's banners show in a match)\n";
        Mediation listener = new Mediation();
        // A name without a dot is looked up in com.common.event, so "mediate X" loads
        // com.common.event.X.
        String name = className.contains(".") ? className : "com.common.event." + className;
        CustomEventBanner banner = (CustomEventBanner) Class.forName(name).getDeclaredConstructor().newInstance();
        banner.requestBannerAd(listener, activity, "mediate", "", AdSize.BANNER, new MediationAdRequest(), null);
        phone.idle(6000); // past the five seconds an outcome may take, so a late second one would be heard too
        StringBuilder layer = new StringBuilder("mediation: the SDK's banner layer holds");
        for (int k = 0; k < com.evnetia.star.SDK.adView.getChildCount(); k++) layer.append(' ').append(com.evnetia.star.SDK.adView.getChildAt(k).getClass().getName());
        return (listener.heard.length() == 0 ? "mediation: nothing heard\n" : listener.heard.toString()) + layer + "\n";
    }

    public void onReceivedAd(View view) {
        heard.append("mediation: received ad ").append(view == null ? "null" : view.getClass().getSimpleName()).append('\n');
    }

    public void onFailedToReceiveAd() {
        heard.append("mediation: failed to receive ad\n");
    }

    public void onDismissScreen() {
        heard.append("mediation: dismiss screen\n");
    }

    public void onClick() {
        heard.append("mediation: click\n");
    }
}
