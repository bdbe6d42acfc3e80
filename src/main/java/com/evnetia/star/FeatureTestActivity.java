/*
 * Test screen whose buttons, wired by android:onClick in the test_feature layout, each make one
 * SDK call: the two exit dialog styles, three share calls and the own banner. All three shares get
 * the same store link built from this app's package.
 */
package com.evnetia.star;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evnetia.star.ads.AdBannerType;
import com.evnetia.star.util.ResourceHelper;

/**
 * The SDK's feature screen (layout test_feature): its buttons call, through android:onClick, the
 * two exit dialogs and the SDK calls that the game itself never makes.
 */
public class FeatureTestActivity extends Activity {
    /**
     * Fixed sample values, passed as text to both score shares.
     */
    private static final String SCORE = "1200";
    private static final String LEVEL = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayout(this, "test_feature"));
    }

    /**
     * Built from the running app's own package, so each share points at the store page of whatever
     * app hosts this screen.
     */
    private String link() {
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    /**
     * android:onClick needs a public void method taking a View, even though the View goes unused.
     */
    public void exitPortrait(View v) {
        SDK.exit(this, ExitStyle.portrait, new ProcessExitListener(this), null, true, true, null);
    }

    public void exitBanner(View v) {
        SDK.exit(this, ExitStyle.banner, new ProcessExitListener(this), null, true, true, null);
    }

    public void shareGame(View v) {
        SDK.shareGame(this, link());
    }

    public void shareScore(View v) {
        SDK.shareScore(this, SCORE, link());
    }

    public void shareScoreInLevel(View v) {
        SDK.shareScoreInLevel(this, SCORE, LEVEL, link());
    }

    public void ownBanner(View v) {
        SDK.onCreate(this, true, AdBannerType.CENTER_BOTTOM);
    }
}
