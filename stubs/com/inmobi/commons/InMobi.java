// Stand-in for the InMobi SDK: start-up of the SDK, which would only contact InMobi's server.
package com.inmobi.commons;

import android.content.Context;

public final class InMobi {
	public static void initialize(Context context, String propertyId) {
	}
}
