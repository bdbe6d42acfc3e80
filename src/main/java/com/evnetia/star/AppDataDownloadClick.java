/*
 * Click handler that closes the dialog first, then passes the AppData action string and the held
 * activity to GameUtils.openUrl, so the URL opens after the dialog is gone.
 */
package com.evnetia.star;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evnetia.star.util.GameUtils;
import com.evnetia.star.moreexchange.data.AppData;

class AppDataDownloadClick implements View.OnClickListener {

	private final Dialog dialog;
	private final Activity activity;
	private final AppData appData;

	AppDataDownloadClick(Dialog dialog, Activity activity, AppData appData) {
		this.dialog = dialog;
		this.activity = activity;
		this.appData = appData;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		GameUtils.openUrl(activity, appData.action);
	}

}
