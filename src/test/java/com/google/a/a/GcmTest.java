/*
 * Robolectric tests drive the push-registration code in this package against a local HTTP server,
 * which records the path and arrival time of every request. Tests that need the server call serve
 * first. serve points three static fields at the server's paths and gives each background
 * registration its own thread. close shuts down the phone and the server after each test.
 * Registrations left over from earlier tests may still hit the server, so checks filter requests
 * by registration id and poll with await instead of expecting an exact count of all requests.
 */
package com.google.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.evnetia.start.Phone;
import com.evnetia.start.Session;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The GCM receiver: registering each ad type with the push server, its retries, the state per type, and messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class GcmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server's handler threads append to these lists while tests read them. A request and its
     * time are added under the requests lock, so index k of each list refers to the same request,
     * which the retry test relies on.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Long> times = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private Phone phone;

    /** A push server answering every request with this status; the GCM code's addresses point at it. */
    private void serve(int status) throws IOException {
        // Port 0 picks a free port, so a server left over from another test cannot clash with this
        // one. The real port is read back for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            synchronized (requests) {
                requests.add(x.getRequestURI().toString());
                times.add(System.nanoTime() / 1000000);
            }
            // A length of -1 sends no body. Every request gets the same status: 200 where a test
            // expects success, 500 to force retries.
            x.sendResponseHeaders(status, -1);
            x.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        com.appflood.d.b.y = base + "/gcm/register";
        com.appflood.d.b.z = base + "/gcm/unregister";
        com.appflood.d.b.A = base + "/gcm/register_icon";
        // each registration on its own thread: earlier tests' registrations may still be retrying on the shared one
        ShadowPausedAsyncTask.overrideExecutor(r -> new Thread(r).start());
    }

    @After
    public void close() throws Exception {
        // Either field stays null when a test never created it or failed before doing so.
        if (phone != null) phone.close();
        if (server != null) server.stop(0);
    }

    /** The requests for this registration id (registrations that earlier tests left retrying may reach the server too). */
    private List<String> requestsFor(String id) {
        synchronized (requests) {
            // Matching only the suffix keeps the register, unregister and icon requests for one
            // id, in the order they arrived.
            return requests.stream().filter(r -> r.endsWith("registration_id=" + id)).toList();
        }
    }

    private void await(BooleanSupplier done) throws Exception {
        // Polls for at most 250 rounds of about 20 ms, roughly 5 s. On timeout it returns quietly
        // and leaves the next assertion to fail.
        for (int t = 0; t < 250 && !done.getAsBoolean(); t++) {
            if (phone != null) phone.idle(20);
            else {
                Thread.sleep(20);
                // Without a phone, draining the main Looper lets callbacks that background work
                // posted there run.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void startRegistersEachTypeWithThePushServer() throws Exception {
        serve(200);
        // installed a while ago (AppStorage keeps the first id in a static, so in later tests of this JVM it records no time)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("installTime", System.currentTimeMillis() - 1000).commit();
        phone = new Phone();
        await(() -> g.a(app, 32) && g.a(app, 64));
        String id = g.d(app);
        assertTrue(id.length() > 0);
        assertTrue(requests.contains("/gcm/register?registration_id=" + id));
        assertTrue(requests.contains("/gcm/register_icon?registration_id=" + id));
        assertTrue(g.a(app, 32) && g.a(app, 64));
    }

    @Test
    public void messagesReachTheNotificationAndIconParts() throws Exception {
        phone = new Phone();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPreferences icons = app.getSharedPreferences("appflood_icons", Context.MODE_PRIVATE);
        phone.run("push {\"ad_type\":32,\"title\":\"News\",\"text\":\"A new table\",\"id\":7}");
        assertEquals("News", shadowOf(nm).getNotification(7).extras.getString(Notification.EXTRA_TITLE));
        phone.run("push {\"ad_type\":64,\"name\":\"hockey\"}");
        assertTrue(icons.contains("hockey"));
        // icon_close with the same name removes the stored entry. The size check that follows
        // shows the two type-64 messages posted no notification.
        phone.run("push {\"icon_close\":1,\"ad_type\":64,\"name\":\"hockey\"}");
        assertFalse(icons.contains("hockey"));
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void aFailingServerIsTriedFiveTimesWithDoublingWaitsThenGivenUp() throws Exception {
        serve(500);
        g.a(app, "id-1");
        // Calling doInBackground directly blocks the test thread until the task gives up, so this
        // test needs no await.
        new RegisterTask(new RegisterRunnable(app, 32)).doInBackground(new Object[3]); // the waits are fixed: about 30-45 s
        assertEquals(5, requestsFor("id-1").size());
        List<Long> at = new ArrayList<>();
        synchronized (requests) {
            // Arrival times are taken by matching index, which holds because serve appends to both
            // lists under one lock.
            for (int k = 0; k < requests.size(); k++) if (requests.get(k).endsWith("=id-1")) at.add(times.get(k));
        }
        assertTrue(at.get(1) - at.get(0) >= 2000 && at.get(1) - at.get(0) < 3200);
        for (int k = 2; k < 5; k++) { // each wait doubles the last; a loaded machine adds to the measured gaps
            long doubled = 2 * (at.get(k - 1) - at.get(k - 2));
            // The tolerance is 300 ms plus a tenth of the expected gap. For example, a 2.1 s gap
            // followed by an expected 4.2 s allows 4.2 s plus or minus 720 ms.
            assertEquals(doubled, at.get(k) - at.get(k - 1), 300 + doubled / 10);
        }
        assertEquals("", g.d(app));
        assertFalse(g.a(app, 32));
        assertEquals("com.google.android.c2dm.intent.UNREGISTER", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void theRegisteredStateIsKeptPerTypeAndUnregisteringClearsIt() throws Exception {
        serve(200);
        g.a(app, "id-2");
        assertTrue(GcmServer.register(app, "id-2", 32));
        assertTrue(g.a(app, 32));
        assertFalse(g.a(app, 64));
        GcmRegistrar.registerAsync(app, 32); // registered: skipped
        GcmRegistrar.registerAsync(app, 64);
        await(() -> g.a(app, 64));
        // The pause gives any stray request from the skipped type 32 time to arrive, so the
        // exact-list check below would catch it.
        Thread.sleep(200);
        assertEquals(List.of("/gcm/register?registration_id=id-2", "/gcm/register_icon?registration_id=id-2"), requestsFor("id-2"));
        Intent unregistered = new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", app.getPackageName());
        Robolectric.buildService(GcmIntentService.class, unregistered).create().startCommand(0, 1);
        await(() -> !g.a(app, 32) && !g.a(app, 64));
        // The unregister intent leads to two unregister requests, one per registered type,
        // following the two registration requests at indices 0 and 1.
        assertEquals(List.of("/gcm/unregister?registration_id=id-2", "/gcm/unregister?registration_id=id-2"), requestsFor("id-2").subList(2, 4));
        assertEquals("", g.d(app));
    }
}
