package com.evnetia.airhockeyfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evnetia.start.Phone;
import com.evnetia.start.Session;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules updatepuck and the clock tick rest on, on a started one-player match (360 x 640 px) whose
 * game thread is stopped, so each step runs on the test thread: limits 21..338 x 44..576, half line 307,
 * paddle 72 px, puck 36 px, hit power 3, maximum speed 14, friction 0.1 a step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class PuckRulesTest {
    private Phone phone;

    @Before
    public void open() throws Exception {
        phone = new Phone();
        main._ismuted = false;
        main._vrbenabled = true;
        // Resets the match counters before the match is started.
        first._pauseadcounter = first._resultadcounter = first._pendingresult = first._goaltimer = 0;
        first._goalvisible = false;
        // One player, then diff's buttons: the same taps as the menu tests use.
        for (String b : new String[] {"button1", "button1", "button3"}) phone.run("tap " + b);
        phone.idle(200);
        phone.run("tap button5");
        for (int t = 0; t < 300 && first._ballstate[7] != 0; t++) phone.idle(10);
        assertEquals(0, first._ballstate[7]);
        // Stops the game loop and waits for its thread, so the steps below cannot race with it.
        first._looprunning = false;
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().equals("Threading DoProcess_1")) t.join(2000);
    }

    @After
    public void close() throws Exception {
        phone.close();
    }

    /** Paddles standing at these top-left corners, the puck at (x, y) with this heading and speed. */
    private static void table(float lx, float ly, float ux, float uy, float x, float y, float heading, float speed) {
        float[] p = first._paddlestate;
        // [6] and [7] hold the computer's heading and power; both zeroed.
        p[0] = lx; p[1] = ly; p[3] = ux; p[4] = uy; p[6] = 0; p[7] = 0;
        int[] b = first._ballstate;
        // The finger targets are the paddle centres, corner + 36, so no paddle moves unless a test
        // changes them.
        b[0] = (int) lx + 36; b[1] = (int) ly + 36; b[12] = (int) ux + 36; b[13] = (int) uy + 36;
        // [7] at 0 keeps the match running.
        b[5] = b[7] = b[10] = b[11] = 0;
        first._goalvisible = false;
        first._puckstate[0] = x; first._puckstate[1] = y; first._puckstate[2] = heading; first._puckstate[3] = speed;
    }

    /** Heading from a vector on the screen: 0 up, growing clockwise. */
    private static double heading(double dx, double dy) {
        // Screen y grows downward, hence -dy: (0, -1) gives 0, (1, 0) gives 90, (0, 1) gives 180.
        return (Math.toDegrees(Math.atan2(dx, -dy)) + 360) % 360;
    }

    @Test
    public void wallsReflectThePuckAndPushItOutAlongItsNewHeading() throws Exception {
        main._lastaction = 2;
        // down-left into the left strip: mirrored sideways
        table(144, 476, 144, 72, 22, 300, 240, 5);
        first._updatepuck();
        // Mirrored sideways: 360 - 240 = 120, and the puck is pushed back inside x 21..28.
        assertEquals(120, first._puckstate[2], 0);
        assertTrue(first._puckstate[0] >= 21 && first._puckstate[0] < 28);
        // up-left into the top wall beside the goal: mirrored up and down
        table(144, 476, 144, 72, 60, 46, 330, 5);
        first._updatepuck();
        // Mirrored up and down: 180 - 330 = -150, that is 210; the speed loses 0.1 to friction, 5
        // to 4.9.
        assertEquals(210, first._puckstate[2], 0);
        assertTrue(first._puckstate[1] >= 44 && first._puckstate[1] < 51);
        assertEquals(4.9, first._puckstate[3], 1e-4);
    }

    @Test
    public void paddlesMoveHalfAPaddleAStepAndStayInTheirHalves() throws Exception {
        main._lastaction = 2;
        table(144, 476, 144, 72, 300, 150, 0, 0);
        // Lower target (330, 60), upper target (30, 600): both far beyond what each half allows.
        first._ballstate[0] = 330; first._ballstate[1] = 60;
        first._ballstate[12] = 30; first._ballstate[13] = 600;
        first._updatepuck();
        // One step moves each paddle 36 px on each axis: (144 + 36, 476 - 36) and (144 - 36, 72 +
        // 36).
        assertEquals("[180.0, 440.0, 0.0, 108.0, 108.0]", Arrays.toString(Arrays.copyOf(first._paddlestate, 5)));
        for (int k = 0; k < 10; k++) first._updatepuck();
        assertEquals("[266.0, 307.0, 0.0, 21.0, 235.0]", Arrays.toString(Arrays.copyOf(first._paddlestate, 5)));
    }

    @Test
    public void paddleSendsPuckAlongCentreLineAtRuleSpeedCapped() throws Exception {
        main._lastaction = 1;
        main._startside = 1;
        // lower paddle centre (180, 436), puck centre 30 right and 40 up: finger travel 100 a tick
        table(144, 400, 144, 72, 192, 378, 0, 0);
        first._movedelta = 100;
        first._updatepuck();
        assertEquals(heading(30, -40), first._puckstate[2], 1e-3);
        // Finger travel 100 is capped at the maximum 14, less 0.1 friction.
        assertEquals(14 - 0.1, first._puckstate[3], 1e-4);
        table(144, 400, 144, 72, 192, 378, 0, 0);
        first._movedelta = 5;
        first._updatepuck();
        // Slow finger travel gives the hit power 3.
        assertEquals(3 - 0.1, first._puckstate[3], 1e-4);
        main._startside = 3;
        table(144, 400, 144, 72, 192, 378, 0, 0);
        first._movedelta = 100;
        first._updatepuck();
        // Strategy 3 raises the cap by a fifth: 14 x 1.2 = 16.8.
        assertEquals(14 * 1.2 - 0.1, first._puckstate[3], 1e-4);
        // the computer strikes from above at three times its power, aimed 5 px toward the nearer side
        main._startside = 1;
        // Computer centre (180, 186), puck centre (180, 218): 32 px straight below.
        table(144, 476, 144, 150, 162, 200, 0, 0);
        first._updatepuck();
        assertEquals(heading(-5, 32), first._puckstate[2], 1e-3);
        // Three times the hit power 3 gives 9, less friction.
        assertEquals(9 - 0.1, first._puckstate[3], 1e-4);
    }

    @Test
    public void goalsCountEachWayAndPuckRestartsOnTheConcedingSide() throws Exception {
        main._lastaction = 2;
        // A moving puck above the top goal line scores for the lower player, counted in [9]; [8]
        // counts the upper.
        table(100, 500, 200, 100, 162, -33, 0, 5);
        first._updatepuck();
        assertEquals("[0, 1]", Arrays.toString(new int[] {first._ballstate[8], first._ballstate[9]}));
        assertTrue(first._goalvisible && first._goalforplayer && !first._gamerunning);
        assertEquals("[144.0, 476.0, 0.0, 144.0, 72.0]", Arrays.toString(Arrays.copyOf(first._paddlestate, 5)));
        // Paddles back at the start; the puck at y 235, in the upper half that conceded, at rest.
        assertEquals("[162.0, 235.0]", Arrays.toString(Arrays.copyOf(first._puckstate, 2)));
        assertEquals(0, first._puckstate[3], 0);
        table(144, 476, 144, 72, 162, 638, 180, 5);
        first._updatepuck();
        assertEquals("[1, 1]", Arrays.toString(new int[] {first._ballstate[8], first._ballstate[9]}));
        assertFalse(first._goalforplayer);
        // A goal at the bottom puts the puck at y 343 in the lower half.
        assertEquals("[162.0, 343.0]", Arrays.toString(Arrays.copyOf(first._puckstate, 2)));
        // a puck come to rest beyond a goal line counts too
        table(144, 476, 144, 72, 162, 5, 0, 0);
        first._updatepuck();
        table(144, 476, 144, 72, 162, 590, 0, 0);
        first._updatepuck();
        assertEquals("[2, 2]", Arrays.toString(new int[] {first._ballstate[8], first._ballstate[9]}));
        // the seventh ends the match: no banner, no new puck, the win for the result panel
        first._ballstate[9] = 6;
        table(144, 476, 144, 72, 162, -33, 0, 5);
        first._updatepuck();
        assertEquals(1, first._ballstate[7]);
        // Result 3 is the lower player's win; the timed test shows 4 for a tie.
        assertEquals(3, first._pendingresult);
        assertFalse(first._goalvisible);
        // The puck stays beyond the line, no new one is placed.
        assertTrue(first._puckstate[1] < -36);
    }

    @Test
    public void computerHeadsByItsStrategy() throws Exception {
        main._lastaction = 1;
        // computer centre (236, 156); puck centre (118, 218) moving; lower paddle guarding its goal
        float[] expected = new float[4];
        // Computer centre (236, 156), puck centre (118, 218). 54 = 36 + 18, the two radii.
        // Strategy 1 heads for (180, 44); strategy 2 for the point 54 px past the puck on the line
        // from (180, 576); strategy 3 on the line from (21, 441.5), midway down the lower half's
        // left wall.
        double c2 = Math.hypot(62, 358), c3 = Math.hypot(97, 223.5);
        expected[1] = (float) heading(180 - 236, 44 - 156);
        expected[2] = (float) heading(118 - 62 / c2 * 54 - 236, 218 - 358 / c2 * 54 - 156);
        expected[3] = (float) heading(118 + 97 / c3 * 54 - 236, 218 - 223.5 / c3 * 54 - 156);
        for (int side = 1; side <= 3; side++) {
            main._startside = side;
            table(144, 476, 200, 120, 100, 200, 90, 5);
            first._updatepuck();
            assertEquals("strategy " + side, expected[side], first._paddlestate[6], 1e-2);
            assertEquals(3, first._paddlestate[7], 0);
        }
        // strategy 1 on its goal line crawls toward the puck at half power
        main._startside = 1;
        table(144, 476, 200, 44, 100, 200, 90, 5);
        first._updatepuck();
        // Heading 270 is left, toward the puck; half of power 3 is 1.5.
        assertEquals("[270.0, 1.5]", Arrays.toString(Arrays.copyOfRange(first._paddlestate, 6, 8)));
        // a puck resting in its half is charged at twice its power, aimed 5 px toward the nearer side
        table(144, 476, 200, 120, 100, 200, 0, 0);
        first._updatepuck();
        assertEquals(heading(118 - 5 - 236, 218 - 156), first._paddlestate[6], 1e-2);
        assertEquals(6, first._paddlestate[7], 0);
    }

    @Test
    public void timedEndGoesToTheLowerPlayerOnlyWithTheHigherScore() throws Exception {
        main._startmode = 2;
        // Timed mode with one tenth left: a single tick ends the match.
        first._gamerunning = true;
        table(144, 476, 144, 72, 162, 289, 0, 0);
        first._ballstate[8] = first._ballstate[9] = 2;
        first._timeleft = 1;
        first._timer1_tick();
        assertEquals(0, first._timeleft);
        assertEquals(1, first._ballstate[7]);
        // A 2 : 2 tie gives result 4.
        assertEquals(4, first._pendingresult);
        table(144, 476, 144, 72, 162, 289, 0, 0);
        first._ballstate[9] = 3;
        first._timeleft = 1;
        first._timer1_tick();
        // Lower 3 against upper 2 gives result 3.
        assertEquals(3, first._pendingresult);
    }

    @Test
    public void everySecondResultShowsTheGameAdATickBeforeItsPanel() throws Exception {
        MatchTest.Recorder sdk = new MatchTest.Recorder();
        ((first) phone.front()).sdk = sdk;
        int[] results = {3, 4, 3, 4};
        for (int r = 0; r < results.length; r++) {
            first._pendingresult = results[r];
            first._timer1_tick();
            // On every second result the first tick only shows the ad; the panel follows on the
            // next tick.
            if (r % 2 == 1) {
                assertNull(phone.find("button4"));
                assertEquals(Collections.nCopies((r + 1) / 2, "ad"), sdk.calls);
                first._timer1_tick();
            }
            assertNotNull("result " + (r + 1), phone.find("button4"));
            assertEquals(Collections.nCopies((r + 1) / 2, "ad"), sdk.calls);
            assertEquals(0, first._pendingresult);
        }
    }
}
