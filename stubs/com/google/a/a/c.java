// Stand-in for the GCM client's intent service base: GcmReceiver hands each GCM intent to b(),
// which starts the app's service (the class GcmIntentService in this package); the service
// dispatches it to the callbacks: a REGISTRATION intent with "registration_id" (stored, then
// a(Context, String)), "unregistered" (stored id cleared, then b(Context, String) with the id it
// was) or "error" (c(Context, String)); a RECEIVE intent to a(Context, Intent).
package com.google.a.a;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class c extends IntentService {
	protected c(String senderId) {
		super("GCMIntentService-" + senderId);
	}

	/** A message (RECEIVE). */
	protected abstract void a(Context context, Intent intent);

	/** Registered with GCM under registrationId. */
	protected abstract void a(Context context, String registrationId);

	/** Unregistered from GCM. */
	protected abstract void b(Context context, String registrationId);

	/** A registration error; the answer says whether it may be retried. */
	protected boolean c(Context context, String errorId) {
		return true;
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			String id = intent.getStringExtra("registration_id");
			String unregistered = intent.getStringExtra("unregistered");
			if (id != null) {
				g.a(this, id);
				a(this, id);
			} else if (unregistered != null) {
				String old = g.d(this);
				g.c(this);
				b(this, old);
			} else if (intent.getStringExtra("error") != null) {
				// The answer goes unused here, while GCM's base class retries a
				// SERVICE_NOT_AVAILABLE error with backoff when it is true.
				c(this, intent.getStringExtra("error"));
			}
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			a(this, intent);
		}
	}

	/** Runs the intent in the app's GCM service. */
	static void b(Context context, Intent intent) {
		intent.setClassName(context, c.class.getPackage().getName() + ".GcmIntentService");
		context.startService(intent);
	}
}
