package com.evnetia.star;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evnetia.star.moreexchange.data.AppData;

/**
 * Dismisses the dialog and views appData.action, pinning market URLs to the store app.
 */
class AppDataDialogClick implements View.OnClickListener {

	private final Dialog dialog;
	private final AppData appData;
	private final GameApplication application;
	private final Activity activity;

	AppDataDialogClick(Dialog dialog, AppData appData,
			GameApplication application, Activity activity) {
		this.dialog = dialog;
		this.appData = appData;
		this.application = application;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// A null or unparsable action throws here, after the dialog is already closed.
		Uri uri = Uri.parse(appData.action);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (application.isVendingInstalled()
				&& appData.action.startsWith("market://")) {
			intent
					.setComponent(application.getPackageManager()
							.getLaunchIntentForPackage("com.android.vending")
							.getComponent());
		}
		// Without the market branch, the system chooses the handler.
		activity.startActivity(intent);
	}
}
