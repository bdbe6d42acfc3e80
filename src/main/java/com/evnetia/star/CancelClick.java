/*
 * Dismisses the dialog on click, then calls onCancelEvent on the listener if one was given. With a
 * null listener the click only closes the dialog.
 */
package com.evnetia.star;

import android.app.Dialog;
import android.view.View;

import com.evnetia.star.ui.OnCancelListener;

class CancelClick implements View.OnClickListener {

	private final Dialog dialog;
	private final OnCancelListener cancelListener;

	CancelClick(Dialog dialog, OnCancelListener cancelListener) {
		this.dialog = dialog;
		this.cancelListener = cancelListener;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (cancelListener != null)
			cancelListener.onCancelEvent();
	}
}
