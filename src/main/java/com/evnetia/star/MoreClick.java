/*
 * Dismisses the dialog, then calls onMoreClick on the supplied listener. When no listener was
 * given, it opens the more activity through SDK.startMoreActivity with the held activity.
 */
package com.evnetia.star;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evnetia.star.ui.MoreClickListener;

class MoreClick implements View.OnClickListener {

	private final Dialog dialog;
	private final MoreClickListener moreListener;
	private final Activity activity;

	MoreClick(Dialog dialog, MoreClickListener moreListener, Activity activity) {
		this.dialog = dialog;
		this.moreListener = moreListener;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (moreListener != null) {
			moreListener.onMoreClick();
		} else {
			SDK.startMoreActivity(activity);
		}
	}

}
