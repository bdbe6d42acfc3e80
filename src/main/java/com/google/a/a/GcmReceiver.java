/*
 * Receives broadcasts, logs their action and extras, forwards the intent to the static c.b, and
 * sets an OK result code.
 */
package com.google.a.a;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GcmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.v("Sun_moon", "onReceive: " + intent.getAction() + " data " + intent.getExtras().toString());
        c.b(context, intent);
        setResult(Activity.RESULT_OK, null /*data*/, null /*extra*/);
    }
}
