/*
 * Checks the ad-selection rules of GameApplication and SDK against hand-built data under
 * Robolectric: weighted picks over banner, full-screen and push sources, locale and
 * installed-package filters, tag weights, the banner and game-ad rotations, banner placement and
 * delay, and how the parsers read bad text. The helpers build state as the app would. params
 * writes an online-params JSON file, points the umeng.online.params property at it and reloads the
 * online config. splash and push append matching entry and item pairs at the same index of the
 * application's parallel lists, and install registers a package as installed from the store. setUp
 * clears the static Constant and AppStorage fields that the tests read and set.
 */
package com.evnetia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.RelativeLayout;

import com.evnetia.star.ads.AdBannerType;
import com.evnetia.star.config.parser.AdConfigParser;
import com.evnetia.star.model.AdEntry;
import com.evnetia.star.util.ConfigParser;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GetInstallerPackageNameMode;

/** The rules the ads rest on: weighted picks, filters, tag weights, rotations, parsers, unzip. */
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    /**
     * The Robolectric application, cast so the helpers can fill its parallel ad and item lists and
     * the tests can call its pick methods.
     */
    private GameApplication app;

    @Before
    public void setUp() {
        app = (GameApplication) RuntimeEnvironment.getApplication();
        // Resets every static the tests depend on: no tag list, no ad delay, no cached banner or
        // game-ad lists, no banner showing and no cached udid, so no state leaks in from an
        // earlier test.
        Constant.TAG = null;
        Constant.ad_delay = 0;
        Constant.bannerList = Constant.gameAdList = null;
        Constant.isShowing_banner = false;
        AppStorage.udidCache = null;
    }

    /**
     * Takes alternating key and value strings, so kv must hold an even count. With no arguments it
     * writes an empty object, which the first test uses to take the banner control away.
     */
    private void params(String... kv) throws Exception {
        JSONObject p = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        File file = File.createTempFile("params", ".json");
        // The temp file is removed only when the JVM exits, not at the end of the test.
        file.deleteOnExit();
        Files.write(file.toPath(), p.toString().getBytes("UTF-8"));
        // The property is set before updateOnlineConfig is called, since the tests expect the new
        // values to apply straight after this helper returns.
        System.setProperty("umeng.online.params", file.getPath());
        MobclickAgent.updateOnlineConfig(app);
    }

    /** A config.json entry and its item file, joined as AdItemLoadTask joins them. */
    private void splash(String entry, String item) {
        // A one-entry splash list, so index 0 is the entry just parsed.
        RemoteConfig config = new RemoteConfig("{\"splash\":[" + entry + "]}");
        config.parse();
        AdEntry adEntry = config.getSplashItems().get(0);
        AdItemParser parser = new AdItemParser(item);
        parser.parse();
        AdItem adItem = parser.getItem();
        // Package and tags go from the item to the entry, and the locale lists go from the entry
        // to the item, so both halves of the pair carry the fields the filters read.
        adEntry.packageName = adItem.packageName;
        adEntry.tags = adItem.tags;
        adItem.allowedLocales = adEntry.allowedLocales;
        adItem.blockedLocales = adEntry.blockedLocales;
        // Both halves are appended at the same index, and pairs() checks that they stay matched.
        app.fullScreenAds.add(adEntry);
        app.fullScreenItems.add(adItem);
    }

    /**
     * Builds a push entry and its settings with the same package and locale lists, appended at
     * matching indexes of pushAds and pushItems.
     */
    private void push(String pname, int weight, String allow, String block) {
        AdEntry e = new AdEntry();
        e.packageName = pname;
        e.weight = weight;
        e.allowedLocales = allow;
        e.blockedLocales = block;
        AdConfig c = new AdConfig("{\"pname\":\"" + pname + "\"}");
        c.parse();
        c.getSettings().allowedLocales = allow;
        c.getSettings().blockedLocales = block;
        app.pushAds.add(e);
        app.pushItems.add(c.getSettings());
    }

    /**
     * Registers p with the shadow package manager and names the Play Store package as its
     * installer. Under the class's REALISTIC installer mode, the package then counts as a store
     * install.
     */
    private static void install(String p) {
        PackageInfo info = new PackageInfo();
        info.packageName = p;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(p, "com.android.vending");
    }

    /**
     * Joins each full-screen entry and the item at the same index as "entry=item" package names,
     * so a filter that drops only one half of a pair shows as a mismatch.
     */
    private List<String> pairs() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < app.fullScreenAds.size(); i++)
            out.add(((AdEntry) app.fullScreenAds.get(i)).packageName + "=" + ((AdItem) app.fullScreenItems.get(i)).packageName);
        return out;
    }

    @Test
    public void weightedPicksNeverTakeAZeroWeight() throws Exception {
        // admob and appflood weigh 0 and "many" is not a number. That leaves inmobi as the only
        // banner network and chartboost as the only full-screen network that can be picked.
        params("banner_ctrl", "admob=0;inmobi=5;self=many", "ngs_ctrl", "appflood=0;chartboost=3", "ad_ids", "inmobi_full=i");
        splash("{\"file\":\"a\",\"weight\":0}", "{\"pname\":\"a\",\"img\":\"http://h/a.png\"}");
        splash("{\"file\":\"b\",\"weight\":4}", "{\"pname\":\"b\",\"img\":\"http://h/b.png\"}");
        push("a", 0, "", "");
        push("b", 4, "", "");
        // Twenty rounds make it unlikely that a zero-weight pick slips through. With b at weight 4
        // and a at 0, every draw must land on b.
        for (int i = 0; i < 20; i++) {
            assertEquals("inmobi", app.pickBannerNetwork());
            assertEquals("chartboost", app.pickFullScreenNetwork());
            assertEquals("b", app.pickFullScreenItem().packageName);
            assertEquals("b", app.pickPushItem().packageName);
        }
        // After the picks, Constant.bannerList and Constant.gameAdList hold the parsed lists,
        // which are read back here as network names.
        List<String> banners = new ArrayList<>(), games = new ArrayList<>();
        for (AdEntry e : Constant.bannerList) banners.add(e.network);
        for (AdEntry e : Constant.gameAdList) games.add(e.network);
        assertEquals("[inmobi, admob]", banners.toString());// by weight; "many" is no weight
        assertEquals("[chartboost, appflood, inmobi, airpush]", games.toString());// then the networks with ids
        // An empty params object leaves no banner control, so there is nothing to pick and the
        // result is null.
        params();
        assertNull(app.pickBannerNetwork());
    }

    @Test
    public void localeAndInstalledFiltersDropEntryAndItemTogether() throws Exception {
        // Both packages end up installed: com.inst is an item's own package, and com.filtered is
        // named in another item's filters.
        install("com.inst");
        install("com.filtered");
        // Under the test locale (Robolectric defaults to en_US), the expected survivors show these
        // rules. An allow list without the locale drops fr, and a block list drops blocked even
        // when written in lower case. An installed own package drops com.inst. Any installed
        // filter drops dropped, while empty or uninstalled filters keep kept1. kept2 stays even
        // though en_US is in both of its lists.
        splash("{\"file\":\"x\",\"weight\":1,\"allow_locales\":\"fr_FR\"}", "{\"pname\":\"fr\",\"img\":\"i\"}");
        splash("{\"file\":\"x\",\"weight\":1,\"block_locales\":\"de_DE,en_us\"}", "{\"pname\":\"blocked\",\"img\":\"i\"}");
        splash("{\"file\":\"x\",\"weight\":1}", "{\"pname\":\"com.inst\",\"img\":\"i\"}");
        splash("{\"file\":\"x\",\"weight\":1}", "{\"pname\":\"kept1\",\"img\":\"i\",\"filters\":[\"\",\"com.other\"]}");
        splash("{\"file\":\"x\",\"weight\":1}", "{\"pname\":\"dropped\",\"img\":\"i\",\"filters\":[\"com.other\",\"com.filtered\"]}");
        splash("{\"file\":\"x\",\"weight\":1,\"allow_locales\":\"de_DE,en_US\",\"block_locales\":\"en_US\"}", "{\"pname\":\"kept2\",\"img\":\"i\"}");
        // One pick runs the filters; the return value is ignored and only what is left in the two
        // lists is checked.
        app.pickFullScreenItem();
        assertEquals("[kept1=kept1, kept2=kept2]", pairs().toString());
        // fr is dropped by its allow list and com.inst because it is installed, while kept blocks
        // only de_DE.
        push("fr", 1, "fr_FR", "");
        push("com.inst", 1, "", "");
        push("kept", 1, "", "de_DE");
        app.pickPushItem();
        assertEquals(1, app.pushAds.size());
        assertEquals("kept", ((AdvertSettings) app.pushItems.get(0)).packageName);
    }

    @Test
    public void tagWeightsMultiplyTheConfiguredWeightOnceAndKeepThePairs() {
        // Tags match after trimming and regardless of case, so " b" matches "b" and "a" matches
        // "A".
        Constant.TAG = new String[] {"a", " b"};
        splash("{\"file\":\"x\",\"weight\":2}", "{\"pname\":\"none\",\"img\":\"i\",\"tag\":\"c\"}");
        splash("{\"file\":\"x\",\"weight\":1}", "{\"pname\":\"both\",\"img\":\"i\",\"tag\":\"A,b\"}");
        splash("{\"file\":\"x\",\"weight\":1}", "{\"img\": ");// an item file that does not parse
        // Trace: both matches two tags and goes from weight 1 to 3, none has only tag c and keeps
        // 2, and the unparsed item's entry keeps 1. Three calls still give these values, so the
        // multiplier applies once. The lists come back ordered by weight, highest first, with each
        // pair still matched.
        for (int i = 0; i < 3; i++) app.applyTagWeights();
        List<Integer> weights = new ArrayList<>();
        for (Object e : app.fullScreenAds) weights.add(((AdEntry) e).weight);
        assertEquals("[3, 2, 1]", weights.toString());
        assertEquals("[both=both, none=none, =]", pairs().toString());
    }

    @Test
    public void rotationsWrapAroundToAdmobAndToTheOwnAd() {
        // SDK keeps its rotation state in static fields, so the activity, the banner layer and the
        // index are all set by hand here.
        Activity activity = Robolectric.setupActivity(Activity.class);
        SDK.SDKActivity = activity;
        SDK.adView = new RelativeLayout(activity);
        AdEntry inmobi = new AdEntry();
        inmobi.network = "inmobi";
        Constant.bannerList = Arrays.asList(inmobi);
        // Trace with one listed network: at index 0 inmobi's banner is shown and the index moves
        // to 1. At index 1, past the end of the list, AdMob's AdView is shown and the index goes
        // back to 0.
        SDK.defalutBanner = 0;
        SDK.defalutBanner();
        assertEquals(1, SDK.defalutBanner);
        assertTrue(SDK.adView.getChildAt(0) == SDK.banner_IM.getParent());
        SDK.defalutBanner();// past the end: admob, and from the start again
        assertEquals(0, SDK.defalutBanner);
        assertTrue(SDK.adView.getChildAt(0) instanceof com.google.ads.AdView);
        Constant.gameAdList = Arrays.asList(new AdEntry());
        Constant.gameAdList.get(0).network = "admob";
        // Game-ad trace with admob as the only entry: from index 1, past the end, the own ad
        // "self" is chosen and the index becomes 0. The next call takes admob and moves the index
        // to 1.
        SDK.defualtGameAd = 1;
        SDK.defualtGameAd(activity);
        assertEquals("self 0", SDK.gameAdAction + " " + SDK.defualtGameAd);
        SDK.defualtGameAd(activity);
        assertEquals("admob 1", SDK.gameAdAction + " " + SDK.defualtGameAd);
    }

    @Test
    public void bannerWaitsForTheAdDelayAndStandsWhereTheTypeSays() throws Exception {
        // self is the only banner network, with weight 1.
        params("banner_ctrl", "self=1");
        Activity activity = Robolectric.setupActivity(Activity.class);
        SDK.SDKActivity = activity;
        // RIGHT_TOP is expected to become ALIGN_PARENT_RIGHT and ALIGN_PARENT_TOP rules on the
        // banner's layout params.
        SDK.adRequestBanner(activity, AdBannerType.RIGHT_TOP, true);
        assertEquals(RelativeLayout.TRUE, SDK.adViewParams.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, SDK.adViewParams.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        new AppStorage(app).getUdid();// the install time: now
        // With a one-hour delay counted from an install recorded just now, the banner must not
        // show and the banner layer stays empty.
        Constant.ad_delay = 3600000;
        SDK.adViewBanner(activity);
        assertFalse(Constant.isShowing_banner);
        assertEquals(0, SDK.adView.getChildCount());
        Constant.ad_delay = 0;
        // The short sleep makes the time since install greater than zero before the banner is
        // asked for again with no delay.
        Thread.sleep(2);
        SDK.adViewBanner(activity);
        assertTrue(Constant.isShowing_banner);
    }

    @Test
    public void parsersReadEmptyAndBadTextAsNothing() {
        // Null and empty text give an empty map. In "a=1; b = x=y ;junk;=3;" keys and values are
        // trimmed and a value keeps any later "=". Pieces with no "=" or with an empty key are
        // dropped.
        assertTrue(ConfigParser.parse(null).isEmpty());
        assertTrue(ConfigParser.parse("").isEmpty());
        assertEquals("{a=1, b=x=y}", ConfigParser.parse("a=1; b = x=y ;junk;=3;").toString());
        AdConfigParser ads = new AdConfigParser();
        // AdConfigParser returns null, not an empty list, for empty or null text.
        assertNull(ads.parseAds(""));
        assertNull(ads.parseBanners(null));
        // Only self=2 gives an entry: "ten" is not a number and airpush has no "=".
        List<AdEntry> list = ads.parseBanners("admob=ten;self=2;airpush");
        assertEquals("1 self 2", list.size() + " " + list.get(0).network + " " + list.get(0).weight);
        // Text that is not JSON leaves every reader empty instead of throwing. The result is no
        // push or splash items, settings with a null package and no more-apps items.
        RemoteConfig config = new RemoteConfig("not json");
        config.parse();
        assertTrue(config.getPushItems().isEmpty() && config.getSplashItems().isEmpty());
        AdConfig push = new AdConfig("{");
        push.parse();
        assertNull(push.getSettings().packageName);
        MoreAppsParser more = new MoreAppsParser("[");
        more.parse();
        assertTrue(more.getItems().isEmpty());
    }
}
