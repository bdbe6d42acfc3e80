package com.evnetia.star;

import android.app.Dialog;
import android.view.View;

import com.evnetia.star.ui.OnCancelListener;

/**
 * Dismisses the menu dialog, then notifies the cancel listener if one is set.
 */
class CancelMenuClick implements View.OnClickListener {

	private final Dialog dialog;
	private final OnCancelListener cancelListener;

	CancelMenuClick(Dialog dialog, OnCancelListener cancelListener) {
		this.dialog = dialog;
		this.cancelListener = cancelListener;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Null listeners are allowed.
		if (cancelListener != null)
			cancelListener.onCancelEvent();
	}
}
