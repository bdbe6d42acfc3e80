/*
 * Runs the table picker. The player steps through four table images, and the choice is kept in
 * main._firstoption. Lifecycle handling is the same as on the other screens. When afterFirstLayout
 * raises activity_create, the "setting" layout loads and _show_table draws the chosen table with
 * its two neighbours. Button1 and button2 change the choice and redraw, button3 opens setting2,
 * and button4 closes this screen.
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

public class setting extends Activity implements B4AActivity{
	public static setting mostCurrent;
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
        // processBA is created only for the first instance in the process; any later instance
        // finishes the instance still held in previousOne.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.evnetia.airhockeyfree", "com.evnetia.airhockeyfree.setting");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (setting).");
				p.finish();
			}
		}
        // The window feature and fullscreen flag are applied on every creation, before any content
        // is set.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		// The BALayout is the only content view, and all later layout loading goes into it.
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means no layout pass has run yet, so the same runnable is queued again.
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
		// The activity BA is built only once the layout has a size, and it is then shared weakly
		// through sharedProcessBA.
		activityBA = new BA(this, layout, processBA, "com.evnetia.airhockeyfree", "com.evnetia.airhockeyfree.setting");
        
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (setting) Create, isFirst = " + isFirst + " **");
        // The create event runs _activity_create, which loads the layout and draws the table.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setting) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return setting.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// When no keypress handler is found, every key goes straight to super.onKeyDown.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result is treated as consumed; false with back finishes this screen
			// directly.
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
        // Skips the pause event if the first layout never completed.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (setting) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A paused but unfinished instance is remembered so that a newer instance can finish it in
        // onCreate.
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
        // The posted ResumeMessage raises activity_resume only if this instance is still current
        // when it runs.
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
            BA.LogInfo("** Activity (setting) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results from activities started here are passed to processBA for dispatch.
		processBA.onActivityResult(requestCode, resultCode, data);
        
	}
	private static void initializeGlobals() {
        // Raises the globals event, which runs _globals and creates this instance's view wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}


public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview5 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview6 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
/**
 * _main and _setting2 are only used to reach static members: main's option fields and
 * setting2.getObject().
 */
public com.evnetia.airhockeyfree.main _main = null;
public com.evnetia.airhockeyfree.setting2 _setting2 = null;

public static void initializeProcessGlobals() {
             try {
                // Goes through main's guarded initializer, so the defaults are set once no matter
                // how many screens call it.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static String  _activity_create(boolean _firstrun) throws Exception{
// The layout must load before _show_table sets bitmaps on the image views.
mostCurrent._activity.LoadLayout("setting", mostCurrent.activityBA);
_show_table();
return "";
}
/**
 * Steps back through the four tables, from 1 round to 4.
 */
public static String  _button1_click() throws Exception{
// Trace: 3 gives (3 + 2) % 4 + 1 = 2, and 1 gives 4. Any non-negative value ends up in 1 to 4.
mostCurrent._main._firstoption = (mostCurrent._main._firstoption + 2) % 4 + 1;
_show_table();
return "";
}
/**
 * Steps forward through the four tables, from 4 round to 1.
 */
public static String  _button2_click() throws Exception{
// Trace: 2 gives 3, and 4 gives 4 % 4 + 1 = 1. Any non-negative value ends up in 1 to 4.
mostCurrent._main._firstoption = mostCurrent._main._firstoption % 4 + 1;
_show_table();
return "";
}
public static String  _button3_click() throws Exception{
// Opens setting2 without closing this screen.
Common.StartActivity(mostCurrent.activityBA, mostCurrent._setting2.getObject());
return "";
}
public static String  _button4_click() throws Exception{
// Closes this screen; the choice remains in main._firstoption.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview6 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview7 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Imageview7 shows the chosen table, the same game N.jpg that first loads, with the previous one
 * in imageview3 and the next in imageview4.
 */
public static String  _show_table() throws Exception{
// For _n = 1, imageview7 gets "game 1.jpg", imageview3 gets "game 4.jpg" and imageview4 gets "game
// 2.jpg". Every redraw loads all three bitmaps from the assets folder again.
int _n = mostCurrent._main._firstoption;
mostCurrent._imageview7.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(), "game " + _n + ".jpg").getObject());
mostCurrent._imageview3.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(), "game " + ((_n + 2) % 4 + 1) + ".jpg").getObject());
mostCurrent._imageview4.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(), "game " + (_n % 4 + 1) + ".jpg").getObject());
return "";
}
}
