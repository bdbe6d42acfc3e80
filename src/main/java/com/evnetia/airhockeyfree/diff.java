/*
 * Runs the screen where the player picks a match mode and a side before play starts. Android
 * lifecycle callbacks drive a BA event dispatcher. onCreate sets the content view and polls until
 * it has a size, and afterFirstLayout then raises globals, activity_create and activity_resume.
 * Later, onPause and onResume raise the matching events. The handlers at the bottom write the
 * choices into static fields of main, then either relabel button1 and button2 or start first's
 * activity and close this one. The static fields mostCurrent, isFirst and previousOne carry state
 * between instances within one process.
 */
package com.evnetia.airhockeyfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class diff extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static handlers below reach views
	 * and activityBA only through it, so they must run while an instance is current.
	 */
	public static diff mostCurrent;
	/**
	 * Reset in each onCreate and set once the layout has a size; WaitForLayout stops polling as
	 * soon as it is true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, and passed as that
	 * event's argument, so only the first creation sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it, so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Looked up once per instance, on the first key press; null means it has not been looked up
     * yet.
     */
    private Boolean onKeySubExist = null;
     
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The process-wide dispatcher and the device scale are set up once; later instances reuse
        // processBA.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.evnetia.airhockeyfree", "com.evnetia.airhockeyfree.diff");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (diff).");
				p.finish();
			}
		}
        // requestFeature has to be called before setContentView below, or the platform throws.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // No stale activity BA from an earlier instance stays shared until afterFirstLayout makes
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // A view has no size until a layout pass has run, so the size-dependent setup is polled
        // for every 5 ms instead of being done here.
        BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs on BA.handler. While the width is 0 it posts itself again after 5 ms; once a size
	 * exists it pins the layout params to it and runs afterFirstLayout. It stops early if the flag
	 * is already set or no instance is current.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    private void afterFirstLayout() {
        // Another instance may have become current while the poll was waiting, and only the
        // current one is set up.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.evnetia.airhockeyfree", "com.evnetia.airhockeyfree.diff");
        
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Runs main's once-per-process defaults, so main._startmode holds a value before
        // _show_mode reads it.
        initializeProcessGlobals();		
        // The globals event must create the button wrappers before activity_create reaches
        // _show_mode, which sets their text.
        initializeGlobals();
        
        BA.LogInfo("** Activity (diff) Create, isFirst = " + isFirst + " **");
        // isFirst is read before it is cleared, so only the first creation in the process passes
        // true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have left another instance current; resume is raised only for the
		// current one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (diff) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    /**
     * Returns the class that Common.StartActivity needs. Because the method is static, it can be
     * called through a null field, as main does with _diff.
     */
    public static Class<?> getObject() {
		return diff.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// With a keypress handler present, back on API 18 and later is consumed at once and
			// handled later from the message queue. Other keys are handled synchronously and fall
			// through to the default when unhandled.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as handled. Only an explicit false lets back finish the
			// activity, or lets any other key reach super.onKeyDown.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
			
		}
		
	}
	@Override
	public void onNewIntent(Intent intent) {
		// Keeps getIntent returning the latest intent when an existing instance is brought
		// forward.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity stays null until afterFirstLayout has run, so a pause before the first layout
        // raises no event.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (diff) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing tells a user close apart from a pause that the instance survives.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is still null on the first showing, where afterFirstLayout raises
        // activity_resume itself; this branch covers every later resume.
        if (activityBA != null) { 
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
		}
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Drops the event if this instance was paused or replaced before the posted message
			// ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (diff) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        
	}
	private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}


public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button5 = null;
/**
 * _main and _first are never assigned here; they are used only to reach static members of those
 * classes.
 */
public com.evnetia.airhockeyfree.main _main = null;
public com.evnetia.airhockeyfree.first _first = null;

public static void initializeProcessGlobals() {
             try {
                // Builds the class name from the package name plus .main and calls main's guarded
                // initializer by reflection; any failure is rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static String  _activity_create(boolean _firstrun) throws Exception{
mostCurrent._activity.LoadLayout("diff", mostCurrent.activityBA);
_show_mode();
return "";
}
public static String  _button1_click() throws Exception{
// _startmode is static, so writing it through the null _main field changes the single value that
// main holds.
mostCurrent._main._startmode = 1;
_show_mode();
return "";
}
public static String  _button2_click() throws Exception{
mostCurrent._main._startmode = 2;
_show_mode();
return "";
}
public static String  _button3_click() throws Exception{
// button3, button4 and button5 pass sides 1, 2 and 3.
_start_game(1);
return "";
}
public static String  _button4_click() throws Exception{
_start_game(2);
return "";
}
public static String  _button5_click() throws Exception{
_start_game(3);
return "";
}
public static String  _globals() throws Exception{
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Marks the chosen mode on its button: 1 plain, 2 timed.
 */
public static String  _show_mode() throws Exception{
// Any value except 2 marks Classic, so both the default 1 and an unset 0 show "> Classic <".
if (mostCurrent._main._startmode == 2) {
 mostCurrent._button1.setText("Classic");
 mostCurrent._button2.setText("> Timed <");
} else {
 mostCurrent._button1.setText("> Classic <");
 mostCurrent._button2.setText("Timed");
}
return "";
}
/**
 * Sets the computer's strategy and opens the match; this screen closes, so leaving the match
 * returns to the menu.
 */
public static String  _start_game(int _side) throws Exception{
// The side is stored before StartActivity, so it is already set when the next activity runs;
// finishing afterwards closes this screen.
mostCurrent._main._startside = _side;
Common.StartActivity(mostCurrent.activityBA, mostCurrent._first.getObject());
mostCurrent._activity.Finish();
return "";
}
}
