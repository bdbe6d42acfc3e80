/*
 * Plays matches through Phone as a player would: each test taps through the menu and diff screens
 * to the game screen, swaps in a recording SDK, and checks the static game state in first (ball,
 * paddle and puck arrays, timers, flags) against what show prints and what the screen draws. That
 * state is static and outlives each Phone, so open resets the options and counters before every
 * test and close backs out of every activity after it. Phone drives time, so waits are counted in
 * phone milliseconds.
 */
package com.evnetia.airhockeyfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.view.View;

import anywheresoftware.b4a.BA;

import com.evnetia.start.Phone;
import com.evnetia.start.Session;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The match as a user plays it from the menu: menu, diff, then the game screen (360 x 640 px). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class MatchTest {
    private Phone phone;
    /**
     * Set by toMatch once the game screen is in front, so only calls made after that are recorded.
     */
    private Recorder sdk;

    /** The SDK as the game screen calls it, noting the pause hook and the game ad. */
    static class Recorder extends com.evnetia.SDKlib {
        /**
         * Hook names in call order.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void gamePause1(BA ba) {
            // Recorded before delegating, so the game still gets the SDK's own behaviour.
            calls.add("pause");
            super.gamePause1(ba);
        }

        @Override
        public void showGameAd1(BA ba) {
            calls.add("ad");
            super.showGameAd1(ba);
        }
    }

    @Before
    public void open() throws Exception {
        // A new Phone per test starts the app at its launcher activity.
        phone = new Phone();
        main._ismuted = false;
        main._vrbenabled = true;
        // Option 1 everywhere unless a test sets its own before play.
        main._firstoption = main._secondoption = main._thirdoption = main._fourthoption = 1;
        // These statics carry over from earlier tests, so each test starts them at zero.
        first._pauseadcounter = first._resultadcounter = first._pendingresult = first._goaltimer = 0;
        first._goalvisible = false;
    }

    @After
    public void close() throws Exception {
        phone.close();
    }

    /** Menu button (players), diff's mode and strategy buttons: the game screen, not yet started. */
    private void toMatch(String players, String mode, String strategy) throws Exception {
        // Each tap settles, so the next button is looked up on the screen the previous tap opened.
        for (String b : new String[] {players, mode, strategy}) phone.run("tap " + b);
        phone.idle(200);
        // The SDK field is replaced only once the game screen exists.
        assertTrue(phone.front() instanceof first);
        sdk = new Recorder();
        ((first) phone.front()).sdk = sdk;
    }

    private void play(String players, String mode, String strategy) throws Exception {
        toMatch(players, mode, strategy);
        phone.run("tap button5");
        // Game.state reads index 7 above zero as over, so zero means play has begun.
        await(() -> first._ballstate[7] == 0);
    }

    private void await(BooleanSupplier c) throws Exception {
        // Polls every 10 ms of phone time for up to 400 tries, about 4 s, and then asserts, so a
        // timeout fails with the condition still false.
        for (int t = 0; t < 400 && !c.getAsBoolean(); t++) phone.idle(10);
        assertTrue(c.getAsBoolean());
    }

    private String state() {
        String s = phone.show();
        // show prints the match line after the views, so everything before it is dropped.
        return s.substring(s.indexOf("match: "));
    }

    @Test
    public void startButtonBeginsMatchWithPaddlesAtStartPuckInMiddleAndNil() throws Exception {
        toMatch("button2", "button1", "button3");
        assertEquals("match: lower 0 : upper 0, over\n", state());
        phone.run("tap button5");
        await(() -> first._ballstate[7] == 0);
        // The start button is no longer visible once play begins.
        assertNull(phone.find("button5"));
        phone.idle(100);
        assertEquals("match: lower 0 : upper 0, running\n", state());
        // two players and no finger: nothing moves
        assertEquals("[144.0, 476.0, 0.0, 144.0, 72.0]", Arrays.toString(Arrays.copyOf(first._paddlestate, 5)));
        assertEquals("[162.0, 289.0, 0.0, 0.0]", Arrays.toString(Arrays.copyOf(first._puckstate, 4)));
    }

    @Test
    public void fingerAnywhereSteersLowerPaddleInItsHalfWhileComputerStrikes() throws Exception {
        play("button1", "button1", "button3");
        // One finger near the top right steers the lower paddle, which ends at 266,307, held
        // inside its half.
        phone.run("touch 330 60");
        await(() -> first._paddlestate[0] == 266 && first._paddlestate[1] == 307);
        // the resting puck lies in the computer's half: it charges and strikes it
        await(() -> first._puckstate[3] > 0);
        Vibrator v = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        // Waits until a 100 ms vibration has been requested.
        await(() -> Shadows.shadowOf(v).getMilliseconds() == 100);
    }

    @Test
    public void goalsCountEachWayWithBannerThenPuckOnConcedingSideAndSeventhEndsMatch() throws Exception {
        play("button2", "button1", "button3");
        // the upper player strikes straight down; the lower paddle stands aside
        phone.run("touch 60 520 180 197");
        // The second touch moves only the upper finger down, from y 197 to 260, striking the puck.
        phone.idle(300);
        phone.run("touch 60 520 180 260");
        await(() -> first._goalvisible);
        assertEquals("match: lower 0 : upper 1, goal\n", state());
        // After the goal the puck waits at y 343, below its starting 289, on the side that
        // conceded.
        assertEquals(343, first._puckstate[1], 0);
        await(() -> phone.find("imageview5") != null);
        // While the goal banner shows, the pause button and back open no pause menu and call no
        // SDK hook.
        phone.run("tap button1");
        phone.run("back");
        assertNull(phone.find("button2"));
        assertTrue(sdk.calls.isEmpty());
        // The banner is still up after 1.5 s and clears later.
        phone.idle(1500);
        assertTrue(first._goalvisible);
        await(() -> !first._goalvisible);
        assertNull(phone.find("imageview5"));
        // the lower player strikes straight up for its seventh goal; the upper paddle stands aside
        first._ballstate[9] = 6;
        phone.run("touch 180 470 300 60");
        phone.idle(300);
        phone.run("touch 180 410 300 60");
        // The result screen is recognised by button4 appearing.
        await(() -> phone.find("button4") != null);
        assertEquals("match: lower 7 : upper 1, over\n", state());
        assertNotNull(phone.find("button3"));
        assertNull(phone.find("button2"));
        // The result image is expected at 180 px, half of the 360 px screen.
        assertEquals(180, phone.find("imageview6").getWidth());
    }

    @Test
    public void timedModeShowsNinetyCountsDownAndTwoFingersSteerBothPaddles() throws Exception {
        toMatch("button2", "button2", "button3");
        assertNotNull(phone.find("imageview3"));
        // Before the start the shown time is the full 90; Game.state prints _timeleft divided by
        // 10.
        assertEquals(90, first._lastshowntime);
        phone.run("tap button5");
        await(() -> first._ballstate[7] == 0);
        phone.run("touch 60 520 300 100");
        await(() -> first._paddlestate[0] == 24 && first._paddlestate[1] == 484
                && first._paddlestate[3] == 264 && first._paddlestate[4] == 64);
        phone.idle(1000);
        // One second of phone time leaves the counter between 851 and 899, so the shown time is 85
        // to 89 and follows the counter.
        assertTrue(first._timeleft < 900 && first._timeleft > 850);
        assertEquals(first._timeleft / 10, first._lastshowntime);
        first._ballstate[9] = 1;
        // A 1:0 score with 3 left ends the match on time; 3 / 10 shows as 0.
        first._timeleft = 3;
        await(() -> phone.find("button4") != null);
        assertEquals(180, phone.find("imageview6").getWidth());
        assertEquals("match: lower 1 : upper 0, time left 0, over\n", state());
    }

    @Test
    public void pauseResumeRestartAndQuitWithGameAdEverySecondPause() throws Exception {
        play("button2", "button1", "button3");
        // Two lower goals, so the score lines below show that resuming keeps the score.
        first._ballstate[9] = 2;
        phone.run("tap button1");
        assertFalse(first._gamerunning);
        for (String b : new String[] {"button2", "button3", "button4"}) assertNotNull(phone.find(b));
        phone.run("tap button2");
        assertEquals("match: lower 2 : upper 0, running\n", state());
        phone.run("back");
        assertEquals("match: lower 2 : upper 0, paused\n", state());
        assertEquals(Arrays.asList("pause", "ad"), sdk.calls);
        phone.run("back");
        assertTrue(first._gamerunning);
        phone.run("tap button1");
        assertEquals(Arrays.asList("pause", "ad", "pause"), sdk.calls);
        phone.run("tap button3");
        // Restart sets the lower score back to 0 and play runs again.
        await(() -> first._ballstate[9] == 0);
        assertEquals("match: lower 0 : upper 0, running\n", state());
        phone.run("tap button1");
        phone.run("tap button4");
        // Quit returns to the menu activity, main.
        assertTrue(phone.front() instanceof main);
    }

    /**
     * Decodes a bundled asset and reads one of its pixels for comparison with the drawn screen.
     */
    private static int pixel(String asset, int x, int y) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            return BitmapFactory.decodeStream(in).getPixel(x, y);
        }
    }

    private static void assertColor(int expected, int actual) {
        // Compares the low three bytes, blue, green and red, allowing a difference of 8 in each
        // and ignoring alpha.
        for (int shift = 0; shift < 24; shift += 8)
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) <= 8);
    }

    @Test
    public void screenDrawsChosenTablePaddlesAndPuckAtTheirPlacesAndScoreDigits() throws Exception {
        // Options other than the 1 that open sets, so the checks below tell the chosen assets
        // apart from the defaults.
        main._firstoption = 2;
        main._secondoption = 3;
        main._thirdoption = 4;
        main._fourthoption = 3;
        play("button2", "button1", "button3");
        phone.idle(100);
        View screen = phone.front().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(b));
        // The puck's stored corner 162,289 plus 18 gives its centre 180,307; the paddles' corners
        // 144,476 and 144,72 plus 36 give 180,512 and 180,108.
        assertColor(pixel("game 2.jpg", 5, 350), b.getPixel(8, 620));
        assertColor(pixel("s3.png", 16, 16), b.getPixel(180, 307));
        assertColor(pixel("p3.png", 32, 32), b.getPixel(180, 512));
        assertColor(pixel("p4.png", 32, 32), b.getPixel(180, 108));
        // The score digits are the background bitmaps of two image views; the upper one is 40 px
        // wide.
        Bitmap upper = ((BitmapDrawable) phone.find("imageview1").getBackground()).getBitmap();
        assertEquals(40, upper.getWidth());
        assertColor(pixel("nb4.png", 10, 15), upper.getPixel(10, 15));
        assertColor(pixel("nb3.png", 10, 15), ((BitmapDrawable) phone.find("imageview2").getBackground()).getBitmap().getPixel(10, 15));
    }
}
