/*
 * Click handler for one icon in the four-icon strip; each tap opens that icon's app link through
 * GameUtils.openUrl, using the Activity given at construction.
 */
package com.evnetia.star.ads;

import android.app.Activity;
import android.view.View;

import com.evnetia.star.moreexchange.data.AppData;
import com.evnetia.star.util.GameUtils;

class LinearBannerClickListener implements View.OnClickListener {
	final LinearBannerView owner;
	private final Activity activity;
	private final AppData appData;

	LinearBannerClickListener(LinearBannerView owner, Activity activity, AppData data) {
		this.owner = owner;
		this.activity = activity;
		this.appData = data;
	}

	public void onClick(View v) {
		GameUtils.openUrl(activity,appData.action);					
	}
}
