package com.evnetia.start;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One run of the app on the phone, reading the launcher's commands from standard input. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = Session.SCREEN)
public class Session {
    /** A 360 x 640 pixel portrait screen. */
    public static final String SCREEN = "w360dp-h640dp-port-mdpi";

    @Test
    public void run() throws Exception {
        Phone phone = new Phone();
        System.out.println("started: tap NAME | touch X Y [X2 Y2] | touch | back | wait MS | show | shot FILE | start CLASS | push JSON | mediate CLASS");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !phone.ended() && (line = in.readLine()) != null; ) {
            System.out.print("> " + line + "\n" + phone.run(line));
            System.out.flush();
        }
        if (phone.ended()) System.out.println("app ended");
    }
}
