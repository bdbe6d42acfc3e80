/*
 * Runs the push-notification path end to end under Robolectric, with a local HttpServer serving a
 * data zip, PNG images and APK bodies. startWithData points the online params at the zip, starts
 * the app through Phone and waits until the push and full-screen items are loaded and the cache
 * holds four files. The tests then read back the posted notifications from the shadow
 * NotificationManager, the records in the cfg properties file and the preferences. With these they
 * check the one push posted at start, each style's layout, icon and link, the refusals, the APK
 * downloads and the gating in SDK.init.
 */
package com.evnetia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import com.evnetia.start.Phone;
import com.evnetia.start.Session;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Push notifications from the ad data: SDK.init's start, PushNotifier's styles and refusals, APK pushes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class PushTest {
    /**
     * Package names indexed by style 0 to 3. startWithData gives style 0 no image and each other
     * style a served PNG.
     */
    private static final String[] STYLED = {"com.demo.std", "com.demo.big", "com.demo.lay", "com.demo.img"};
    private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
    /**
     * Maps a request path to its body for the default handler; a path not in the map gets a 404.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    /**
     * Written on the server's thread and read on the test thread, hence volatile.
     */
    private volatile boolean partSeen;
    private HttpServer server;
    private Phone phone;

    @Before
    public void serve() throws IOException {
        // Push limits shared by the tests: no ad delay, policy 5, count 1, keep 7, no interval and
        // no expiry date.
        Constant.ad_delay = 0;
        Constant.push_policy_airpush = 5;
        Constant.push_count_airpush = 1;
        Constant.push_keep_ap = 7;
        Constant.push_interval = 0;
        Constant.push_expire_date = "";
        AppStorage.udidCache = null; // a fresh install, as on a phone: the first id records the install time
        // With the cache cleared, getUdid records now as the install time that the delays are
        // measured from.
        app.getConfig().getUdid();
        // Port 0 lets the system pick a free port, and url() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            byte[] b = files.get(x.getRequestURI().getPath());
            // A length of -1 tells HttpServer there is no body, which is used for the 404.
            x.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
            if (b != null) x.getResponseBody().write(b);
            x.close();
        });
        server.createContext("/cut.apk", x -> { // a download that breaks off once the partial file is on disk
            // A length of 0 means a chunked body, so the client cannot know the download is
            // complete until the stream ends.
            x.sendResponseHeaders(200, 0);
            x.getResponseBody().write(new byte[3000]);
            x.getResponseBody().flush();
            File part = new File(GameApplication.cachePath, "com.demo.cut.apk");
            // Waits up to 200 × 10 ms for the client to create the partial file, so the test can
            // see that it existed and later that it was removed.
            for (int t = 0; t < 200 && !part.exists(); t++) sleep(10);
            partSeen = part.exists();
            // Throwing aborts the exchange in the middle of the body, and the client gets a broken
            // stream after 3000 bytes.
            throw new IOException("cut off");
        });
        server.start();
    }

    @After
    public void close() throws Exception {
        if (phone != null) phone.close();
        server.stop(0);
        // startWithData sets this property, and clearing it keeps a later test from reading this
        // test's file.
        System.clearProperty("umeng.online.params");
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Builds one push item: the first url is the store link and the second a plain web link, and
     * the filters name the package itself. The id is |hash % 1000| of the package, the same number
     * posted() uses to find the notification.
     */
    private static JSONObject item(String pkg, int style, String img) throws JSONException {
        return new JSONObject().put("pname", pkg).put("title", "T " + pkg).put("text", "about " + pkg).put("img", img)
                .put("urls", new JSONArray().put("market://details?id=" + pkg).put("http://127.0.0.1/" + pkg))
                .put("filters", new JSONArray().put(pkg)).put("style", style).put("icon", (style + 1) % 4)
                .put("id", Math.abs(pkg.hashCode() % 1000));
    }

    private static AdvertSettings parse(JSONObject item) {
        AdConfig config = new AdConfig(item.toString());
        config.parse();
        return config.getSettings();
    }

    /**
     * An empty ARGB bitmap of the given size, compressed to PNG bytes for the server to return.
     */
    private static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Serves a zip with one push item of each style (the image one with its full-screen item) and starts the app. */
    private void startWithData() throws Exception {
        JSONArray push = new JSONArray();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            // One item file per style, plus a served image for styles 1 to 3.
            for (int style = 0; style < 4; style++) {
                String pkg = STYLED[style], img = style == 0 ? "" : url("/" + style + ".png");
                files.put("/" + style + ".png", png(48, 48));
                push.put(new JSONObject().put("file", pkg + ".json").put("weight", 1));
                z.putNextEntry(new ZipEntry(pkg + ".json"));
                z.write(item(pkg, style, img).toString().getBytes());
            }
            // The full-screen item s1.json uses a 360×640 image and names the image-style push's
            // package.
            files.put("/full.png", png(360, 640));
            z.putNextEntry(new ZipEntry("s1.json"));
            z.write(new JSONObject().put("img", url("/full.png")).put("action", "market://details?id=com.demo.img")
                    .put("pname", "com.demo.img").put("duration", 5).toString().getBytes());
            // config.json lists the four push files at weight 1 and the single splash file.
            z.putNextEntry(new ZipEntry("config.json"));
            z.write(new JSONObject().put("push", push).put("splash", new JSONArray().put(new JSONObject().put("file", "s1.json")))
                    .toString().getBytes());
        }
        files.put("/data.zip", zip.toByteArray());
        File params = File.createTempFile("params", ".json");
        // The en_server value carries the zip url and a version in the same "key=value;" form the
        // config parser reads.
        Files.write(params.toPath(), new JSONObject().put("en_server", "zip=" + url("/data.zip") + ";version=1").toString().getBytes());
        System.setProperty("umeng.online.params", params.getPath());
        phone = new Phone();
        // All three conditions must hold together before the tests go on.
        await(() -> app.pushItems.size() == 4 && app.fullScreenItems.size() == 1
                && new File(GameApplication.cachePath).list().length == 4);
    }

    private void await(BooleanSupplier done) throws Exception {
        // Polls up to 250 times at about 20 ms apart, idling the phone so main-thread work runs,
        // or sleeping before a phone exists. It then drains the main looper once more and fails
        // with "timed out" if done is still false.
        for (int t = 0; t < 250 && !done.getAsBoolean(); t++) {
            if (phone != null) phone.idle(20);
            else sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private Notification posted(String pkg) {
        // Uses the same id that item() puts in the JSON, so it finds a notification only if it was
        // posted under the item's id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(Math.abs(pkg.hashCode() % 1000));
    }

    private int postedCount() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    /**
     * Reads the cfg properties file under dataPath, and a missing file gives an empty set. The
     * tests count one entry per post and read its value as the posted package.
     */
    private static Properties records() throws IOException {
        Properties p = new Properties();
        File cfg = new File(GameApplication.dataPath, "cfg");
        if (cfg.exists()) try (FileInputStream in = new FileInputStream(cfg)) {
            p.load(in);
        }
        return p;
    }

    private static Intent link(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private String layoutOf(Notification n) {
        // Null for a notification with no custom view, which is what the standard style is
        // expected to give.
        return n.contentView == null ? null : app.getResources().getResourceEntryName(n.contentView.getLayoutId());
    }

    private boolean showsBitmap(Notification n, String image) {
        // Inflates the remote view and checks that the named ImageView ended up holding a bitmap.
        View v = n.contentView.apply(app, null);
        return ((ImageView) v.findViewById(app.getResources().getIdentifier(image, "id", app.getPackageName()))).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void startPostsOnePickedPushAndRecordsIt() throws Exception {
        startWithData();
        // Taken before the start, so the recorded last-notify time can be checked as not earlier
        // than it.
        long before = System.currentTimeMillis();
        phone.run("start main");
        // One of the four items is picked and posted. The record says which one, and that item's
        // title shows as the ticker.
        assertEquals(1, postedCount());
        Properties records = records();
        assertEquals(1, records.size());
        String pkg = (String) records.values().iterator().next();
        assertEquals("T " + pkg, posted(pkg).tickerText);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(prefs.getLong("notify_last_time", 0) >= before);
        // push_lasttime holds the same moment as notify_last_time, formatted as a date string.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss").format(new Date(prefs.getLong("notify_last_time", 0))),
                prefs.getString("push_lasttime", null));
        assertEquals(2, prefs.getInt("airpushExecuteCount", 0)); // the first start, before the data came, and this one
    }

    @Test
    public void eachStyleHasItsLayoutIconAndLink() throws Exception {
        startWithData();
        PushNotifier notifier = new PushNotifier(app);
        // Dispatching each item directly posts all four and skips the pick.
        for (Object item : app.pushItems.toArray()) notifier.dispatch((AdvertSettings) item);
        assertEquals(4, records().size());
        Notification std = posted("com.demo.std"), big = posted("com.demo.big"), lay = posted("com.demo.lay"), img = posted("com.demo.img");
        // Standard style has no custom view, a title extra, one of two system icons and the store
        // link. Big uses the notification layout with the icon image and a named app drawable.
        // Layout uses push_notify with its image and the app's own icon. Image opens
        // ImageActivity.
        assertNull(std.contentView);
        assertEquals("T com.demo.std", std.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertTrue(std.icon == android.R.drawable.star_on || std.icon == android.R.drawable.ic_input_add);
        assertEquals("market://details?id=com.demo.std", link(std).getDataString());
        assertEquals("notification", layoutOf(big));
        assertTrue(showsBitmap(big, "iv_icon"));
        assertEquals(app.getResources().getIdentifier("common_push1easygame", "drawable", app.getPackageName()), big.icon);
        assertEquals("market://details?id=com.demo.big", link(big).getDataString());
        assertEquals("push_notify", layoutOf(lay));
        assertTrue(showsBitmap(lay, "imageView"));
        assertEquals(app.getApplicationInfo().icon, lay.icon);
        assertEquals("notification", layoutOf(img));
        assertEquals(ImageActivity.class.getName(), link(img).getComponent().getClassName());
        // Trace: the cached file is cachePath + "/img-" + the hashCode of the image's file name,
        // here "full.png".
        assertEquals(GameApplication.cachePath + "/img-" + "full.png".hashCode(), link(img).getStringExtra("name"));
        Locale was = Locale.getDefault();
        // Under the China locale the second url, not the store link, is expected. The old default
        // is restored in finally so later code keeps it.
        Locale.setDefault(Locale.CHINA);
        try {
            notifier.dispatch((AdvertSettings) app.pushItems.get(0));
        } finally {
            Locale.setDefault(was);
        }
        assertEquals("http://127.0.0.1/com.demo.std", link(posted("com.demo.std")).getDataString());
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        // Once a store app with a launcher activity is present, the layout style's link is aimed
        // at that component and still carries the market data.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, launcher);
        notifier.dispatch((AdvertSettings) app.pushItems.get(2));
        assertEquals(store, link(posted("com.demo.lay")).getComponent());
        assertEquals("market://details?id=com.demo.lay", link(posted("com.demo.lay")).getDataString());
    }

    @Test
    public void canNotifyRefusesPastExpiryWithinTheIntervalAndForAnInstalledTarget() throws Exception {
        PushNotifier notifier = new PushNotifier(app);
        String today = new SimpleDateFormat("yyMMdd").format(new Date());
        // Trace: yesterday's expiry refuses a. With today's expiry, b is refused because its
        // filter names this app, which is installed, and c because its store link targets this
        // app. Nothing is posted or recorded.
        Constant.push_expire_date = new SimpleDateFormat("yyMMdd").format(new Date(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS));
        notifier.dispatch(parse(item("com.demo.a", 0, "")));
        Constant.push_expire_date = today;
        notifier.dispatch(parse(item("com.demo.b", 0, "").put("filters", new JSONArray().put(app.getPackageName()))));
        notifier.dispatch(parse(item("com.demo.c", 0, "").put("urls", new JSONArray().put("market://details?id=" + app.getPackageName()))));
        assertEquals(0, postedCount());
        assertEquals(0, records().size());
        // With today's expiry still set, a now posts, so an expiry of today is allowed. With a
        // one-hour interval, d dispatched right after is refused.
        notifier.dispatch(parse(item("com.demo.a", 0, "")));
        Constant.push_interval = DateUtils.HOUR_IN_MILLIS;
        notifier.dispatch(parse(item("com.demo.d", 0, "")));
        assertEquals(1, postedCount());
        assertEquals("com.demo.a", records().values().iterator().next());
    }

    @Test
    public void apkPushDownloadsThenNotifiesAndABrokenDownloadLeavesNoFile() throws Exception {
        // ok serves 5000 bytes and cut breaks after 3000. ok must be saved whole, with a
        // notification that opens the file. The cut file must show up and then be deleted, with no
        // post and no record.
        files.put("/ok.apk", new byte[5000]);
        PushNotifier notifier = new PushNotifier(app);
        notifier.dispatch(parse(item("com.demo.ok", 0, "").put("download", url("/ok.apk"))));
        notifier.dispatch(parse(item("com.demo.cut", 0, "").put("download", url("/cut.apk"))));
        File ok = new File(GameApplication.cachePath, "com.demo.ok.apk"), cut = new File(GameApplication.cachePath, "com.demo.cut.apk");
        await(() -> posted("com.demo.ok") != null && partSeen && !cut.exists());
        assertEquals(5000, ok.length());
        assertEquals("file://" + ok.getPath(), link(posted("com.demo.ok")).getDataString());
        // The pause lets any late post from the cut download show up before the counts are
        // checked.
        sleep(200);
        assertEquals(1, postedCount());
        assertEquals(1, records().size());
    }

    @Test
    public void initStartsThePushesOnlyPastTheDelayWithinThePolicyAndTheKeepPeriod() throws Exception {
        // FeatureTestActivity is built to give init a real activity. The "firstTime" preferences
        // hold the showDialog flag that init turns off.
        Activity activity = Robolectric.buildActivity(FeatureTestActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app), flags = app.getSharedPreferences("firstTime", Context.MODE_PRIVATE);
        long day = DateUtils.DAY_IN_MILLIS;
        // Trace: an install one day ago against a two-day delay, so init does nothing, the count
        // stays 0 and the flag is never written.
        prefs.edit().putLong("installTime", System.currentTimeMillis() - day).commit();
        Constant.ad_delay = (int) (2 * day);
        SDK.init(activity);
        assertEquals(0, prefs.getInt("airpushExecuteCount", 0));
        assertFalse(flags.contains("showDialog"));
        Constant.ad_delay = 0;
        // Six calls with no delay: the count stops at 5.
        for (int run = 0; run < 6; run++) SDK.init(activity);
        assertEquals(5, prefs.getInt("airpushExecuteCount", 0)); // push_policy_airpush runs, then the flag goes off
        assertFalse(flags.getBoolean("showDialog", true));
        flags.edit().clear().commit();
        // After resetting the count and flag, an install eight days ago is past the keep period of
        // 7. Nothing runs, but the flag still goes false.
        prefs.edit().putInt("airpushExecuteCount", 0).putLong("installTime", System.currentTimeMillis() - 8 * day).commit();
        SDK.init(activity);
        assertEquals(0, prefs.getInt("airpushExecuteCount", 0)); // past push_keep_ap days
        assertFalse(flags.getBoolean("showDialog", true));
        flags.edit().clear().commit();
        prefs.edit().putLong("installTime", System.currentTimeMillis() - day).commit();
        // Within the keep period but with policy 0, nothing runs and the flag again goes false.
        Constant.push_policy_airpush = 0;
        SDK.init(activity);
        assertEquals(0, prefs.getInt("airpushExecuteCount", 0));
        assertFalse(flags.getBoolean("showDialog", true));
    }
}
