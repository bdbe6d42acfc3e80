package com.evnetia.start;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GetInstallerPackageNameMode;

/** One run of the app on the phone, reading the launcher's commands from standard input. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = Session.SCREEN)
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC) // a missing app has no installer, as on a phone
public class Session {
    /** A 360 x 640 pixel portrait screen. */
    public static final String SCREEN = "w360dp-h640dp-port-mdpi";

    /**
     * A distinct String object, so the identity check in run() matches only this marker and never
     * a typed line with the same text.
     */
    private static final String END = new String("end of input");

    /**
     * Polls instead of blocking, so the phone idles 10 ms at a time and the app's clock keeps
     * running while no line has come.
     */
    private static String next(BlockingQueue<String> lines, Phone phone) throws Exception {
        String line;
        while ((line = lines.poll()) == null) phone.idle(10);
        return line;
    }

    @Test
    public void run() throws Exception {
        Phone phone = new Phone();
        System.out.println("started: tap NAME | touch X Y [X2 Y2] | touch | back | wait MS | show | shot FILE | start CLASS | push JSON | mediate CLASS");
        // Time goes on while a person types: the phone idles until the next line comes.
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.put(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Added after any end of input, including a failed read, so the command loop always
            // stops.
            lines.add(END);
        });
        // A daemon thread, so a readLine still waiting does not keep the JVM alive once the test
        // returns.
        reader.setDaemon(true);
        reader.start();
        // Stops when the app has ended or the input is exhausted, whichever comes first.
        for (String line; !phone.ended() && (line = next(lines, phone)) != END; ) {
            System.out.print("> " + line + "\n" + phone.run(line));
            System.out.flush();
        }
        if (phone.ended()) System.out.println("app ended");
    }
}
