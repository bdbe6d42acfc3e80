package com.evnetia.star.share;

import android.app.Activity;
import android.content.Intent;

/** Opens the share chooser with a text built from the share strings, the score and the level. */
public class ShareHelper {

    /**
     * The type's string gets the app's name, the score and the level (%1$s, %2$s, %3$s); the
     * caller's text, such as a link, follows it.
     */
    public static void share(Activity activity, String score, String level, ShareType type, String text) {
        // A string name that does not exist gives id 0, and getString throws for it.
        String body = activity.getString(stringId(activity, type.stringName),
                activity.getString(stringId(activity, "app_name")), score, level);
        // A null or empty text adds no trailing space.
        if (text != null && text.length() > 0) {
            body += " " + text;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser lets the player pick the app. Its title is the "share" string.
        activity.startActivity(Intent.createChooser(intent, activity.getString(stringId(activity, "share"))));
    }

    private static int stringId(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "string", activity.getPackageName());
    }
}
