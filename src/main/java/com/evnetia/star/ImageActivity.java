package com.evnetia.star;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The own full-screen ad: shows the cached image named by the extra "name" through ImageOverlayView.
 * The extras "close" and "ok" give the close and action areas as {left, top, right, bottom} on a
 * 320x480 frame, "duration" the seconds before it closes by itself (0 or less: never), "action" the
 * link the action area opens and "pname" the package of a downloaded APK ("autoinstall").
 */
public class ImageActivity extends Activity {
    int[] closeBounds;
    int[] actionBounds;
    String imagePath;
    long duration;
    String action;
    String packageName;
    private ImageOverlayView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("name");
        closeBounds = bounds(intent.getStringArrayExtra("close"));
        actionBounds = bounds(intent.getStringArrayExtra("ok"));
        // Seconds to ms: 5 gives 5000; the long literal keeps large values from overflowing int.
        duration = intent.getIntExtra("duration", 0) * 1000L;
        action = intent.getStringExtra("action");
        packageName = intent.getStringExtra("pname");
        view = new ImageOverlayView(this, this);
        setContentView(view);
        view.scheduleHide();
    }

    @Override
    protected void onDestroy() {
        // Stops the close timer so it does not finish an activity already destroyed.
        view.timer.cancel();
        view.recycleImage();
        super.onDestroy();
    }

    /** Four numbers from the item's text; missing ones stay 0, so an absent area is empty. */
    private static int[] bounds(String[] values) {
        int[] result = new int[4];
        // Only the first four values count: {"10","20","300"} gives {10, 20, 300, 0}.
        for (int i = 0; values != null && i < values.length && i < 4; i++) {
            try {
                // A non-number leaves that slot 0 without dropping the others.
                result[i] = Integer.parseInt(values[i].trim());
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }
}
