/*
 * Click handler for the single-app banner; a tap anywhere on it opens the chosen app's link
 * through GameUtils.openUrl, using the given Activity.
 */
package com.evnetia.star.ads;

import android.app.Activity;
import android.view.View;

import com.evnetia.star.moreexchange.data.AppData;
import com.evnetia.star.util.GameUtils;

class RelativeBannerClickListener implements View.OnClickListener {
	final RelativeBannerView owner;
	private final Activity activity;
	private final AppData appData;

	RelativeBannerClickListener(RelativeBannerView owner, Activity activity, AppData data) {
		this.owner = owner;
		this.activity = activity;
		this.appData = data;
	}

	public void onClick(View v) {
		GameUtils.openUrl(activity,appData.action);					
	}
}
