/*
 * On any dialog dismissal, clears SDK.isOpened and shows the banner again.
 */
package com.evnetia.star;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

	@Override
	public void onDismiss(DialogInterface dialog) {
		SDK.isOpened = false;
		SDK.showBanner();
	}
}
