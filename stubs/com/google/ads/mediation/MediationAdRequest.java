// Stand-in for AdMob mediation: the request a mediation host hands a custom event.
package com.google.ads.mediation;

public class MediationAdRequest {
}
