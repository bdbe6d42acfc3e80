package com.evnetia.star;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evnetia.star.ui.MoreClickListener;

/**
 * Dismisses the popup, then calls the custom more-listener or the default more screen.
 */
class MorePopupClick implements View.OnClickListener {

	private final Dialog dialog;
	private final MoreClickListener moreListener;
	private final Activity activity;

	MorePopupClick(Dialog dialog, MoreClickListener moreListener, Activity activity) {
		this.dialog = dialog;
		this.moreListener = moreListener;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Without a listener, the more activity is started from the held activity.
		if (moreListener != null) {
			moreListener.onMoreClick();
		} else {
			SDK.startMoreActivity(activity);
		}
	}

}
