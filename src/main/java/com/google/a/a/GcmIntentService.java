/*
 * Handles push messages and registration callbacks for the intent-service base class c, built with
 * a fixed sender id. An incoming message's "payload" extra is turned into a JSONObject by
 * com.appflood.e.i.f. A payload flagged icon_close hands its name to com.appflood.c.a. Otherwise
 * ad_type 32 goes to the notification handler and 64 to the icon handler. Registration registers
 * each ad type whose bit is set in GcmRegistrar's mask, and unregistration removes each type for
 * which g.a(context, type) holds.
 */
package com.google.a.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.appflood.AppFlood;

import org.json.JSONObject;

public class GcmIntentService extends c {
    /**
     * GcmRegistrar.addAdType passes this same sender id, so the two must match.
     */
    public GcmIntentService() {
        super("428534387699");
    }

    @Override
    protected final void a(Context context, Intent intent) {
        String str = "GCM Intent Service Received message " + intent.getExtras().toString();
        Bundle extras = intent.getExtras();
        try {
            JSONObject payload = com.appflood.e.i.f(extras.getString("payload"));
            // A null result from the conversion skips all handling.
            if (payload != null) {
                // icon_close must be present and equal 1; reading it defaults to 0.
                if ((payload.has("icon_close")) && (com.appflood.e.i.a(payload, "icon_close", 0) == 1)) {
                    String name = com.appflood.e.i.a(payload, "name", "");
                    com.appflood.c.a.a();
                    com.appflood.c.a.a(context, name);
                } else {
                    int adType = com.appflood.e.i.a(payload, "ad_type", 0);
                    if (adType == 32) {
                        // For type 32 the handler is first restored from values stored under
                        // "token", "static_url" and "noti_type", but only when com.appflood.d.b.E
                        // passes i.h and the handler's c() is false.
                        if (com.appflood.e.i.h(com.appflood.d.b.E) && !com.appflood.notification.b.a().c()) {
                            com.appflood.e.c.a(context);
                            com.appflood.d.d.a(context, false);
                            com.appflood.d.b.E = com.appflood.e.a.a(context, "token");
                            com.appflood.d.b.H = com.appflood.e.a.a(context, "static_url");
                            String notificationType = com.appflood.e.a.a(context, "noti_type");
                            int notificationStyle = com.appflood.e.i.a(notificationType, AppFlood.NOTIFICATION_STYLE_TEXT);
                            com.appflood.notification.b.a().a(notificationStyle);
                            com.appflood.notification.b.a().a(context);
                        }
                        // The payload is delivered whether or not the restore step ran.
                        com.appflood.notification.b.a().a(context, payload);
                    } else if (adType == 64) {
                        // Type 64 sets the single icon style and prepares the icon handler before
                        // passing the payload; any other ad type is ignored.
                        com.appflood.c.a.a().b(AppFlood.ICON_STYLE_SINGLE);
                        com.appflood.c.a.a().a(context);
                        com.appflood.c.a.a().a(context, payload);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the block is logged and swallowed, so a bad payload does not escape
            // the callback.
            com.appflood.e.i.b(e, "failed in GCM while showing icon or notification");
        }
    }

    @Override
    protected final void a(Context context, String registrationId) {
        String str = "onRegistered   in CGMINTENTService id " + registrationId;
        // Bit 0x20 stands for ad type 32 and 0x40 for ad type 64.
        if ((GcmRegistrar.getAdTypes() & 0x20) > 0)
            GcmRegistrar.registerAsync(context, 32);
        if ((GcmRegistrar.getAdTypes() & 0x40) > 0)
            GcmRegistrar.registerAsync(context, 64);
    }

    @Override
    protected final boolean c(Context context, String errorId) {
        return super.c(context, errorId);
    }

    @Override
    protected final void b(Context context, String registrationId) {
        String str = "unronRegistered in CGMINTENTService id " + registrationId;
        if (g.a(context, 32))
            GcmServer.unregister(context, registrationId, 32);
        if (g.a(context, 64))
            GcmServer.unregister(context, registrationId, 64);
    }
}
