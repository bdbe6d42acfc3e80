package com.evnetia.star;

import android.content.DialogInterface;

/**
 * Resets isOpened and restores the banner once the dialog goes away.
 */
class DialogDismissListenerAlt implements DialogInterface.OnDismissListener {

	@Override
	public void onDismiss(DialogInterface dialog) {
		SDK.isOpened = false;
		SDK.showBanner();
	}
}
