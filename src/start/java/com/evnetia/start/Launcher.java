package com.evnetia.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the game as a phone would, under Robolectric. Options: --params FILE, the online
 * parameters (a JSON object) that the Umeng stand-in hands the app; --push-server URL, the push
 * server that the GCM code registers with.
 */
public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) {
        // Options come in pairs. A trailing option without a value is ignored, as is an unknown
        // one.
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--params")) System.setProperty("umeng.online.params", args[i + 1]);
            else if (args[i].equals("--push-server")) System.setProperty("appflood.push.server", args[i + 1]);
        }
        // The properties are set before the run starts.
        Result result = new JUnitCore().run(Session.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        // Exit code is 0 only when every test of Session passed. Failure traces go to stderr.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
