package com.google.a.a;

import android.content.Context;
import android.util.Log;

import com.appflood.e.j;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Random;

public final class GcmServer {

    private static final Random random = new Random();

    /**
     * Picks the server URL for registering (per ad type) or unregistering.
     */
    private static String getUrl(boolean register, int adType) {
        String url = com.appflood.d.b.y;
        if (adType == 64) {
            url = com.appflood.d.b.A;
        }
        // Unregistering uses one URL for all ad types. Registering uses A for type 64 and y
        // otherwise.
        return ((register) ? url : com.appflood.d.b.z);
    }

    /**
     * Sends a GET request with the given parameters to the server.
     *
     * @param endpoint server address.
     * @param params   request parameters.
     * @throws IOException on connection errors or a response code other than 200.
     */
    private static void sendGet(String endpoint, HashMap params) throws IOException {
        URL url;
        // Parameters are carried in the URL built by j.b, which is why the request is a GET.
        url = j.b(endpoint, params);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(false);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

            // handle the response
            int status = conn.getResponseCode();
            // Any status other than 200 counts as a failure, so register can retry.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Post failed with error code " + status);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }


    /**
     * Registers the device's GCM registration id with the server for an ad type.
     *
     * @param context context.
     * @param regId   The GCM registration id for this device.
     * @param type    ad type to register for.
     * @return whether the registration succeeded or not.
     */
    static boolean register(Context context, String regId, int type) {
        // A null or empty id fails at once, without contacting the server.
        if (regId == null || regId.length() == 0) {
            return false;
        }
        HashMap params = new HashMap();
        params.put("registration_id", regId);
        // Waits are roughly 2-3 s, then 4-6, 8-12 and 16-24 s. There are at most four sleeps,
        // about 30-45 s in total.
        long backoff = random.nextInt(1000) + 2000; /* initial backoff from 2 to 3 seconds */
        // Try up to five times, doubling the backoff after each failure.
        for (int attempt = 1; attempt <= 5; attempt++) {
            try {
                sendGet(getUrl(true, type), params);
                // The type is recorded as registered only after a 200 response.
                g.a(context, true, type);
                return true;
            } catch (IOException e) {
                Log.e("AppFlood", "Failed to register on attempt "
                        + attempt, e);
                if (attempt == 5) {
                    break;
                }
                try {
                    Log.d("AppFlood", "Sleeping for " + backoff
                            + " ms before retry");
                    Thread.sleep(backoff);
                } catch (InterruptedException e1) {
                    // Interrupted: stop retrying.
                    Log.d("AppFlood","Thread interrupted: abort remaining retries!");
                    // Restores the interrupt flag so the caller can still see it.
                    Thread.currentThread().interrupt();
                    return false;
                }
                // increase backoff exponentially
                backoff *= 2;
            }
        }
        return false;
    }

    /**
     * Unregisters the device's GCM registration id from the server; failures are ignored.
     */
    static void unregister(final Context context, final String regId, final int type) {
        final HashMap params = new HashMap();
        params.put("registration_id", regId);
        try {
            // On failure, the stored registered state stays unchanged.
            sendGet(getUrl(false, 0), params);
            g.a(context, false, type);
        } catch (IOException e) {
        }
    }
}
