/*
 * Everything runs on Robolectric's main looper, advanced only by this class. Most commands end in
 * settle, which drains what the app started: in-package activities are opened onto a stack of
 * controllers, other packages' activities go to outside, services are built and run, and finished
 * activities are then unwound from the top. Finger state persists between commands, so one gesture
 * can span several touch lines until a tap, a back or an empty touch lifts it. Lookups and back
 * keys try the latest showing dialog first; touches always go to the front activity.
 */
package com.evnetia.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

/**
 * The phone's part of a run: starts the app and its launcher activity, keeps the stack of the
 * app's activities as the system would (starting what the app asks for, returning when one
 * finishes), runs its services, and turns the launcher's commands into taps, touches, keys and
 * time. Activities started outside the app (store links, shares) are only recorded.
 */
public class Phone {
    /**
     * Installed at start so the app finds the Google services package present; settle answers
     * services addressed to it through gsf instead of building them.
     */
    private static final String GSF = "com.google.android.gsf";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The top is the front activity; controllers are kept so settle and open can drive each one's
     * lifecycle.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Descriptions of activities started in other packages, oldest first, printed by show.
     */
    public final List<String> outside = new ArrayList<>();
    /**
     * Coordinates of the fingers now down as x,y pairs: empty, two values for one finger or four
     * for two.
     */
    private float[] fingers = new float[0];
    /**
     * The down time shared by every event of the current gesture, set when its first finger goes
     * down.
     */
    private long downTime;

    public Phone() throws Exception {
        PackageInfo gsf = new PackageInfo();
        gsf.packageName = GSF;
        // Done before the launcher activity opens, so a package lookup from the app's first screen
        // already finds it.
        shadowOf(app.getPackageManager()).installPackage(gsf);
        // the phone's media framework: every sound file plays for 100 seconds at most
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
        // Opens the activity the package manager names as this app's launcher, then lets 100 ms
        // pass so its first posted work runs.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        idle(100);
    }

    /** Closes the app's activities, as a user backing out of each would. */
    public void close() throws Exception {
        // Finishing the front and settling pops it and resumes the one below, so the loop ends
        // once the stack is empty.
        while (!stack.isEmpty()) {
            front().finish();
            settle();
        }
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * True when no activity is left or the app killed its own process; Session's command loop
     * stops on it.
     */
    public boolean ended() {
        return stack.isEmpty() || ShadowProcess.wasKilled(android.os.Process.myPid());
    }

    /** Runs one command line and returns what it prints. */
    public String run(String line) throws Exception {
        // Splits at the first run of whitespace only, so "push" keeps a JSON payload with spaces
        // as one argument.
        String[] words = line.trim().split("\\s+", 2);
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            // tap and back first lift any fingers still down, so a held gesture never overlaps a
            // click or a key.
            case "tap": lift(); return tap(arg);
            case "touch": touch(arg); break;
            case "back": lift(); back(); break;
            // A non-numeric argument throws NumberFormatException out of run.
            case "wait": idle(Long.parseLong(arg)); break;
            case "show": return show();
            case "shot": shot(arg); break;
            // A name without a dot is taken as a class in the app's package, so "start X" opens
            // the package name followed by ".X".
            case "start": open(new Intent().setClassName(app, arg.contains(".") ? arg : app.getPackageName() + "." + arg)); break;
            case "push": push(arg); break;
            // Returns at once; Mediation.request idles the phone itself, and idle settles after
            // every slice.
            case "mediate": return Mediation.request(front(), arg, this);
            case "": break;
            default: return "unknown command: " + words[0] + "\n";
        }
        // Commands that fall through settle, so whatever they started or finished is applied
        // before the next command.
        settle();
        return "";
    }

    /** Lets MS milliseconds pass: the main looper's clock and the app's own threads alike. */
    public void idle(long ms) throws Exception {
        // Steps in 10 ms slices, sleeping in real time as well as moving the looper clock, so the
        // app's threads and its looper work advance together; it stops early once the app has
        // ended. For example idle(25) runs three slices, 30 ms in all.
        for (long t = 0; t < ms && !ended(); t += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            settle();
        }
        // Runs whatever is now due on the main looper without moving its clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts what the app asked for and drops the activities that finished. */
    void settle() throws Exception {
        // Only an intent with a component in this app's package is opened; implicit ones such as a
        // share chooser or a store link are recorded in outside.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) open(intent);
            else outside.add(describe(intent));
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            // A request addressed to the Google services package gets a registration answer
            // instead of a service.
            if (GSF.equals(intent.getPackage())) {
                gsf(intent);
                continue;
            }
            // Other services are built from their explicit component, so an intent without one
            // throws here; each runs through create and a single start command, and an
            // IntentService is then waited for up to 1000 sleeps of 10 ms.
            Class<? extends Service> serviceClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Service service = Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1).get();
            // an IntentService handles the intent on its own thread and stops itself when done
            for (int t = 0; t < 1000 && service instanceof IntentService && !shadowOf(service).isStoppedBySelf(); t++) Thread.sleep(10);
        }
        // Unwinds as a back stack does: the finished one pauses, the one below restarts, resumes
        // and becomes visible, then the finished one stops and is destroyed; this repeats while
        // each new top is finishing too.
        while (!stack.isEmpty() && front().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            done.pause();
            if (!stack.isEmpty()) stack.peek().restart().resume().visible();
            done.stop().destroy();
        }
    }

    /**
     * Needs an explicit component naming an Activity class; the previous top is paused before and
     * stopped after the new one is set up, in the order the system uses.
     */
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = stack.peek();
        if (previous != null) previous.pause();
        // Robolectric's setup takes the new activity through create, start, postCreate, resume and
        // visible.
        stack.push(Robolectric.buildActivity(c, intent).setup());
        if (previous != null) previous.stop();
        // Runs what the new activity posted while it was set up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the action, the data, any wrapped intent's action, type and text, and the component,
     * so a share chooser reads as the chooser action followed by [android.intent.action.SEND
     * text/plain "…"].
     */
    private static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        String s = intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "");
        if (inner != null) s += " [" + inner.getAction() + " " + inner.getType() + " \"" + inner.getStringExtra(Intent.EXTRA_TEXT) + "\"]";
        if (intent.getComponent() != null) s += " " + intent.getComponent().flattenToShortString();
        return s;
    }

    /**
     * The newest dialog Robolectric saw, but only while it still shows, so a dismissed dialog no
     * longer takes back keys or lookups.
     */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** A view by its Basic4Android name (its tag) or by its id name, in the front dialog first. */
    public View find(String name) {
        // A match in the showing dialog wins; otherwise the front activity's window is searched,
        // and with no activity the result is null.
        Dialog d = dialog();
        View v = d != null ? find(d.getWindow().getDecorView(), name) : null;
        return v != null || front() == null ? v : find(front().getWindow().getDecorView(), name);
    }

    private View find(View v, String name) {
        // A hidden or gone view is skipped with its whole subtree, so nothing under an invisible
        // parent is ever found.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (name.equals(nameOf(v))) return v;
        // Depth first in child order; the first match is returned.
        if (v instanceof ViewGroup g)
            for (int k = 0; k < g.getChildCount(); k++) {
                View f = find(g.getChildAt(k), name);
                if (f != null) return f;
            }
        return null;
    }

    private String nameOf(View v) {
        // A string tag is used before the id, since Basic4Android names its views by tag.
        if (v.getTag() instanceof String s) return s;
        // A view without an id and without a string tag has no name.
        if (v.getId() <= 0) return null;
        try {
            // Only ids from the app's own package give a name; framework ids give none.
            return app.getPackageName().equals(v.getResources().getResourcePackageName(v.getId()))
                    ? v.getResources().getResourceEntryName(v.getId()) : null;
        } catch (RuntimeException e) {
            // An id with no resource entry gives no name instead of failing.
            return null;
        }
    }

    /**
     * Clicks the first visible view of that name, then settles, runs the looper and settles again,
     * so an activity started from work the click posted is opened too.
     */
    private String tap(String name) throws Exception {
        View v = find(name);
        if (v == null) return "no view " + name + "\n";
        v.performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return "";
    }

    /** Moves one or two fingers to the given pixels; no coordinates lifts them. */
    private void touch(String arg) {
        // Coordinates are read as x y pairs; with none, the fingers are lifted.
        String[] coords = arg.isEmpty() ? new String[0] : arg.split("\\s+");
        float[] to = new float[coords.length];
        for (int k = 0; k < coords.length; k++) to[k] = Float.parseFloat(coords[k]);
        // Fingers before and after, e.g. "touch 60 520 300 100" while one finger is down gives had
        // 1 and has 2.
        int had = fingers.length / 2, has = to.length / 2;
        if (has == 0) { lift(); return; }
        // A gesture that starts with no finger down first sends ACTION_DOWN for the first pair and
        // takes a new down time.
        if (had == 0) {
            downTime = SystemClock.uptimeMillis();
            send(MotionEvent.ACTION_DOWN, new float[] {to[0], to[1]});
            had = 1;
        }
        // A second finger arriving goes down as pointer index 1 with both pairs; a second finger
        // leaving goes up as index 1 with the old pairs, so that event still carries both
        // pointers.
        if (has > had) send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to);
        if (has < had) send(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), fingers);
        // Every touch ends in a move to the new positions, which is what steers a held paddle.
        send(MotionEvent.ACTION_MOVE, to);
        fingers = to;
    }

    private void lift() {
        // Two fingers lift in order: pointer 1 goes up with both pairs, then the first finger with
        // ACTION_UP alone.
        if (fingers.length == 4) send(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), fingers);
        if (fingers.length >= 2) send(MotionEvent.ACTION_UP, new float[] {fingers[0], fingers[1]});
        fingers = new float[0];
    }

    /**
     * Builds one event with pointer ids 0 and up in the order of the pairs given, and sends it to
     * the front activity's window, never to a dialog; the event is recycled after dispatch.
     */
    private void send(int action, float[] at) {
        int n = at.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int k = 0; k < n; k++) {
            props[k] = new MotionEvent.PointerProperties();
            props[k].id = k;
            coords[k] = new MotionEvent.PointerCoords();
            coords[k].x = at[2 * k];
            coords[k].y = at[2 * k + 1];
        }
        // All events of a gesture share downTime; the event time is the looper clock's now.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        if (front() != null) front().dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Back goes as a down and up pair to the showing dialog when there is one, otherwise to the
     * front activity, and the looper then runs what they posted.
     */
    private void back() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        Dialog d = dialog();
        if (d != null) {
            d.dispatchKeyEvent(down);
            d.dispatchKeyEvent(up);
        } else if (front() != null) {
            front().dispatchKeyEvent(down);
            front().dispatchKeyEvent(up);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Google services package answers a registration request as GCM would. */
    private void gsf(Intent request) {
        // An UNREGISTER request is answered with the unregistered extra; any other request gets a
        // registration id built from the package name's hash, the same on every run.
        Intent answer = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        if (request.getAction().endsWith("UNREGISTER")) answer.putExtra("unregistered", app.getPackageName());
        else answer.putExtra("registration_id", "phone-" + Integer.toHexString(app.getPackageName().hashCode()));
        deliver(answer);
    }

    /** Delivers a GCM message with this payload to the app, as the phone's GCM service would. */
    private void push(String json) {
        // The JSON goes as the payload extra exactly as given.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("payload", json));
    }

    /**
     * Sent as an ordered broadcast with the app's package as its category; the standard streams
     * are muted only for the send and the looper run, and are restored even when these throw.
     */
    private void deliver(Intent intent) {
        PrintStream out = System.out, err = System.err;
        System.setOut(new PrintStream(OutputStream.nullOutputStream())); // Robolectric prints each ordered broadcast's receivers
        System.setErr(new PrintStream(OutputStream.nullOutputStream()));
        try {
            app.sendOrderedBroadcast(intent.addCategory(app.getPackageName()), null);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
    }

    /**
     * Reports in turn: a killed process, the front activity and its named visible views, the
     * showing dialog's views, the match state, each notification and each outside start.
     */
    public String show() {
        StringBuilder s = new StringBuilder();
        if (ShadowProcess.wasKilled(android.os.Process.myPid())) s.append("app ended (process killed)\n");
        Activity a = front();
        s.append("activity: ").append(a == null ? "none" : a.getClass().getName()).append('\n');
        if (a != null) list(a.getWindow().getDecorView(), s);
        Dialog d = dialog();
        if (d != null) {
            s.append("dialog:\n");
            list(d.getWindow().getDecorView(), s);
        }
        if (a != null) s.append(Game.state(a));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each notification line gives title, text and icon name, the texts of its custom layout
        // when that layout comes from the app's package, and where a tap on it would lead.
        for (Notification n : shadowOf(nm).getAllNotifications())
            s.append("notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" | ")
                    .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append(" icon ").append(entry(n.icon))
                    .append(n.contentView != null && app.getPackageName().equals(app.getResources().getResourcePackageName(n.contentView.getLayoutId()))
                            ? " (layout " + entry(n.contentView.getLayoutId()) + ":" + texts(n.contentView.apply(app, null)) + ")" : "")
                    .append(n.contentIntent != null ? " -> " + describe(shadowOf(n.contentIntent).getSavedIntent()) : "").append('\n');
        for (String o : outside) s.append("started outside: ").append(o).append('\n');
        return s.toString();
    }

    /**
     * Names a resource id, falling back to the number when the id has no entry.
     */
    private String entry(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }

    /** The texts of a notification's own layout, and its images' names with whether they are set. */
    private String texts(View v) {
        String s = v instanceof TextView t ? " \"" + t.getText() + "\"" : "";
        // An image reads as its name with =bitmap when a bitmap was set on it and =resource
        // otherwise.
        if (v instanceof ImageView i) s = " " + nameOf(v) + (i.getDrawable() instanceof BitmapDrawable ? "=bitmap" : "=resource");
        if (v instanceof ViewGroup g)
            for (int k = 0; k < g.getChildCount(); k++) s += texts(g.getChildAt(k));
        return s;
    }

    private void list(View v, StringBuilder s) {
        // As in find, hidden subtrees are left out; an unnamed view prints nothing but its
        // children are still listed.
        if (v.getVisibility() != View.VISIBLE) return;
        String name = nameOf(v);
        if (name != null) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            // One line per named view with class, screen position and size, such as "  name Button
            // at 10,20 90x40".
            s.append("  ").append(name).append(' ').append(v.getClass().getSimpleName()).append(" at ").append(at[0]).append(',')
                    .append(at[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight());
            if (v instanceof TextView t && t.getText().length() > 0) s.append(" \"").append(t.getText()).append('"');
            s.append('\n');
        }
        if (v instanceof ViewGroup g)
            for (int k = 0; k < g.getChildCount(); k++) list(g.getChildAt(k), s);
    }

    /**
     * Draws the front window into a bitmap of its size, at least 1 x 1, draws the showing dialog
     * centred over it, and writes a PNG at quality 100; a front activity is needed.
     */
    private void shot(String file) throws Exception {
        Dialog d = dialog();
        View v = front().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            // Centring offset: a 300 x 200 dialog over a 360 x 640 window is drawn from 30,220.
            c.translate((v.getWidth() - dv.getWidth()) / 2f, (v.getHeight() - dv.getHeight()) / 2f);
            dv.draw(c);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
