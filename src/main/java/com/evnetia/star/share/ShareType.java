package com.evnetia.star.share;

/** What a share tells; each names its text among the string resources. */
public enum ShareType {
    /** The game alone. */
    Empty("share_content"),
    /** The game and a score. */
    Score("share_content_score"),
    /** The game, a score and the level it was made in. */
    ScoreMode("share_content_score_mode");

    /**
     * Looked up by name only at share time, so a renamed resource fails only when shared.
     */
    final String stringName;

    ShareType(String stringName) {
        this.stringName = stringName;
    }
}
