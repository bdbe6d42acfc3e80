/*
 * Drives the launcher through a Phone session under Robolectric, tapping named views and checking
 * which activity ends up in front and which static fields of main and first change. Because those
 * fields are static they outlive a test, so start() sets them to known values before every test,
 * and close() ends the session afterwards. tap() sends one "tap name" command per view and
 * requires an empty reply for each. The tests cover where the menu button stands, opening both
 * match kinds, picking table and puck art, the sound switches and the exit dialog.
 */
package com.evnetia.airhockeyfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.evnetia.star.GameApplication;
import com.evnetia.star.moreexchange.MoreGamesActivity;
import com.evnetia.start.Phone;
import com.evnetia.start.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** The launcher and its menus, driven as a user would from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class MenuTest {
    /**
     * A new session per test, made in start() and closed in close().
     */
    private Phone phone;

    @Before
    public void start() throws Exception {
        phone = new Phone();
        main._ismuted = false;
        main._vrbenabled = true;
        main._startmode = 1;
        // The chained assignment sets all four options to 1.
        main._firstoption = main._secondoption = main._thirdoption = main._fourthoption = 1;
    }

    @After
    public void close() throws Exception {
        phone.close();
    }

    private void tap(String... names) throws Exception {
        // Names are tapped in order; the first non-empty reply fails the test, so the later names
        // are never tapped.
        for (String name : names) assertEquals("", phone.run("tap " + name));
    }

    @Test
    public void menuViewsStandWhereTheScriptPutsThem() {
        View play = phone.find("button1");
        // A 183 px button centred on a 360 px width: (360 - 183) / 2 = 177 / 2 = 88 with integer
        // division.
        assertEquals((360 - 183) / 2, play.getLeft());
        // 0.46 * 640 = 294.4, truncated to 294 by the cast.
        assertEquals((int) (0.46 * 640), play.getTop());
        assertEquals(183, play.getWidth());
    }

    @Test
    public void onePlayerThenStrategyOpensTheMatch() throws Exception {
        tap("button1", "button4");
        // Idles so the new activity is in front before it is checked.
        phone.idle(200);
        assertTrue(phone.front() instanceof first);
        assertEquals(1, main._lastaction);
        assertEquals(2, main._startside);
    }

    @Test
    public void twoPlayersOpensTheTwoPlayerMatch() throws Exception {
        tap("button2", "button3");
        phone.idle(200);
        assertTrue(phone.front() instanceof first);
        assertEquals(2, main._lastaction);
    }

    @Test
    public void settingsChooseTableAndPuckThatTheMatchLoads() throws Exception {
        tap("button3", "button2", "button3", "imageview20", "button1", "button4", "button1", "button3");
        phone.idle(200);
        // After this tap sequence the first option reads 2 and the fourth reads 3.
        assertEquals(2, main._firstoption);
        assertEquals(3, main._fourthoption);
        assertSameArt("game 2.jpg", first.mostCurrent.bgBmp.getObject());
        assertSameArt("s3.png", first.mostCurrent.puckBmp.getObject());
    }

    private static void assertSameArt(String asset, Bitmap loaded) throws Exception {
        Bitmap art = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(asset));
        // Each bitmap is sampled at its own centre, so the loaded bitmap need not be the asset's
        // size: a 360 x 640 bitmap is read at (180, 320).
        assertEquals(art.getPixel(art.getWidth() / 2, art.getHeight() / 2), loaded.getPixel(loaded.getWidth() / 2, loaded.getHeight() / 2));
    }

    @Test
    public void soundSwitchSwapsAndTheMatchHonoursIt() throws Exception {
        tap("button1", "button3", "button5");
        assertTrue(first._bgmplayer.getObject().isPlaying());
        phone.idle(100);
        tap("button1", "button4");
        // This tap pair leads back to the main screen.
        assertTrue(phone.front() instanceof main);
        tap("button4");
        // Tapping button4 replaces it with button5.
        assertNull(phone.find("button4"));
        assertNotNull(phone.find("button5"));
        tap("button6");
        assertFalse(main._vrbenabled);
        tap("button1", "button3", "button5");
        // With the switch changed, the music no longer plays in the next match.
        assertFalse(first._bgmplayer.getObject().isPlaying());
    }

    @Test
    public void backOpensTheExitDialogWhoseButtonsDoTheirPart() throws Exception {
        assertEquals("", phone.run("back"));
        // "no" closes the dialog, so its "yes" button is gone.
        tap("no");
        assertNull(phone.find("yes"));
        ((GameApplication) RuntimeEnvironment.getApplication()).setMoreAppsJson(
                "{\"Games\":[{\"action\":\"market://details?id=com.x\",\"icon\":\"\",\"name\":\"X\",\"desc\":\"d\",\"pname\":\"com.x\"}]}");
        phone.run("back");
        // With one game in the more-apps list, "more" opens MoreGamesActivity.
        tap("more");
        assertTrue(phone.front() instanceof MoreGamesActivity);
        phone.run("back");
        // The first back leaves the more-games screen; the second opens the exit dialog again for
        // the "yes" tap.
        phone.run("back");
        tap("yes");
        // "yes" ends the process, which the shadow records for this pid.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
