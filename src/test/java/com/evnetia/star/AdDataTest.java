/*
 * Runs the ad layer of the game end to end under Robolectric: a local HttpServer serves a zip of
 * ad data and its images, and the online parameters are written to a temp JSON file whose path
 * goes into the system property umeng.online.params. Each test starts a Phone after writing the
 * parameters, then polls until the app has fetched and parsed the data. serve() resets the static
 * Constant, SDK and first fields the tests change, because they outlive a test, and the server
 * records every requested path in hits so tests can count downloads. install() decides which
 * package names count as installed, which the banner, full screen ad, exit dialog and more-games
 * list all filter on.
 */
package com.evnetia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetia.airhockeyfree.first;
import com.evnetia.star.ads.RelativeBannerView;
import com.evnetia.star.moreexchange.MoreGamesActivity;
import com.evnetia.star.moreexchange.data.AppData;
import com.evnetia.start.Phone;
import com.evnetia.start.Session;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GetInstallerPackageNameMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ad data through the game and the SDK calls it makes, with the ad data zip served from
 * this machine and the online parameters from a file, as a run would have them.
 */
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class AdDataTest {
    /**
     * Each name also builds the app's page URL (name.html), icon URL (name.png) and package
     * com.app.name.
     */
    private static final String[] APPS = {"p4", "p5", "a1", "a2", "a3"};// in the order apps.more lists them
    /**
     * Served bodies keyed by request path without its leading slash; a missing key answers 404,
     * and tests replace "data.zip" to serve another zip.
     */
    private final Map<String, byte[]> served = new HashMap<>();
    /**
     * Synchronized because the handler adds paths on the server's thread while the test thread
     * reads the list.
     */
    private final List<String> hits = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private String base;
    private Phone phone;
    private GameApplication app;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Drops the leading slash so the path matches the keys of served.
            String path = ex.getRequestURI().getPath().substring(1);
            hits.add(path);
            byte[] body = served.get(path);
            // A length of -1 sends the 404 with no body.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Splash images are 320 x 480, the frame the ok and close areas in s1.json and s2.json are
        // given in.
        served.put("s1.png", png(320, 480, Color.RED));
        served.put("s2.png", png(320, 480, Color.BLUE));
        served.put("p1.png", png(64, 64, Color.GREEN));
        served.put("p2.png", png(64, 64, Color.YELLOW));
        // Two splash, two push and five icons: nine images, the count loaded() waits for.
        for (String a : APPS) served.put(a + ".png", png(48, 48, Color.CYAN));
        // Built after base is set, because the JSON entries inside embed base URLs.
        served.put("data.zip", zip(null));
        AppStorage.udidCache = null;// the install time is written with the first id of a new install
        Constant.TAG = null;
        Constant.ad_delay = 0;
        Constant.myBanner_switch = Constant.exit_switch = Constant.isSelfOpen = true;
        Constant.myBanner_anim = Constant.isExitOnlySplash = Constant.laucher_switch = false;
        Constant.splash_expire_date = "";
        Constant.bannerList = Constant.gameAdList = null;
        SDK.banner_MV = SDK.banner_PUASE = null;
        SDK.bannericon_MV = SDK.bannericon_PUASE = null;
        SDK.isOpened = false;
        SDK.defalutBanner = SDK.defualtGameAd = 0;
        SDK.gameAdAction = null;
        // The pause ad counter is static too, so it is cleared like the rest.
        first._pauseadcounter = 0;
    }

    @After
    public void close() throws Exception {
        if (phone != null) phone.close();
        server.stop(0);
    }

    private static byte[] png(int w, int h, int color) {
        // A solid colour lets a test tell images apart by reading a single pixel, as the launch ad
        // test does with red.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The zip: config.json, two push and two splash items, one splash item that does not parse, apps.more. */
    private byte[] zip(String extra) throws Exception {
        // Insertion order becomes the entry order inside the zip, which getDatazipFiles reports
        // back.
        Map<String, String> f = new java.util.LinkedHashMap<>();
        f.put("config.json", "{\"push\":[{\"file\":\"p1.json\",\"weight\":3},{\"file\":\"p2.json\",\"weight\":1}],"
                + "\"splash\":[{\"file\":\"s1.json\",\"weight\":2,\"allow_locales\":\"en_US,fr_FR\"},"
                + "{\"file\":\"s2.json\",\"weight\":1,\"block_locales\":\"de_DE\"},{\"file\":\"bad.json\",\"weight\":0}]}");
        f.put("s1.json", "{\"img\":\"" + base + "s1.png\",\"action\":\"market://details?id=com.ad.one\",\"pname\":\"com.ad.one\","
                + "\"duration\":1,\"filters\":[\"com.ad.one\"],\"ok\":[\"0\",\"380\",\"320\",\"480\"],\"close\":[\"280\",\"0\",\"320\",\"40\"],\"tag\":\"sport,puzzle\"}");
        f.put("s2.json", "{\"img\":\"" + base + "s2.png\",\"action\":\"" + base + "two.html\",\"pname\":\"com.ad.two\",\"duration\":1,"
                + "\"filters\":[\"com.ad.two\"],\"ok\":[\"0\",\"380\",\"320\",\"480\"],\"close\":[\"280\",\"0\",\"320\",\"40\"],\"tag\":\"racing\"}");
        f.put("bad.json", "{\"img\": ");
        for (int i = 1; i <= 2; i++)
            f.put("p" + i + ".json", "{\"pname\":\"com.ad.p" + i + "\",\"title\":\"Push " + i + "\",\"text\":\"t\",\"img\":\"" + base + "p" + i
                    + ".png\",\"urls\":[\"market://details?id=com.ad.p" + i + "\"],\"filters\":[],\"style\":0,\"icon\":0,\"id\":" + i + ",\"tag\":\"sport\"}");
        StringBuilder apps = new StringBuilder("{\"Puzzle\":[");
        for (String a : APPS) {
            // At a1 the trailing comma is cut and the Puzzle array closed, so "...}," becomes
            // "...}],\"Action\":[" before a1 is appended.
            if (a.equals("a1")) apps.setLength(apps.length() - 1);
            if (a.equals("a1")) apps.append("],\"Action\":[");
            apps.append("{\"action\":\"" + base + a + ".html\",\"icon\":\"" + base + a + ".png\",\"name\":\"Game " + a
                    + "\",\"desc\":\"About " + a + "\",\"pname\":\"com.app." + a + "\"},");
        }
        // Cuts the comma after the last app before the closing brackets.
        apps.setLength(apps.length() - 1);
        f.put("apps.more", apps + "]}");
        // An extra entry with this name and content "x"; one test passes "../outside.txt", a name
        // that leads out of the folder the zip is unpacked into.
        if (extra != null) f.put(extra, "x");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream writes the zip's directory, so toByteArray runs only after the try
        // block.
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> e : f.entrySet()) {
                z.putNextEntry(new ZipEntry(e.getKey()));
                z.write(e.getValue().getBytes("UTF-8"));
            }
        }
        return bytes.toByteArray();
    }

    /** Writes the online parameters (defaults, then the given key/value pairs) for the Umeng stand-in. */
    private void params(String... kv) throws Exception {
        // The default en_server points at the served zip with version 2, the name getDatazipName
        // later reports.
        JSONObject p = new JSONObject().put("en_server", "zip=" + base + "data.zip;version=2").put("op_ctrl", "launch=on")
                .put("banner_ctrl", "admob=10;self=0").put("ngs_ctrl", "admob=1").put("ad_ids", "admob_full=amf");
        // JSONObject.put replaces a key, so a given pair overrides the default of the same name.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        File file = File.createTempFile("params", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), p.toString().getBytes("UTF-8"));
        // Each call writes a new file and repoints the property, so a later call followed by
        // MobclickAgent.updateOnlineConfig applies new values.
        System.setProperty("umeng.online.params", file.getPath());
    }

    private void start(String... kv) throws Exception {
        // Parameters are written before the Phone starts so the app finds them on launch.
        params(kv);
        phone = new Phone();
        app = (GameApplication) RuntimeEnvironment.getApplication();
    }

    private void await(BooleanSupplier condition) throws Exception {
        // Polls in 50 ms idle steps for up to 15000 ms of idle time, then asserts, so a condition
        // still false at the end fails the test.
        for (int t = 0; t < 15000 && !condition.getAsBoolean(); t += 50) phone.idle(50);
        assertTrue(condition.getAsBoolean());
    }

    private boolean loaded() {
        // Files whose names end in "_tmp" are left out of the count.
        File[] images = new File(GameApplication.cachePath).listFiles((dir, name) -> !name.endsWith("_tmp"));
        // Five apps from apps.more, two push items and nine images, as served.
        return Constant.isLoadComplete && app.getAppList().size() == 5 && app.pushItems.size() == 2 && images != null && images.length == 9;
    }

    private static void install(String... packages) {
        for (String p : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            // Giving each package the store's installer name is what the realistic installer mode
            // needs to answer for it.
            RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(p, "com.android.vending");
        }
    }

    private static List<String> texts(View v, List<String> out) {
        // Depth first, so texts come in view order, a parent's own text before its children's.
        if (v instanceof TextView t) out.add(t.getText().toString());
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        return out;
    }

    private String text(String name) {
        View v = phone.find(name);
        // Null when no view has that name.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private void touch(int x, int y) throws Exception {
        // A touch at the point followed by a touch with no point; the tests use the pair as one
        // tap.
        phone.run("touch " + x + " " + y);
        phone.run("touch");
    }

    @Test
    public void adDataComesFromTheZipThenFromTheCachedFiles() throws Exception {
        start();
        await(this::loaded);
        assertEquals("2", app.getConfig().getDatazipName());
        // Entries in the order the zip lists them, the unparsable bad.json included.
        assertEquals("config.json,s1.json,s2.json,bad.json,p1.json,p2.json,apps.more", app.getConfig().getDatazipFiles());
        assertEquals(3, app.fullScreenItems.size());
        AdItem s1 = (AdItem) app.fullScreenItems.get(0);
        assertEquals(base + "s1.png", s1.imageUrl);
        assertEquals("com.ad.one", ((com.evnetia.star.model.AdEntry) app.fullScreenAds.get(0)).packageName);
        // The close bounds come from the "close" array of s1.json.
        assertEquals("[280, 0, 320, 40]", Arrays.toString(s1.closeBounds));
        assertEquals("Push 2", ((AdvertSettings) app.pushItems.get(1)).title);
        List<String> names = new ArrayList<>();
        for (AppData d : app.getAppList()) names.add(d.name + "/" + d.category);
        // Apps keep their apps.more order, each with the name of the array it sits in as its
        // category.
        assertEquals("[Game p4/Puzzle, Game p5/Puzzle, Game a1/Action, Game a2/Action, Game a3/Action]", names.toString());
        // a later start with the same version: the cached config, and no download
        app.fullScreenAds.clear();
        app.pushAds.clear();
        app.setMoreAppsJson("{\"none\":[]}");
        Constant.isLoadComplete = false;
        // Lists cleared and the load rerun with the same version.
        app.onCreate();
        MobclickAgent.updateOnlineConfig(app);
        await(this::loaded);
        // The zip was requested once in all, so the second load came from the files already
        // unpacked.
        assertEquals(1, Collections.frequency(hits, "data.zip"));
    }

    @Test
    public void anEmptyServerParameterOrAZipLeavingTheFolderLoadsNothing() throws Exception {
        start("en_server", "");
        phone.idle(1500);
        // With an empty en_server, 1.5 s of idling sends no request at all.
        assertTrue(hits.isEmpty());
        served.put("data.zip", zip("../outside.txt"));
        params();
        MobclickAgent.updateOnlineConfig(app);
        await(() -> hits.contains("data.zip"));
        // Idles after the request so unpacking has time to finish before the checks.
        phone.idle(1000);
        assertEquals("0.0", app.getConfig().getDatazipName());
        assertFalse(new File(app.getFilesDir(), "config.json").exists());
        // The escaping entry leaves nothing behind: no config, no file beside the files folder, no
        // apps, and the stored name stays "0.0".
        assertFalse(new File(app.getFilesDir().getParentFile(), "outside.txt").exists());
        assertTrue(app.getAppList().isEmpty());
    }

    @Test
    public void serverParametersSetTheConstants() throws Exception {
        start("ad_ctrl", "tag=sport,puzzle;ad_delay=2;banner_alpha=0.5", "op_ctrl", "mybanner=2;exit=2",
                "ad_ids", "admob=am;admob_full=amf;inmobi=im;inmobi_full=imf;appflood=af1,af2;chartboost=cb1,cb2");
        // Set to true so the check below shows that mybanner=2 turns it off.
        Constant.myBanner_anim = true;
        // ad_delay=2 arrives as 2000.
        await(() -> Constant.ad_delay == 2000);
        assertEquals("[sport, puzzle]", Arrays.toString(Constant.TAG));
        assertEquals(0.5f, Constant.banner_alpha, 0);
        assertEquals("am amf im imf", Constant.ID_ADMOB + " " + Constant.ID_ADMOB_FULLSCREEN + " " + Constant.ID_INMOBI + " " + Constant.ID_INMOBI_FULLSCREEN);
        assertEquals("[af1, af2][cb1, cb2]", Arrays.toString(Constant.ID_APPFLOOD) + Arrays.toString(Constant.ID_CHARTBOST));
        // mybanner=2 keeps the banner switch on with animation off; exit=2 turns on both
        // exit_switch and isExitOnlySplash.
        assertTrue(Constant.myBanner_switch && !Constant.myBanner_anim && Constant.exit_switch && Constant.isExitOnlySplash);
        // an empty parameter and a delay that is no number leave the values; 0 turns the switches off
        params("ad_ctrl", "ad_delay=soon", "ad_ids", "", "op_ctrl", "mybanner=0;exit=0");
        MobclickAgent.updateOnlineConfig(app);
        // Applies the reloaded parameters at once, without waiting for the app.
        SDK.initServerParams(phone.front());
        // "soon" is no number, so the delay stays 2000, and the empty ad_ids keeps the ids.
        assertEquals(2000, Constant.ad_delay);
        assertEquals("am", Constant.ID_ADMOB);
        assertFalse(Constant.myBanner_switch || Constant.exit_switch || Constant.isExitOnlySplash);
    }

    /** Installs all listed apps but p5, loads the data and opens the match. */
    private void toMatch(String... kv) throws Exception {
        // p5 is the only listed app left uninstalled, so own banners can only show it.
        install("com.app.p4", "com.app.a1", "com.app.a2", "com.app.a3");
        start(kv);
        await(this::loaded);
        com.evnetia.airhockeyfree.main._startmode = 1;
        first._pauseadcounter = 0;
        phone.run("tap button1");
        phone.run("tap button3");
        // Waits until the match's banner is attached to the ad view.
        await(() -> SDK.banner_MV != null && SDK.banner_MV.getParent() == SDK.adView);
    }

    @Test
    public void bannerMovesPastTheFailingNetworkToAnOwnBannerOfAnAppNotInstalled() throws Exception {
        toMatch();
        assertEquals(640, SDK.adView.getBottom());
        // Bottom of the 640 px screen, centred: the gap on the left equals the gap on the right.
        assertEquals(360 - SDK.adView.getRight(), SDK.adView.getLeft());
        assertEquals("[Game p5, About p5]", texts(SDK.banner_MV, new ArrayList<>()).toString());
        ViewGroup container = (ViewGroup) SDK.banner_MV.getChildAt(0);
        assertNotNull(((BitmapDrawable) ((ImageView) container.getChildAt(0)).getDrawable()).getBitmap());
        // A click on the banner opens the app's action URL, which the phone records in outside.
        container.performClick();
        phone.idle(10);
        assertEquals("[android.intent.action.VIEW " + base + "p5.html]", phone.outside.toString());
    }

    @Test
    @Config(qualifiers = "w768dp-h1024dp-port-mdpi")
    public void theWidestBannerKeepsItsTextClearOfTheIcon() throws Exception {
        toMatch();
        ViewGroup container = (ViewGroup) SDK.banner_MV.getChildAt(0);
        // On a 768 dp mdpi screen the banner container is 728 px wide.
        assertEquals(728, container.getWidth());
        // The text view starts no further left than the icon's right edge.
        assertTrue(container.getChildAt(2).getLeft() >= container.getChildAt(0).getRight());
    }

    @Test
    public void pauseShowsAnOwnBannerInPlaceOfTheOthers() throws Exception {
        toMatch();
        phone.run("tap button5");
        phone.idle(500);
        phone.run("tap button1");
        // Tapping button5 and then button1 attaches the pause banner.
        await(() -> SDK.banner_PUASE != null && SDK.banner_PUASE.getParent() == SDK.adView);
        assertEquals(View.GONE, SDK.banner_MV.getVisibility());
        assertEquals("[Game p5, About p5]", texts(SDK.banner_PUASE, new ArrayList<>()).toString());
        phone.run("tap button1");
        // The next button1 tap removes the pause banner and shows the match banner again.
        assertNull(SDK.banner_PUASE.getParent());
        assertEquals(View.VISIBLE, SDK.banner_MV.getVisibility());
    }

    @Test
    public void gameAdFallsThroughTheFailingNetworksToTheOwnFullScreenAd() throws Exception {
        // s2 filters out com.ad.two, so with it installed only s1 can be the full screen ad.
        install("com.ad.two");
        toMatch();
        // the menu's and the match's requests (HANDLER_cache) each go admob, airpush (its answer takes 3 s), then self
        for (int quiet = 0, t = 0; quiet < 8 && t < 80; t++, phone.idle(500)) quiet = "self".equals(SDK.gameAdAction) ? quiet + 1 : 0;
        assertEquals("self", SDK.gameAdAction);
        phone.run("tap button5");
        phone.idle(500);
        for (int i = 0; i < 3; i++) phone.run("tap button1");
        assertTrue(phone.front() instanceof ImageActivity);
        // The image is cached under "img-" followed by the hash code of "s1.png".
        assertEquals(new File(GameApplication.cachePath, "img-" + "s1.png".hashCode()).getPath(), ((ImageActivity) phone.front()).imagePath);
    }

    @Test
    public void launchAdShowsTheCachedImageClosesAndOpensItsAction() throws Exception {
        install("com.ad.two");
        start("ad_ctrl", "tag=sport");
        await(this::loaded);
        Activity main = phone.front();
        SDK.showFullScreen(main);
        phone.idle(10);
        ImageActivity ad = (ImageActivity) phone.front();
        ImageOverlayView view = (ImageOverlayView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        // The 320 x 480 red image is shown at the full 360 x 640.
        assertEquals("360x640 " + Color.RED, view.image.getWidth() + "x" + view.image.getHeight() + " " + view.image.getPixel(10, 10));
        touch(100, 100);
        phone.idle(10);
        // A touch outside the ok and close areas leaves the ad open.
        assertEquals(ad, phone.front());
        // Scaled by 360/320 and 640/480, the close area becomes x 315..360, y 0..53, which holds
        // (337, 27).
        touch(337, 27);// the close area 280,0-320,40 on the 320x480 frame
        phone.idle(10);
        assertEquals(main, phone.front());
        SDK.showFullScreen(main);
        phone.idle(10);
        // Scaled the same way, the action area is y 506..640 across the full width, which holds
        // (180, 600).
        touch(180, 600);// the action area 0,380-320,480
        phone.idle(10);
        assertEquals("[android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.ad.one]", phone.outside.toString());
        SDK.showFullScreen(main);
        phone.idle(1200);// the duration, 1 s
        assertEquals(main, phone.front());
        Constant.splash_expire_date = "000101";
        SDK.showFullScreen(main);
        phone.idle(10);
        // With this expire date set, the ad does not open.
        assertEquals(main, phone.front());
        Constant.splash_expire_date = "";
        install("com.ad.one");
        SDK.showFullScreen(main);
        // With com.ad.one installed too, both splash items are filtered out and nothing opens.
        phone.idle(10);
        assertEquals(main, phone.front());
    }

    @Test
    public void exitDialogListsTheNextTwoGamesOrShowsTheImageOrThePlainDialog() throws Exception {
        install("com.ad.two");
        start();
        await(this::loaded);
        int[] exits = new int[1];
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SDK.exit(phone.front(), ExitStyle.banner, () -> exits[0]++, null, true, true, null);
            shown.add(text("game_name"));
            shown.add(text("game_name1"));
            phone.run("tap no");
            // "no" dismisses the dialog each time.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        int firstShown = Arrays.asList(APPS).indexOf(shown.get(0).substring(5));
        // Two dialogs show four games in APPS order, wrapping around: starting at a2 gives a2, a3,
        // p4, p5.
        for (int i = 0; i < 4; i++) assertEquals("Game " + APPS[(firstShown + i) % 5], shown.get(i));
        Constant.exit_switch = false;
        SDK.exit(phone.front(), ExitStyle.banner, () -> exits[0]++, null, true, true, null);
        // With exit_switch off the dialog lists no games.
        assertNull(phone.find("game_name"));
        phone.run("tap yes");
        // "yes" runs the exit callback exactly once.
        assertEquals(1, exits[0]);
        Constant.exit_switch = Constant.isExitOnlySplash = true;
        // With isExitOnlySplash on, the game's own back opens the dialog showing the red s1 image.
        phone.run("back");// the game's exit: portrait style
        Dialog splash = ShadowDialog.getLatestDialog();
        assertEquals(Color.RED, ((BitmapDrawable) phone.find("splash").getBackground()).getBitmap().getPixel(5, 5));
        phone.run("tap more");
        // "more" closes the splash dialog and opens the more-games list.
        assertFalse(splash.isShowing());
        assertTrue(phone.front() instanceof MoreGamesActivity);
    }

    @Test
    public void moreGamesListsTheAppsNotInstalledAndOpensTheTappedOne() throws Exception {
        install("com.app.p4");
        start();
        await(this::loaded);
        Activity main = phone.front();
        SDK.startMoreActivity(main);
        phone.idle(10);
        ListView list = ((MoreGamesActivity) phone.front()).getListView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(texts(row, new ArrayList<>()).toString());
            assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(com.evnetia.star.util.ResourceHelper.getId(main, "appIcon"))).getDrawable()).getBitmap());
        }
        // p4 is installed, so the list holds the other four in apps.more order.
        assertEquals("[[Game p5, About p5], [Game a1, About a1], [Game a2, About a2], [Game a3, About a3]]", rows.toString());
        // Row 1 is a1, so its page URL is opened.
        list.performItemClick(null, 1, 1);
        phone.idle(10);
        assertEquals("[android.intent.action.VIEW " + base + "a1.html]", phone.outside.toString());
        phone.front().finish();
        phone.idle(10);
        install("com.app.p5", "com.app.a1", "com.app.a2", "com.app.a3");
        SDK.startMoreActivity(main);
        phone.idle(10);
        // With every listed app installed, startMoreActivity opens nothing and main stays in
        // front.
        assertEquals(main, phone.front());
    }
}
