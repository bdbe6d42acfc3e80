/*
 * Runs the start menu and holds the settings the other screens read and write. Its lifecycle
 * handling matches the other screens. main also owns initializeProcessGlobals, which diff, setting
 * and setting2 call by reflection. It owns the static fields _startmode to _vrbenabled as well,
 * which those screens change through main. Its handlers forward activity create, pause and resume
 * to an SDKlib instance, open diff or setting, and flip the mute and _vrbenabled switches,
 * changing which switch button is visible.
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

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    private Boolean onKeySubExist = null;
     
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in a process builds processBA and loads this class's handler
        // methods; any later creation instead finishes the paused instance held in previousOne.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.evnetia.airhockeyfree", "com.evnetia.airhockeyfree.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Set before the layout poll so that WaitForLayout and the event handlers find this
        // instance.
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Static, so it always acts on mostCurrent rather than on the instance that posted it.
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
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.evnetia.airhockeyfree", "com.evnetia.airhockeyfree.main");
        
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // ViewWrapper.lastId is reset to 0 before any view wrapper of this instance is made.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Runs before globals and activity_create, so the static defaults are in place when any
        // handler reads them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
			// With _activity_keypress below, back returns true and is consumed here, so this path
			// never finishes main. Every other key returns false and reaches super.onKeyDown.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that ResumeMessage and WaitForLayout see no current instance until onResume.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared even when it refers to another instance.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Posting the resume lets onResume return first; ResumeMessage checks that this instance
        // is still current when it runs.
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
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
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
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button7 = null;
/**
 * Created in _globals, so each activity instance gets its own SDKlib object.
 */
public com.evnetia.SDKlib sdk = null;
public com.evnetia.airhockeyfree.setting _setting = null;
public com.evnetia.airhockeyfree.diff _diff = null;
/**
 * Process-wide settings, set once by _process_globals and then changed by the other screens
 * through main. Their ranges are: _startmode 1 or 2, _startside 1 to 3, _firstoption 1 to 4,
 * _secondoption and _thirdoption 1 to 6, and _fourthoption 1 to 5.
 */
public static int _startmode = 0;
public static boolean _ismuted = false;
public static int _firstoption = 0;
public static int _secondoption = 0;
public static int _thirdoption = 0;
public static int _fourthoption = 0;
public static int _lastaction = 0;
public static int _startside = 0;
public static boolean _vrbenabled = false;

public static void initializeProcessGlobals() {
    // The flag is set before the calls, so an initializer that fails is not retried; the
    // RuntimeException propagates out of afterFirstLayout.
    if (main.processGlobalsRun == false) {
        main.processGlobalsRun = true;
        try {
            // main's defaults are set first, before any other module's process globals run.
            main._process_globals();
            first._process_globals();
            setting._process_globals();
            setting2._process_globals();
            diff._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
public static String  _activity_create(boolean _firstrun) throws Exception{
// The layout is loaded first, so the switch buttons exist on screen before _show_switches sets
// their visibility.
mostCurrent._activity.LoadLayout("main", mostCurrent.activityBA);
_show_switches();
// These three SDK calls run on every creation, in this order. showFullScreen1 follows only when
// _firstrun is true, and that is isFirst, so it happens once per process.
mostCurrent.sdk.onCreate1(mostCurrent.activityBA);
mostCurrent.sdk.onStart1(mostCurrent.activityBA);
mostCurrent.sdk.init1(mostCurrent.activityBA);
if (_firstrun) {
 mostCurrent.sdk.showFullScreen1(mostCurrent.activityBA);
}
return "";
}
/**
 * Back opens the SDK's exit dialog unless the SDK has used the key itself; the menu never closes
 * on back alone.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode == Common.KeyCodes.KEYCODE_BACK) {
 // If onBackPressed1 returns false, the key is still consumed and nothing else happens.
 if (mostCurrent.sdk.onBackPressed1(mostCurrent.activityBA)) {
  mostCurrent.sdk.exit1(mostCurrent.activityBA);
 }
 return true;
}
// Any other key returns false, so HandleKeyDelayed hands it on to the default handling.
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// onPause1 runs on every pause; onStop1 and onDestory1 run only when the activity is finishing.
mostCurrent.sdk.onPause1(mostCurrent.activityBA);
if (_userclosed) {
 mostCurrent.sdk.onStop1(mostCurrent.activityBA);
 mostCurrent.sdk.onDestory1(mostCurrent.activityBA);
}
return "";
}
public static String  _activity_resume() throws Exception{
// On the first showing this runs right after the create event, and so after init1.
mostCurrent.sdk.onResume1(mostCurrent.activityBA);
return "";
}
public static String  _button1_click() throws Exception{
// _lastaction records which of the two buttons opened diff; both buttons open the same screen.
_lastaction = 1;
Common.StartActivity(mostCurrent.activityBA, mostCurrent._diff.getObject());
return "";
}
public static String  _button2_click() throws Exception{
_lastaction = 2;
Common.StartActivity(mostCurrent.activityBA, mostCurrent._diff.getObject());
return "";
}
public static String  _button3_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA, mostCurrent._setting.getObject());
return "";
}
public static String  _button4_click() throws Exception{
// Button4 and button5 set fixed values instead of toggling, so repeating a tap leaves the state as
// it is.
_ismuted = true;
_show_switches();
return "";
}
public static String  _button5_click() throws Exception{
_ismuted = false;
_show_switches();
return "";
}
public static String  _button6_click() throws Exception{
// Same pattern as the sound buttons: button6 always sets false and button7 always sets true.
_vrbenabled = false;
_show_switches();
return "";
}
public static String  _button7_click() throws Exception{
_vrbenabled = true;
_show_switches();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button7 = new anywheresoftware.b4a.objects.ButtonWrapper();
// Created here because activity_create calls into sdk right after the globals event.
mostCurrent.sdk = new com.evnetia.SDKlib();
return "";
}
/**
 * Defaults: plain mode, one player against strategy 1, sound and vibration on, and the first
 * table, paddles and puck (the art that first falls back to).
 */
public static String  _process_globals() throws Exception{
// These run once per process through initializeProcessGlobals, so values changed on other screens
// survive later activity restarts.
_startmode = 1;
_ismuted = false;
_firstoption = 1;
_secondoption = 1;
_thirdoption = 1;
_fourthoption = 1;
_lastaction = 1;
_startside = 1;
_vrbenabled = true;
return "";
}
/**
 * Button4 and button5 share one place, as do button6 and button7: the one shown tells the current
 * state and a tap switches to the other.
 */
public static String  _show_switches() throws Exception{
// With the defaults (_ismuted false, _vrbenabled true), only button4 and button6 are shown.
mostCurrent._button4.setVisible(Common.Not(_ismuted));
mostCurrent._button5.setVisible(_ismuted);
mostCurrent._button6.setVisible(_vrbenabled);
mostCurrent._button7.setVisible(Common.Not(_vrbenabled));
return "";
}
}
