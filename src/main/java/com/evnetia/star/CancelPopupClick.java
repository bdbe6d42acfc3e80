package com.evnetia.star;

import android.app.Dialog;
import android.view.View;

import com.evnetia.star.ui.OnCancelListener;

/**
 * Dismisses the popup, then notifies the optional cancel listener.
 */
class CancelPopupClick implements View.OnClickListener {

	private final Dialog dialog;
	private final OnCancelListener cancelListener;

	CancelPopupClick(Dialog dialog, OnCancelListener cancelListener) {
		this.dialog = dialog;
		this.cancelListener = cancelListener;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// A null listener only skips the notification.
		if (cancelListener != null)
			cancelListener.onCancelEvent();
	}
}
