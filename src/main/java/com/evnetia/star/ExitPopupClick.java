package com.evnetia.star;

import android.app.Dialog;
import android.view.View;

import com.evnetia.star.ui.OnExitListener;

/**
 * Dismisses the popup and then fires the exit listener if it is set.
 */
class ExitPopupClick implements View.OnClickListener {

	private final Dialog dialog;
	private final OnExitListener exitListener;

	ExitPopupClick(Dialog dialog, OnExitListener exitListener) {
		this.dialog = dialog;
		this.exitListener = exitListener;
	}

	@Override
	public void onClick(View v) {
		// The dismiss happens before the callback.
		dialog.dismiss();
		if (exitListener != null)
			exitListener.onExitEvent();
	}

}
