package com.evnetia.start;

import android.app.Activity;

import com.evnetia.airhockeyfree.first;

/** What the game screen's digit art cannot show a reader: the scores, the clock and the state of play. */
final class Game {
    private Game() {
    }

    static String state(Activity a) {
        // Empty when another screen is in front or the match has not set up its state.
        if (!(a instanceof first) || first._ballstate == null) return "";
        // Checked in this order: a positive index 7 wins over the goal and running flags.
        String play = first._ballstate[7] > 0 ? "over" : first._goalvisible ? "goal" : first._gamerunning ? "running" : "paused";
        // Index 9 prints as lower's score, 8 as upper's. Time left is shown only in start mode 2.
        return "match: lower " + first._ballstate[9] + " : upper " + first._ballstate[8]
                + (com.evnetia.airhockeyfree.main._startmode == 2 ? ", time left " + first._timeleft / 10 : "")
                + ", " + play + "\n";
    }
}
