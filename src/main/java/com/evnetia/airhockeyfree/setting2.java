/*
 * Runs a picker with three grids of icons that set main._secondoption, _thirdoption and
 * _fourthoption, and moves a mark image onto each grid's chosen icon. Lifecycle handling matches
 * the other screens. After the first layout, the globals event creates the view wrappers,
 * activity_create loads the "setting2" layout, and _show_marks places all three marks. Each icon
 * handler stores its fixed value and calls _show_marks again. _show_marks looks each icon up at
 * index value - 1 in one of three arrays and centres a mark on it with _place_mark. Button1 closes
 * the screen.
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

public class setting2 extends Activity implements B4AActivity{
	/**
	 * The static handlers below reach the views only through this field, so they must run while an
	 * instance is current.
	 */
	public static setting2 mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create and then cleared, so _firstrun is true only for the first creation
	 * in the process.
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
     * Holds a paused, unfinished instance so that the next onCreate can finish it; onDestroy
     * clears it.
     */
    public static WeakReference<Activity> previousOne;
    private Boolean onKeySubExist = null;
     
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first instance in the process creates processBA and sets the device scale from
        // the display density.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.evnetia.airhockeyfree", "com.evnetia.airhockeyfree.setting2");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);            
        }
        else if (previousOne != null) {
			// Finishes an older instance left paused, unless it is this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (setting2).");
				p.finish();
			}
		}
        // Must come before setContentView below; the platform rejects a feature request once
        // content exists.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Cleared until afterFirstLayout shares the new activity BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll runs 5 ms later, on BA.handler.
        BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Retries every 5 ms while the layout width is 0. It then fixes the layout params to the
	 * measured size and calls afterFirstLayout once. Polling stops if no instance is current.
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
    /**
     * Runs only for the current instance. It creates activityBA and _activity before the process
     * globals, the globals event and activity_create, in that order.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.evnetia.airhockeyfree", "com.evnetia.airhockeyfree.setting2");
        
		// Shared weakly, so the shared reference does not keep this activity's BA alive.
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // main's defaults, including option values of 1, are set before _show_marks uses them as
        // array indexes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (setting2) Create, isFirst = " + isFirst + " **");
        // isFirst is read here before it is cleared on the next line.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler could leave another instance current; resume is raised only for the
		// current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setting2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    /**
     * Static, so other screens can get the class for StartActivity through a null field.
     */
    public static Class<?> getObject() {
		return setting2.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later back is posted and consumed at once, while other keys are
			// handled in place and fall through when unhandled.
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
			// Null or true counts as handled; false lets back finish the activity directly.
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
		// Keeps getIntent returning the newest intent.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until the first layout completes, so an early pause raises nothing.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (setting2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed, so handlers can tell a close from a temporary
        // pause.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered for a later onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared even if it refers to another instance.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first showing activityBA is still null and afterFirstLayout raises resume itself;
        // later showings post ResumeMessage.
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
			// Skips the event if this instance was paused or replaced before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (setting2) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Activity results are forwarded to processBA unchanged.
		processBA.onActivityResult(requestCode, resultCode, data);
        
	}
	private static void initializeGlobals() {
        // The globals event runs _globals, which makes new view wrappers for this instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}


public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview5 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview6 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview7 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview8 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview9 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview10 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview11 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview12 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview13 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview14 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview15 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview16 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview17 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview18 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview19 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview20 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview21 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview22 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview23 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview24 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview25 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
/**
 * Used only to reach main's static option fields.
 */
public com.evnetia.airhockeyfree.main _main = null;

public static void initializeProcessGlobals() {
             try {
                // Calls main's initializer by reflection, which sets the defaults once per
                // process; failures are rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static String  _activity_create(boolean _firstrun) throws Exception{
// The layout must load before _show_marks, because the centring uses the icons' positions and
// sizes from the layout.
mostCurrent._activity.LoadLayout("setting2", mostCurrent.activityBA);
_show_marks();
return "";
}
public static String  _button1_click() throws Exception{
// Closes the screen; the chosen options remain in main's static fields.
mostCurrent._activity.Finish();
return "";
}
public static String  _imageview6_click() throws Exception{
// Imageview6 to imageview11 store 1 to 6 in _secondoption, which is each icon's position in _tops
// plus one.
mostCurrent._main._secondoption = 1;
_show_marks();
return "";
}
public static String  _imageview7_click() throws Exception{
mostCurrent._main._secondoption = 2;
_show_marks();
return "";
}
public static String  _imageview8_click() throws Exception{
mostCurrent._main._secondoption = 3;
_show_marks();
return "";
}
public static String  _imageview9_click() throws Exception{
mostCurrent._main._secondoption = 4;
_show_marks();
return "";
}
public static String  _imageview10_click() throws Exception{
mostCurrent._main._secondoption = 5;
_show_marks();
return "";
}
public static String  _imageview11_click() throws Exception{
mostCurrent._main._secondoption = 6;
_show_marks();
return "";
}
public static String  _imageview12_click() throws Exception{
// Imageview12 to imageview17 store 1 to 6 in _thirdoption, following the order of _bottoms.
mostCurrent._main._thirdoption = 1;
_show_marks();
return "";
}
public static String  _imageview13_click() throws Exception{
mostCurrent._main._thirdoption = 2;
_show_marks();
return "";
}
public static String  _imageview14_click() throws Exception{
mostCurrent._main._thirdoption = 3;
_show_marks();
return "";
}
public static String  _imageview15_click() throws Exception{
mostCurrent._main._thirdoption = 4;
_show_marks();
return "";
}
public static String  _imageview16_click() throws Exception{
mostCurrent._main._thirdoption = 5;
_show_marks();
return "";
}
public static String  _imageview17_click() throws Exception{
mostCurrent._main._thirdoption = 6;
_show_marks();
return "";
}
public static String  _imageview18_click() throws Exception{
// Imageview18 to imageview22 store 1 to 5 in _fourthoption, following the order of _pucks.
mostCurrent._main._fourthoption = 1;
_show_marks();
return "";
}
public static String  _imageview19_click() throws Exception{
mostCurrent._main._fourthoption = 2;
_show_marks();
return "";
}
public static String  _imageview20_click() throws Exception{
mostCurrent._main._fourthoption = 3;
_show_marks();
return "";
}
public static String  _imageview21_click() throws Exception{
mostCurrent._main._fourthoption = 4;
_show_marks();
return "";
}
public static String  _imageview22_click() throws Exception{
mostCurrent._main._fourthoption = 5;
_show_marks();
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
mostCurrent._imageview8 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview9 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview10 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview11 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview12 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview13 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview14 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview15 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview16 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview17 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview18 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview19 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview20 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview21 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview22 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview23 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview24 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview25 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Centres a mark on the chosen icon; the marks are larger than the icons and lie behind them.
 */
public static String  _place_mark(anywheresoftware.b4a.objects.ImageViewWrapper _mark,anywheresoftware.b4a.objects.ImageViewWrapper _icon) throws Exception{
_mark.setLeft((int) (_icon.getLeft() + (_icon.getWidth() - _mark.getWidth()) / 2.0));
// The same centring on the vertical axis, using top and height.
_mark.setTop((int) (_icon.getTop() + (_icon.getHeight() - _mark.getHeight()) / 2.0));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Imageview23 marks the upper grid's choice (_secondoption, which first draws as the player's lower
 * paddle), imageview24 the puck (middle row), imageview25 the lower grid's (_thirdoption, the upper
 * paddle).
 */
public static String  _show_marks() throws Exception{
// The arrays are built anew on each call from the current wrappers. Each icon's position in its
// array fixes the option value it stands for.
anywheresoftware.b4a.objects.ImageViewWrapper[] _tops = new anywheresoftware.b4a.objects.ImageViewWrapper[] {mostCurrent._imageview6, mostCurrent._imageview7, mostCurrent._imageview8, mostCurrent._imageview9, mostCurrent._imageview10, mostCurrent._imageview11};
anywheresoftware.b4a.objects.ImageViewWrapper[] _pucks = new anywheresoftware.b4a.objects.ImageViewWrapper[] {mostCurrent._imageview18, mostCurrent._imageview19, mostCurrent._imageview20, mostCurrent._imageview21, mostCurrent._imageview22};
anywheresoftware.b4a.objects.ImageViewWrapper[] _bottoms = new anywheresoftware.b4a.objects.ImageViewWrapper[] {mostCurrent._imageview12, mostCurrent._imageview13, mostCurrent._imageview14, mostCurrent._imageview15, mostCurrent._imageview16, mostCurrent._imageview17};
// _secondoption must be 1 to 6, since 0 would give index -1 and throw. For a value of 3, the mark
// goes to _tops[2], which is imageview8.
_place_mark(mostCurrent._imageview23, _tops[mostCurrent._main._secondoption - 1]);
// The puck grid has only five icons, so _fourthoption must be 1 to 5. A value of 4 selects
// _pucks[3], which is imageview21.
_place_mark(mostCurrent._imageview24, _pucks[mostCurrent._main._fourthoption - 1]);
// _thirdoption must be 1 to 6. A value of 6 selects _bottoms[5], which is imageview17.
_place_mark(mostCurrent._imageview25, _bottoms[mostCurrent._main._thirdoption - 1]);
return "";
}
}
