/*
 * Dismisses the dialog on click, then calls onExitEvent on the listener if one was supplied. With
 * a null listener the click only closes the dialog.
 */
package com.evnetia.star;

import android.app.Dialog;
import android.view.View;

import com.evnetia.star.ui.OnExitListener;

class ExitClick implements View.OnClickListener {

	private final Dialog dialog;
	private final OnExitListener exitListener;

	ExitClick(Dialog dialog, OnExitListener exitListener) {
		this.dialog = dialog;
		this.exitListener = exitListener;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (exitListener != null)
			exitListener.onExitEvent();
	}

}
