/*
 * Keeps a static bit mask of requested ad types and has each registered with the server once a
 * registration id exists. initialize checks the API level and the com.google.android.gsf package,
 * and records the outcome in com.appflood.d.b.Q. addAdType merges a type into the mask. With no
 * id, it calls g's setup methods with the sender id; otherwise it queues registerAsync for each
 * set bit.
 */
package com.google.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class GcmRegistrar {
    private static int adTypes = 0;

    public static int getAdTypes() {
        return adTypes;
    }

    public static void initialize(Context context) {
        try {
            // Levels below 8 (FROYO) throw here. The catch below turns that into Q = false, so no
            // exception leaves this method.
            int sdkLevel = Integer.valueOf(Build.VERSION.SDK).intValue();
            if (sdkLevel < Build.VERSION_CODES.FROYO)
                throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of " + sdkLevel + ")");
            PackageManager packageManager = context.getPackageManager();
            try {
                packageManager.getPackageInfo("com.google.android.gsf", 0);
                g.a(context);
                com.appflood.d.b.Q = true;
            } catch (PackageManager.NameNotFoundException e) {
                throw new UnsupportedOperationException("Device does not have package com.google.android.gsf");
            }
        } catch (Exception e) {
            com.appflood.e.i.a(e, "failed to initialize GCM: " + e.toString());
            com.appflood.d.b.Q = false;
        }
    }

    public static void addAdType(Context context, int adType) {
        // The OR makes adding a type twice harmless; for example, 32 then 64 gives 0x60.
        adTypes = adType | adTypes;
        String str = "add adtype type : " + adTypes;
        String id = g.d(context);
        String str1 = " register Id  id id " + id + " ad_type " + adTypes;
        // An empty id from g.d takes the sender-id path instead of server registration.
        if (id.equals("")) {
            g.c(context);
            g.e(context);
            g.a(context, new String[]{"428534387699"});
        } else {
            if ((adTypes & 0x20) > 0)
                registerAsync(context, 32);
            if ((adTypes & 0x40) > 0)
                registerAsync(context, 64);
        }
        // Because of the else-if, only the notification handler is set up here when both bits are
        // set.
        if ((adTypes & 0x20) > 0)
            com.appflood.notification.b.a().a(context);
        else if ((adTypes & 0x40) > 0)
            com.appflood.c.a.a().a(context);
    }

    public static void registerAsync(Context context, int adType) {
        // Registration is skipped when g.a(context, adType) is true; otherwise the work is handed
        // to com.appflood.d.d.a.
        if (!g.a(context, adType))
            com.appflood.d.d.a(new RegisterRunnable(context, adType));
    }
}
