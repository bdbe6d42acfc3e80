/*
 * Lets a B4A script drive the inherited SDK: each method takes the BA context, passes its activity
 * (or nothing) to the matching inherited call, and returns that call's result unchanged.
 */
package com.evnetia;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.ShortName;
import anywheresoftware.b4a.BA.Version;

import com.evnetia.star.ExitStyle;
import com.evnetia.star.SDK;
import com.evnetia.star.ads.AdBannerType;
import com.evnetia.star.ui.OnExitListener;

@Version(1.0f)
@ShortName("SDKlib")
@ActivityObject
public class SDKlib extends SDK {
	
	public void onCreate1(BA bal) {
		onCreate(bal.activity);
	}

	public void showFullScreen1(final BA bal) {
		showFullScreen(bal.activity);
	}

	public void init1(BA bal) {
		init(bal.activity);
	}
	
	public void onResume1(BA bal) {
		onResume(bal.activity);
	}

	public void onPause1(BA bal) {
		onPause(bal.activity);
	}
	public void onDestory1(BA bal) {
		onDestroy(bal.activity);
	}

	public void onStart1(BA bal) {
		onStart(bal.activity);
	}

	public void onStop1(BA bal) {
		onStop(bal.activity);
	}

	/**
	 * Takes no activity; the BA argument is unused and the inherited result is returned as is.
	 */
	public boolean onBackPressed1(BA bal){
		return onBackPressed();
	}
	/**
	 * Like onBackPressed1, this and gameAgain1 ignore their BA argument.
	 */
	public void gamePause1(BA bal) {
		gamePause();
	}
	public void gameAgain1(BA bal) {
		gameAgain();
	}


	/**
	 * Always requests the banner at the bottom centre, with the flag fixed to true.
	 */
	public void adRequestBanner1(BA bal) {
		adRequestBanner(bal.activity, AdBannerType.CENTER_BOTTOM, true);
	}
	public void showGameAd1(BA bal) {
		showGameAd(bal.activity);
	}
	
	public void exit1(final BA bal){
		// Shows the portrait exit dialog; confirming kills the process
		exit(bal.activity, ExitStyle.portrait, new OnExitListener() {		
			@Override
			public void onExitEvent() {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}, null, true, true, null);
	}
}
