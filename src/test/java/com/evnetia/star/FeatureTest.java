/*
 * Drives FeatureTestActivity through the Phone harness with text commands (start, tap, mediate),
 * each expected to answer an empty string when it succeeds. The tests check three things: the
 * share controls send chooser intents with the game's text and store link, the exit controls open
 * confirm dialogs whose yes kills the process, and the mediation banner classes report their
 * outcome and what the SDK's banner layer holds.
 */
package com.evnetia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.evnetia.start.Phone;
import com.evnetia.start.Session;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** The SDK's feature screen, its share calls and exit dialogs, and the mediation banners on its banner layer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class FeatureTest {
    /**
     * A new one is created for each test and closed in close().
     */
    private Phone phone;

    @Before
    public void open() throws Exception {
        // SDK keeps its state in statics, so it is reset to not opened and no banner layer before
        // the activity starts.
        SDK.isOpened = false;
        SDK.adView = null;
        phone = new Phone();
        assertEquals("", phone.run("start com.evnetia.star.FeatureTestActivity"));
    }

    @After
    public void close() throws Exception {
        phone.close();
    }

    private void tap(String... names) throws Exception {
        for (String name : names) assertEquals("", phone.run("tap " + name));
    }

    @Test
    public void sharesOpenTheChooserWithTheirText() throws Exception {
        // Each tap sends one chooser intent, and phone.outside holds them in tap order.
        tap("share_game", "share_score", "share_score_in_level");
        String link = " https://play.google.com/store/apps/details?id=com.evnetia.airhockeyfree";
        assertEquals(List.of(
                "android.intent.action.CHOOSER [android.intent.action.SEND text/plain \"I am playing Air Hockey. Come and play with me!" + link + "\"]",
                "android.intent.action.CHOOSER [android.intent.action.SEND text/plain \"I scored 1200 in Air Hockey. Can you beat me?" + link + "\"]",
                "android.intent.action.CHOOSER [android.intent.action.SEND text/plain \"I scored 1200 at level 3 in Air Hockey. Can you beat me?" + link + "\"]"),
                phone.outside);
    }

    @Test
    public void exitControlsOpenTheExitDialogsWhoseYesEnds() throws Exception {
        // The portrait exit dialog goes away on no. The banner-style dialog shows no wrapper view,
        // and its yes kills this process.
        tap("exit_portrait");
        assertNotNull(phone.find("yes"));
        tap("no");
        assertNull(phone.find("yes"));
        tap("exit_banner");
        assertNull(phone.find("wrapper")); // the banner style: no splash text
        tap("yes");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void ownBannerThenMediationBannersReportTheirOutcomeOnce() throws Exception {
        // Before own_banner runs there is no AdMob banner for the mediation class to work with.
        assertTrue(phone.run("mediate ImBanner").startsWith("mediation: no AdMob banner"));
        tap("own_banner");
        phone.idle(1000);
        // After own_banner, the front activity is the SDK's and its banner layer sits two levels
        // below the decor view. Each mediation class then reports one failure, followed by what
        // the banner layer holds.
        assertSame(phone.front(), SDK.SDKActivity);
        assertSame(phone.front().getWindow().getDecorView(), SDK.adView.getParent().getParent());
        assertEquals("mediation: failed to receive ad\nmediation: the SDK's banner layer holds\n", phone.run("mediate ApBanner"));
        assertEquals("mediation: failed to receive ad\nmediation: the SDK's banner layer holds com.google.ads.AdView\n", phone.run("mediate ImBanner"));
    }
}
