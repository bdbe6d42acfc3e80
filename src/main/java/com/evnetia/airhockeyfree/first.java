/*
 * Runs an air hockey match as an Android activity on the B4A runtime. The activity code waits for
 * the first layout, builds the runtime objects, and passes lifecycle, key, menu and touch
 * callbacks by name to the static subs below. _activity_create sizes the table from screen
 * percentages, loads bitmaps and sounds, and sets up three loops that share the static state
 * arrays: a game thread that runs _updatepuck about every 10 ms, the accelerated surface calling
 * _acsf_draw for the puck, paddles and particles, and Timer1 calling _timer1_tick every 100 ms.
 * _gesture_1 only writes touch targets. The physics step moves the paddles toward those targets,
 * handles hits, walls and goals, and leaves view changes to the timer through flags such as
 * _pendingresult and _goalvisible.
 */
package com.evnetia.airhockeyfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.audio.SoundPoolWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import com.AB.ABExtDrawing.ABExtDrawing;
import com.rootsoft.bitmaplibrary.BitmapLibrary;

import flm.b4a.accelerview.AcceleratedCanvas;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields hold the game state for the whole process and outlive a re-created activity.
 * Instance fields such as views, bitmaps and helpers are rebuilt by _globals for each new
 * activity, and static code reaches them through mostCurrent.
 */
public class first extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. WaitForLayout, afterFirstLayout and
	 * ResumeMessage compare against it so that a replaced or paused instance does nothing.
	 */
	public static first mostCurrent;
	/**
	 * WaitForLayout stops polling once this is true. onCreate resets it, so each new instance
	 * waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has run. It decides whether processBA is created and
	 * the "SHELL" event raised, and it is passed to activity_create as the first-run flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Recorded by onPause when the activity is not finishing, so that the next onCreate can finish
     * that older instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached on the first key press so that the sub lookup runs only once per instance.
     * onKeyUpSubExist works the same way for key releases.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    public static int _paddlewidth = 0;
    public static int _paddleheight = 0;
    public static int _paddlehalfwidth = 0;
    public static int _puckwidth = 0;
    public static int _puckheight = 0;
    public static int _puckhalfwidth = 0;
    /**
     * Square of the paddle and puck half widths added together. It is compared with the squared
     * distance between centres, so no square root is needed. At 720 pixels wide: (72 + 36)² =
     * 11664.
     */
    public static float _collidedistsq = 0f;
    public static int _leftlimit = 0;
    public static int _rightlimit = 0;
    public static int _toplimit = 0;
    public static int _bottomlimit = 0;
    /**
     * Row at 48 percent of the height that splits the table. It routes touches to a paddle, limits
     * each paddle to its half and places the puck after a goal.
     */
    public static int _midy = 0;
    // wall rectangles as x, y, width, height quadruples
    public static int[] _wallsegments = null;
    public static int _bottomstartx = 0;
    public static int _bottomstarty = 0;
    public static int _topstartx = 0;
    public static int _topstarty = 0;
    public static int _goalbottomy = 0;
    public static int _goaltopy = 0;
    public static float _edgeinset = 0f;
    public static float _dampstep = 0f;
    public static float _hitpower = 0f;
    public static float _stopspeedunused = 0f;
    public static float _accelstep = 0f;
    public static float _maxspeed = 0f;
    public static float _minspeed = 0f;
    public static int _touchx = 0;
    public static int _touchy = 0;
    public static int _ptax = 0;
    public static int _ptay = 0;
    public static int _ptbx = 0;
    public static int _ptby = 0;
    public static int _ptcx = 0;
    public static int _ptcy = 0;
    public static int _ptdx = 0;
    public static int _ptdy = 0;
    public static float _prevx = 0f;
    public static float _prevy = 0f;
    public static float _movedelta = 0f;
    public static float _prevx2 = 0f;
    public static float _prevy2 = 0f;
    public static float _movedelta2 = 0f;
    public static float _digitheight = 0f;
    public static float _digitwidth = 0f;
    public static int _lastshowna = 0;
    public static int _lastshownb = 0;
    public static int _lastshowntime = 0;
    /**
     * 0 means no result is waiting, 3 means the win panel and 4 the fail panel. _show_win and
     * _show_fail set it from the game thread or the timer, and only _timer1_tick clears it.
     */
    public static int _pendingresult = 0;
    /**
     * Counts down once per 100 ms timer tick. _show_goal sets it to 20, so a goal banner stays up
     * for about two seconds while _gamerunning is false.
     */
    public static int _goaltimer = 0;
    public static boolean _goalvisible = false;
    public static boolean _goalforplayer = false;
    /**
     * Counts in timer ticks, which are tenths of a second, and is shown divided by 10. A
     * _totaltime of 900 gives a 90-second match.
     */
    public static int _timeleft = 0;
    public static int _totaltime = 0;
    /**
     * Fourteen ints. [0],[1] are the lower touch target and [12],[13] the upper one. [7] greater
     * than 0 means the match is over and physics is skipped. [5] asks for a restart. [8] counts
     * goals into the bottom goal and [9] goals into the top goal. [10] and [11] copy those counts
     * when a goal is scored, which asks the next step to place the puck again.
     */
    public static int[] _ballstate = null;
    /**
     * Eight floats. [0],[1] are the lower paddle's top-left corner and [3],[4] the upper paddle's.
     * [6] is a heading in degrees and [7] a speed per step, used only when code steers the upper
     * paddle.
     */
    public static float[] _paddlestate = null;
    public static int _tempdelta = 0;
    /**
     * Six floats. [0],[1] are the puck's top-left corner, [2] its heading in degrees (0 is up,
     * increasing clockwise), [3] its speed in pixels per step, and [5] is set to 3 each time the
     * puck is placed.
     */
    public static float[] _puckstate = null;
    /**
     * Gates the physics step in _doprocess_1. It is false while the game is paused or a goal
     * banner is showing.
     */
    public static boolean _gamerunning = false;
    /**
     * Keeps the loop in _doprocess_1 alive. Among the shown subs, only _activity_pause clears it,
     * and only when the user closed the activity.
     */
    public static boolean _looprunning = false;
    public static SoundPoolWrapper _soundpool = null;
    public static MediaPlayerWrapper _bgmplayer = null;
    public static int _endsoundid = 0;
    public static int _coinsoundid = 0;
    public static Timer _gametimer = null;
    /**
     * Counts pauses and results so that every second one shows an ad. See _do_pause and
     * _timer1_tick.
     */
    public static int _pauseadcounter = 0;
    public static int _resultadcounter = 0;
     
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation in the process builds processBA and loads the table of subs that
        // events are dispatched to by name.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.evnetia.airhockeyfree", "com.evnetia.airhockeyfree.first");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (first).");
				p.finish();
			}
		}
        // Window features must be requested before setContentView, so the title and full-screen
        // flags come first.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // There is no activity-level BA until afterFirstLayout creates one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // The layout has no size yet, so its size is polled on the handler instead of read here.
        WaitForLayout wl = new WaitForLayout();
        BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a width. It then pins the layout params to
	 * the measured width and height, and only then runs afterFirstLayout.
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
     * Builds the per-activity BA and wrapper, then the process globals (through main), then the
     * instance fields through the "globals" event. After that it raises activity_create and then
     * activity_resume. _globals must run before _activity_create, which uses sdk, surface and the
     * bitmaps it creates.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.evnetia.airhockeyfree", "com.evnetia.airhockeyfree.first");
        
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.shellMode) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.evnetia.airhockeyfree.first", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Runs main's process initialisation before this module's own globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (first) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs game code that may have replaced mostCurrent. This second check
		// stops a stale instance from raising resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (first) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so that the menu is rebuilt from
        // menuItems on Honeycomb and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,  (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Menu items are collected here and turned into real menu entries only when the system calls
	 * onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // With no items added, returning false keeps the options menu from showing.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises "<eventname>_click" in lower case, with the item title as the
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return first.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18, the back key is consumed at once and handled later on the handler. The
			// sub's answer then decides whether to finish the activity.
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
		/**
		 * A null or true result from activity_keypress means the key was consumed. A false result
		 * on the back key finishes the activity. Other keys with false return false, so the caller
		 * falls through to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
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
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if afterFirstLayout never ran, so no pause event is raised for
        // an instance that never got created.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (first) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until onResume, static code sees no current activity.
        mostCurrent = null;
        // When finishing, no reference is kept. Otherwise this instance is recorded for a later
        // onCreate to finish.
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
        // The first resume after creation is skipped here because activityBA is still null.
        // afterFirstLayout raises that resume itself.
        if (activityBA != null) { 
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
		}
	}
    /**
     * Holds the activity weakly and drops the resume event if another instance became current or
     * this one was paused before the post ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (first) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results from started activities are handed to the runtime, which dispatches them to
		// whichever object started the request.
		processBA.onActivityResult(requestCode, resultCode, data);
        
	}
	/**
	 * Raises "globals", which reaches _globals and recreates every instance field for the new
	 * activity.
	 */
	private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Instance fields: each activity gets fresh copies from _globals. Static subs reach them through
 * mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper drawCanvas = null;
/**
 * Runs _doprocess_1 on its own thread. It is set up in _activity_create and started in
 * _activity_resume.
 */
public anywheresoftware.b4a.agraham.threading.Threading gameThread = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper lowerPaddleBmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper upperPaddleBmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper puckBmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bgBmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper digitsBottomBmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper digitsTopBmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper timeBmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper timeBmp1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper timeBmp2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper goalBmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper rotatedGoalBmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper ringBmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper starBmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper highlightLeftBmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper spareBmp0 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper highlightTopBmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper spareBmp1 = null;
/**
 * Live particles, at most 20. _addparticle appends on the game thread and _acsf_draw removes
 * finished ones. Both are static synchronized, so they share the class lock.
 */
public anywheresoftware.b4a.objects.collections.List typAnimators = null;
public flm.b4a.accelerview.AcceleratedSurface surface = null;
public anywheresoftware.b4a.agraham.gestures.Gestures gestures = null;
public flm.b4a.accelerview.ImageUtils imageUtils = null;
/**
 * Reusable rectangles for _regionoverlap. They are overwritten on every call, so the result must
 * be read before the next call.
 */
public com.AB.ABExtDrawing.ABExtDrawing.ABRegion firstRegion = null;
public com.AB.ABExtDrawing.ABExtDrawing.ABRegion secondRegion = null;
/**
 * _imageview1 shows the upper score, _imageview2 the lower score, _imageview3 the clock,
 * _imageview5 the goal banner and _imageview6 the pause, win or fail image. _imageview4 is shown
 * with every panel.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview5 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview6 = null;
/**
 * _button1 toggles pause. _button2 continues, _button3 restarts, _button4 quits, and _button5
 * starts or restarts like _button3.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button5 = null;
public anywheresoftware.b4a.phone.Phone.PhoneVibrate vibrator = null;
public com.evnetia.SDKlib sdk = null;
public com.evnetia.airhockeyfree.main _main = null;
public com.evnetia.airhockeyfree.setting _setting = null;
public com.evnetia.airhockeyfree.setting2 _setting2 = null;
public com.evnetia.airhockeyfree.diff _diff = null;

/**
 * Calls main's initialiser by reflection. Any failure is rethrown unchecked and stops activity
 * creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Called by the accelerated surface on each regular draw: puck, both paddles, then particles.
 * Positions are read from shared static arrays while the game thread may be updating them. The
 * particle list is shared with addparticle on the game thread, so both hold the module's lock.
 */
public static synchronized String  _acsf_draw(AcceleratedCanvas _canvas) throws Exception{
CanvasWrapper.RectWrapper _source = null;
_typanimator _a = null;
int _i = 0;
Reflection _r = null;
CanvasWrapper.BitmapWrapper _frameBmp = null;
_source = new CanvasWrapper.RectWrapper();
// _source is used as the destination box here. With a null first rectangle, the whole bitmap is
// drawn scaled into the puck's square.
_source.Initialize((int) _puckstate[0], (int) _puckstate[1], (int) (_puckstate[0] + _puckwidth), (int) (_puckstate[1] + _puckheight));
_canvas.DrawBitmap(mostCurrent.puckBmp, (Rect) Common.Null, _source.getObject());
// The paddles are drawn after the puck, so a paddle covers the puck where they overlap.
_source.Initialize((int) _paddlestate[0], (int) _paddlestate[1], (int) (_paddlestate[0] + _paddlewidth), (int) (_paddlestate[1] + _paddleheight));
_canvas.DrawBitmap(mostCurrent.lowerPaddleBmp, (Rect) Common.Null, _source.getObject());
_source.Initialize((int) _paddlestate[3], (int) _paddlestate[4], (int) (_paddlestate[3] + _paddlewidth), (int) (_paddlestate[4] + _paddleheight));
_canvas.DrawBitmap(mostCurrent.upperPaddleBmp, (Rect) Common.Null, _source.getObject());
_a = new _typanimator();
_frameBmp = new CanvasWrapper.BitmapWrapper();
_r = new Reflection();
// walk backwards so finished particles can be removed while iterating
for (_i = mostCurrent.typAnimators.getSize() - 1; _i >= 0; _i--) {
 _a = (_typanimator) mostCurrent.typAnimators.Get(_i);
 if (_a != null) {
  // The scale grows by Scale each frame. A hit star (Scale 0.05) reaches 1 + 0.05 × 19 = 1.95 on
  // its last frame.
  _canvas.MatrixSetScale(_a.Scale * _a.FrameCnt + 1.0F, _a.Scale * _a.FrameCnt + 1.0F);
  // Transparency starts at 255 and drops by Alpha per frame. A ring (Alpha 25) is at 255 − 25 × 9
  // = 30 on its last frame.
  _frameBmp.setObject(mostCurrent.imageUtils.AlterColors(_a.Bmp, (int) (255.0F - _a.Alpha * _a.FrameCnt), _a.Hue, 1.0F));
  // Each frame moves by MoveX and MoveY times the frame count. Subtracting half the scaled size
  // keeps X,Y at the centre of the grown image.
  _canvas.DrawBitmapWithMatrixAt(_frameBmp,
    (int) (_a.X + _a.MoveX * _a.FrameCnt - _a.W * (_a.Scale * _a.FrameCnt + 1.0F) / 2.0),
    (int) (_a.Y + _a.MoveY * _a.FrameCnt - _a.H * (_a.Scale * _a.FrameCnt + 1.0F) / 2.0), true);
  // The recoloured bitmap is recycled by reflection right after drawing, so it must not be kept or
  // drawn again.
  _r.Target = _frameBmp.getObject();
  _r.RunMethod("recycle");
  _a.FrameCnt++;
  // A particle added with Frame = 10 is drawn for FrameCnt 0 to 9 and removed on the tenth draw.
  if (_a.FrameCnt >= _a.Frame) {
   mostCurrent.typAnimators.RemoveAt(_i);
  }
 }
}
return "";
}
public static String  _activity_create(boolean _firstrun) throws Exception{
int _i = 0;
// The SDK lifecycle calls run before anything else on every creation, together with a banner
// request.
mostCurrent.sdk.onCreate1(mostCurrent.activityBA);
mostCurrent.sdk.onStart1(mostCurrent.activityBA);
mostCurrent.sdk.adRequestBanner1(mostCurrent.activityBA);
mostCurrent.typAnimators.Initialize();
// Sizes must exist before the bitmaps are scaled in _build_fg and before the paddles are placed
// below.
_init_var();
mostCurrent.surface.Initialize(mostCurrent.activityBA, "AcSf", true);
// Touches are taken from the surface, which covers the whole activity. The layout loaded
// afterwards sits above it.
mostCurrent.gestures.SetOnTouchListener(mostCurrent.activityBA, mostCurrent.surface.getObject(), "Gesture_1");
mostCurrent._activity.AddView(mostCurrent.surface.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
_build_bg();
mostCurrent._activity.LoadLayout("first", mostCurrent.activityBA);
// Hides every panel, then draws the scores 0 and 0. The initial 100 values in _lastshowna and
// _lastshownb make this first draw happen.
_show_button(false, true, 0);
_init_num();
_show_num(0, 0);
// _startmode 2 is the timed mode. The clock shows _totaltime / 10, so 900 displays as 90.
if (mostCurrent._main._startmode == 2) {
 mostCurrent._imageview3.setVisible(true);
 _show_time((int) (_totaltime / 10.0));
} else {
 mostCurrent._imageview3.setVisible(false);
}
// Clears all state, then sets the over flag so that physics does not run until a start button is
// pressed.
for (_i = 0; _i <= _paddlestate.length - 1; _i++) {
 _paddlestate[_i] = 0.0F;
}
for (_i = 0; _i <= _ballstate.length - 1; _i++) {
 _ballstate[_i] = 0;
}
for (_i = 0; _i <= _puckstate.length - 1; _i++) {
 _puckstate[_i] = 0.0F;
}
// game over until a round is started
_ballstate[7] = 1;
_paddlestate[0] = _bottomstartx;
_paddlestate[3] = _topstartx;
_paddlestate[1] = _bottomstarty;
_paddlestate[4] = _topstarty;
// The puck is centred horizontally and on the midline. With 720 pixels and a 72-pixel puck, x =
// 324.
_puckstate[0] = (float) ((Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - _puckwidth) / 2.0);
_puckstate[1] = (float) (_midy - _puckheight / 2.0);
_puckstate[5] = 3.0F;
// Shows only _button5, the start button. Its click requests a restart through _button3_click.
_show_button(true, false, 0);
_build_fg();
// the previous match's players are released before new ones take their place
if (_soundpool.IsInitialized()) {
 _soundpool.Release();
}
// Ten streams allow overlapping hit and goal sounds. The returned ids are kept for Play calls in
// _updatepuck.
_soundpool.Initialize(10);
_endsoundid = _soundpool.Load(Common.File.getDirAssets(), "end.wav");
_coinsoundid = _soundpool.Load(Common.File.getDirAssets(), "coin.wav");
if (_bgmplayer.IsInitialized()) {
 _bgmplayer.Release();
}
_bgmplayer.Initialize2(processBA, "MP");
_bgmplayer.Load(Common.File.getDirAssets(), "bgm.mp3");
_bgmplayer.setLooping(true);
_gamerunning = true;
_looprunning = true;
// The thread is only set up here. _activity_resume starts it with DoProcess_1 every time the
// activity resumes.
mostCurrent.gameThread.Initialise(processBA, "Process");
// Timer1 ticks every 100 ms. _timer1_tick and the clock depend on that interval.
_gametimer.Initialize(processBA, "Timer1", 100L);
_gametimer.setEnabled(true);
return "";
}
/**
 * Returns true only when the SDK reports the back press as handled, and then pauses the game. A
 * false result makes the activity wrapper finish the activity on back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _bconsumed = false;
_bconsumed = false;
if (_keycode == Common.KeyCodes.KEYCODE_BACK) {
 if (mostCurrent.sdk.onBackPressed1(mostCurrent.activityBA)) {
  _do_pause();
  _bconsumed = true;
 }
}
if (true) return _bconsumed;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
Phone.PhoneWakeState _wak = null;
mostCurrent.sdk.onPause1(mostCurrent.activityBA);
// Only a user close ends the physics loop. The thread leaves its while loop at its next check.
if (_userclosed) {
 _looprunning = false;
}
_wak = new Phone.PhoneWakeState();
// Drops the keep-awake lock taken in _activity_resume, and stops music and drawing while hidden.
_wak.ReleaseKeepAlive();
_bgmplayer.Pause();
mostCurrent.surface.StopRegularDraw();
return "";
}
public static String  _activity_resume() throws Exception{
Phone.PhoneWakeState _wak = null;
_wak = new Phone.PhoneWakeState();
// The screen is kept on while the game is visible.
_wak.KeepAlive(processBA, true);
// Music resumes only when not muted and a match is in progress (over flag at 0).
if (Common.Not(mostCurrent._main._ismuted) && _ballstate[7] <= 0) {
 _bgmplayer.Play();
}
// Restarts the surface's regular draw, which calls _acsf_draw, with the value 20.
mostCurrent.surface.StartRegularDraw(mostCurrent.activityBA, 20);
if (mostCurrent.gameThread.IsInitialized()) {
 mostCurrent.gameThread.Start(getObject(), "DoProcess_1", (Object[]) Common.Null);
}
mostCurrent.sdk.onResume1(mostCurrent.activityBA);
return "";
}
public static String  _build_bg() throws Exception{
// switchObjectToInt gives the position of _firstoption in the list, so options 1 to 4 load "game
// 1" to "game 4". Any other value matches no case.
switch (BA.switchObjectToInt(mostCurrent._main._firstoption, 1, 2, 3, 4)) {
case 0: {
mostCurrent.bgBmp.Initialize(Common.File.getDirAssets(), "game 1.jpg");
 break; }
case 1: {
mostCurrent.bgBmp.Initialize(Common.File.getDirAssets(), "game 2.jpg");
 break; }
case 2: {
mostCurrent.bgBmp.Initialize(Common.File.getDirAssets(), "game 3.jpg");
 break; }
case 3: {
mostCurrent.bgBmp.Initialize(Common.File.getDirAssets(), "game 4.jpg");
 break; }
default:
 break;
}
// The surface receives a colour-reduced version of the background as its backdrop.
mostCurrent.surface.SetBackgroundImage(mostCurrent.imageUtils.ReduceColors(mostCurrent.bgBmp));
return "";
}
public static String  _build_fg() throws Exception{
// Options 1 to 5 pick puck image s1 to s5. Any other value falls back to s1. The same fallback
// applies to both paddles below.
switch (BA.switchObjectToInt(mostCurrent._main._fourthoption, 1, 2, 3, 4, 5)) {
case 0: {
mostCurrent.puckBmp.Initialize(Common.File.getDirAssets(), "s1.png");
 break; }
case 1: {
mostCurrent.puckBmp.Initialize(Common.File.getDirAssets(), "s2.png");
 break; }
case 2: {
mostCurrent.puckBmp.Initialize(Common.File.getDirAssets(), "s3.png");
 break; }
case 3: {
mostCurrent.puckBmp.Initialize(Common.File.getDirAssets(), "s4.png");
 break; }
case 4: {
mostCurrent.puckBmp.Initialize(Common.File.getDirAssets(), "s5.png");
 break; }
default: {
mostCurrent.puckBmp.Initialize(Common.File.getDirAssets(), "s1.png");
 break; }
}
// _thirdoption styles the upper paddle and _secondoption the lower one. _init_num uses the same
// options for each side's digits.
switch (BA.switchObjectToInt(mostCurrent._main._thirdoption, 1, 2, 3, 4, 5, 6)) {
case 0: {
mostCurrent.upperPaddleBmp.Initialize(Common.File.getDirAssets(), "p1.png");
 break; }
case 1: {
mostCurrent.upperPaddleBmp.Initialize(Common.File.getDirAssets(), "p2.png");
 break; }
case 2: {
mostCurrent.upperPaddleBmp.Initialize(Common.File.getDirAssets(), "p3.png");
 break; }
case 3: {
mostCurrent.upperPaddleBmp.Initialize(Common.File.getDirAssets(), "p4.png");
 break; }
case 4: {
mostCurrent.upperPaddleBmp.Initialize(Common.File.getDirAssets(), "p5.png");
 break; }
case 5: {
mostCurrent.upperPaddleBmp.Initialize(Common.File.getDirAssets(), "p6.png");
 break; }
default: {
mostCurrent.upperPaddleBmp.Initialize(Common.File.getDirAssets(), "p1.png");
 break; }
}
switch (BA.switchObjectToInt(mostCurrent._main._secondoption, 1, 2, 3, 4, 5, 6)) {
case 0: {
mostCurrent.lowerPaddleBmp.Initialize(Common.File.getDirAssets(), "p1.png");
 break; }
case 1: {
mostCurrent.lowerPaddleBmp.Initialize(Common.File.getDirAssets(), "p2.png");
 break; }
case 2: {
mostCurrent.lowerPaddleBmp.Initialize(Common.File.getDirAssets(), "p3.png");
 break; }
case 3: {
mostCurrent.lowerPaddleBmp.Initialize(Common.File.getDirAssets(), "p4.png");
 break; }
case 4: {
mostCurrent.lowerPaddleBmp.Initialize(Common.File.getDirAssets(), "p5.png");
 break; }
case 5: {
mostCurrent.lowerPaddleBmp.Initialize(Common.File.getDirAssets(), "p6.png");
 break; }
default: {
mostCurrent.lowerPaddleBmp.Initialize(Common.File.getDirAssets(), "p1.png");
 break; }
}
mostCurrent.starBmp.Initialize(Common.File.getDirAssets(), "star.png");
// Stars are scaled to a quarter of the puck (18×18 at 720 wide) and made mutable before use as hit
// particles.
mostCurrent.starBmp.setObject(mostCurrent.imageUtils.MakeMutable(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), mostCurrent.imageUtils.CreateScaledBitmap(mostCurrent.starBmp, (int) (_puckwidth / 4.0), (int) (_puckheight / 4.0), true))));
mostCurrent.ringBmp.Initialize(Common.File.getDirAssets(), "ring.png");
// Rings are half a paddle, 72×72 at 720 wide. The highlights below are scaled to the wall strips
// they light up.
mostCurrent.ringBmp.setObject(mostCurrent.imageUtils.MakeMutable(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), mostCurrent.imageUtils.CreateScaledBitmap(mostCurrent.ringBmp, (int) (_paddlewidth / 2.0), (int) (_paddleheight / 2.0), true))));
mostCurrent.highlightLeftBmp.Initialize(Common.File.getDirAssets(), "highlight_left.png");
mostCurrent.highlightLeftBmp.setObject(mostCurrent.imageUtils.MakeMutable(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), mostCurrent.imageUtils.CreateScaledBitmap(mostCurrent.highlightLeftBmp, Common.PerXToCurrent(6.0F, mostCurrent.activityBA), _midy, true))));
mostCurrent.highlightTopBmp.Initialize(Common.File.getDirAssets(), "highlight_top.png");
mostCurrent.highlightTopBmp.setObject(mostCurrent.imageUtils.MakeMutable(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), mostCurrent.imageUtils.CreateScaledBitmap(mostCurrent.highlightTopBmp, Common.PerXToCurrent(33.0F, mostCurrent.activityBA), Common.PerYToCurrent(7.0F, mostCurrent.activityBA), true))));
mostCurrent.goalBmp = Common.LoadBitmap(Common.File.getDirAssets(), "goal.png");
BitmapLibrary _library = new BitmapLibrary();
// The goal banner is rotated 180 degrees for goals shown in the upper half (see _timer1_tick).
mostCurrent.rotatedGoalBmp.setObject(_library.rotateBitmap(mostCurrent.goalBmp.getObject(), 180.0F));
return "";
}
public static String  _button1_click() throws Exception{
_do_pause();
return "";
}
public static String  _button2_click() throws Exception{
// Continue only resumes play. The scores and puck state stay as they were.
_gamerunning = true;
mostCurrent.sdk.gameAgain1(mostCurrent.activityBA);
_show_button(false, true, 0);
return "";
}
public static String  _button3_click() throws Exception{
_gamerunning = true;
mostCurrent.sdk.gameAgain1(mostCurrent.activityBA);
// Setting both the over flag and the restart flag makes the next physics step clear the scores and
// clock and place everything again. _gamerunning must be true for that step to run.
_ballstate[7] = 1;
_ballstate[5] = 1;
_show_button(false, true, 0);
if (Common.Not(mostCurrent._main._ismuted)) {
 _bgmplayer.Play();
}
return "";
}
public static String  _button4_click() throws Exception{
_gamerunning = true;
mostCurrent.sdk.gameAgain1(mostCurrent.activityBA);
// Quit runs the SDK stop and destroy calls before finishing the activity.
mostCurrent.sdk.onStop1(mostCurrent.activityBA);
mostCurrent.sdk.onDestory1(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
public static String  _button5_click() throws Exception{
_button3_click();
return "";
}
public static synchronized int  _addparticle(CanvasWrapper.BitmapWrapper _bmp,int _x,int _y,float _scale,float _alpha,int _hue,float _movex,float _movey,int _frames) throws Exception{
_typanimator _a = null;
_a = new _typanimator();
_a.Initialize();
_a.Bmp = _bmp;
_a.X = _x;
_a.Y = _y;
_a.W = _bmp.getWidth();
_a.H = _bmp.getHeight();
_a.Scale = _scale;
_a.Alpha = _alpha;
_a.Hue = _hue;
_a.Frame = _frames;
_a.FrameCnt = 0;
_a.MoveX = _movex;
_a.MoveY = _movey;
// When the list already holds 20 particles the new one is dropped, and the index returned is that
// of the last existing item.
if (mostCurrent.typAnimators.getSize() < 20) {
 mostCurrent.typAnimators.Add(_a);
}
if (true) return mostCurrent.typAnimators.getSize() - 1;
return 0;
}
public static String  _do_pause() throws Exception{
// Nothing happens while a goal banner is up. Otherwise a running match in progress pauses, and a
// paused game resumes.
if (Common.Not(_goalvisible)) {
 if (_gamerunning) {
  if (_ballstate[7] == 0) {
   _gamerunning = false;
   _show_button(true, true, 0);
   // Counter trace from 0: the first pause sets it to 1 and calls gamePause1. The second sets it
   // to 2, shows an ad and resets to 0, so every second pause shows an ad.
   _pauseadcounter++;
   if (_pauseadcounter > 1) {
    _pauseadcounter = 0;
    mostCurrent.sdk.showGameAd1(mostCurrent.activityBA);
    Common.Log("PopAD1");
   } else {
    mostCurrent.sdk.gamePause1(mostCurrent.activityBA);
   }
  }
 } else {
  // Resuming hides the panel. Physics continues on the game thread because _gamerunning is true
  // again.
  _gamerunning = true;
  _show_button(false, true, 0);
  mostCurrent.sdk.gameAgain1(mostCurrent.activityBA);
 }
}
return "";
}
public static String  _doprocess_1() throws Exception{
// Runs on the game thread. Each pass does one physics step while running, then sleeps 10 ms. The
// loop ends only when _looprunning is cleared.
while (_looprunning) {
 if (_gamerunning) {
  _updatepuck();
 }
 mostCurrent.gameThread.Sleep(10);
}
return "";
}
public static boolean  _gesture_1(Object _view,int _pointerid,int _action,float _x,float _y) throws Exception{
int _count = 0;
// Only move events change targets. Down and up events leave the targets where they were, and every
// event is reported as consumed.
if (_action == mostCurrent.gestures.ACTION_MOVE) {
 _touchx = (int) _x;
 _touchy = (int) _y;
 // Coordinates are clamped to the activity. On 720×1000, a drag to (−20, 1100) becomes (0, 1000).
 if (_touchy < 0) _touchy = 0;
 if (_touchy > Common.PerYToCurrent(100.0F, mostCurrent.activityBA)) _touchy = Common.PerYToCurrent(100.0F, mostCurrent.activityBA);
 if (_touchx < 0) _touchx = 0;
 if (_touchx > Common.PerXToCurrent(100.0F, mostCurrent.activityBA)) _touchx = Common.PerXToCurrent(100.0F, mostCurrent.activityBA);
 // With _lastaction 1, any touch steers the lower paddle, because the upper one is steered by
 // _updatepuck.
 if (mostCurrent._main._lastaction == 1) {
  _ptax = _touchx;
  _ptay = _touchy;
  _ballstate[0] = _ptax;
  _ballstate[1] = _ptay;
 } else {
  _count = mostCurrent.gestures.GetPointerCount();
  if (_count == 1) {
   _touchx = (int) mostCurrent.gestures.GetX(mostCurrent.gestures.GetPointerID(0));
   _touchy = (int) mostCurrent.gestures.GetY(mostCurrent.gestures.GetPointerID(0));
   // the lower half of the screen drives one paddle, the upper half the other
   if (_touchy > _midy) {
    _ptax = _touchx;
    _ptay = _touchy;
    _ballstate[0] = _ptax;
    _ballstate[1] = _ptay;
   } else {
    _ptbx = _touchx;
    _ptby = _touchy;
    _ballstate[12] = _ptbx;
    _ballstate[13] = _ptby;
   }
  }
  // With two fingers, targets are updated only when one finger is above the midline and one below.
  // Two fingers in the same half change nothing.
  if (_count == 2) {
   _ptcx = (int) mostCurrent.gestures.GetX(mostCurrent.gestures.GetPointerID(0));
   _ptcy = (int) mostCurrent.gestures.GetY(mostCurrent.gestures.GetPointerID(0));
   _ptdx = (int) mostCurrent.gestures.GetX(mostCurrent.gestures.GetPointerID(1));
   _ptdy = (int) mostCurrent.gestures.GetY(mostCurrent.gestures.GetPointerID(1));
   if (_ptcy > _midy && _ptdy < _midy) {
    _ptax = _ptcx;
    _ptay = _ptcy;
    _ptbx = _ptdx;
    _ptby = _ptdy;
    _ballstate[0] = _ptax;
    _ballstate[1] = _ptay;
    _ballstate[12] = _ptbx;
    _ballstate[13] = _ptby;
   }
   if (_ptcy < _midy && _ptdy > _midy) {
    _ptax = _ptdx;
    _ptay = _ptdy;
    _ptbx = _ptcx;
    _ptby = _ptcy;
    _ballstate[0] = _ptax;
    _ballstate[1] = _ptay;
    _ballstate[12] = _ptbx;
    _ballstate[13] = _ptby;
   }
  }
 }
}
if (true) return true;
return false;
}
/**
 * Splits a packed colour into four bytes, from the highest byte to the lowest. Example: 0x80FF2010
 * gives 128, 255, 32, 16.
 */
public static int[]  _splitcolor(int _rgb) throws Exception{
int[] _rgbcomps = null;
_rgbcomps = new int[4];
_rgbcomps[0] = Common.Bit.UnsignedShiftRight(Common.Bit.And(_rgb, 0xff000000), 24);
_rgbcomps[1] = Common.Bit.UnsignedShiftRight(Common.Bit.And(_rgb, 0xff0000), 16);
_rgbcomps[2] = Common.Bit.UnsignedShiftRight(Common.Bit.And(_rgb, 0xff00), 8);
_rgbcomps[3] = Common.Bit.And(_rgb, 0xff);
if (true) return _rgbcomps;
return null;
}
public static String  _globals() throws Exception{
// Every instance field gets a new wrapper for this activity. Bitmaps stay empty until _build_fg,
// _init_num and _build_bg load them.
mostCurrent.drawCanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent.gameThread = new anywheresoftware.b4a.agraham.threading.Threading();
mostCurrent.lowerPaddleBmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.upperPaddleBmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.puckBmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bgBmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.digitsBottomBmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.digitsTopBmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.timeBmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.timeBmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.timeBmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.goalBmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.rotatedGoalBmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.ringBmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.starBmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.highlightLeftBmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.spareBmp0 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.highlightTopBmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.spareBmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.typAnimators = new anywheresoftware.b4a.objects.collections.List();
mostCurrent.surface = new flm.b4a.accelerview.AcceleratedSurface();
mostCurrent.gestures = new anywheresoftware.b4a.agraham.gestures.Gestures();
mostCurrent.imageUtils = new flm.b4a.accelerview.ImageUtils();
mostCurrent.firstRegion = new com.AB.ABExtDrawing.ABExtDrawing.ABRegion();
mostCurrent.secondRegion = new com.AB.ABExtDrawing.ABExtDrawing.ABRegion();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview6 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent.vibrator = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
mostCurrent.sdk = new com.evnetia.SDKlib();
return "";
}
public static String  _init_num() throws Exception{
// Top-side digits follow the upper paddle's option and bottom-side digits the lower paddle's.
// Values outside 1 to 6 fall back to nb1.
switch (BA.switchObjectToInt(mostCurrent._main._thirdoption, 1, 2, 3, 4, 5, 6)) {
case 0: {
mostCurrent.digitsTopBmp.Initialize(Common.File.getDirAssets(), "nb1.png");
 break; }
case 1: {
mostCurrent.digitsTopBmp.Initialize(Common.File.getDirAssets(), "nb2.png");
 break; }
case 2: {
mostCurrent.digitsTopBmp.Initialize(Common.File.getDirAssets(), "nb3.png");
 break; }
case 3: {
mostCurrent.digitsTopBmp.Initialize(Common.File.getDirAssets(), "nb4.png");
 break; }
case 4: {
mostCurrent.digitsTopBmp.Initialize(Common.File.getDirAssets(), "nb5.png");
 break; }
case 5: {
mostCurrent.digitsTopBmp.Initialize(Common.File.getDirAssets(), "nb6.png");
 break; }
default: {
mostCurrent.digitsTopBmp.Initialize(Common.File.getDirAssets(), "nb1.png");
 break; }
}
switch (BA.switchObjectToInt(mostCurrent._main._secondoption, 1, 2, 3, 4, 5, 6)) {
case 0: {
mostCurrent.digitsBottomBmp.Initialize(Common.File.getDirAssets(), "nb1.png");
 break; }
case 1: {
mostCurrent.digitsBottomBmp.Initialize(Common.File.getDirAssets(), "nb2.png");
 break; }
case 2: {
mostCurrent.digitsBottomBmp.Initialize(Common.File.getDirAssets(), "nb3.png");
 break; }
case 3: {
mostCurrent.digitsBottomBmp.Initialize(Common.File.getDirAssets(), "nb4.png");
 break; }
case 4: {
mostCurrent.digitsBottomBmp.Initialize(Common.File.getDirAssets(), "nb5.png");
 break; }
case 5: {
mostCurrent.digitsBottomBmp.Initialize(Common.File.getDirAssets(), "nb6.png");
 break; }
default: {
mostCurrent.digitsBottomBmp.Initialize(Common.File.getDirAssets(), "nb1.png");
 break; }
}
mostCurrent.timeBmp.Initialize(Common.File.getDirAssets(), "time.png");
mostCurrent.timeBmp1.Initialize(Common.File.getDirAssets(), "time 1.png");
mostCurrent.timeBmp2.Initialize(Common.File.getDirAssets(), "time 2.png");
// Digit height and width come from the bottom strip only. _show_num uses the same glyph size for
// the top strip.
_digitheight = mostCurrent.digitsBottomBmp.getHeight();
// the digit strip holds ten glyphs side by side
_digitwidth = (float) (mostCurrent.digitsBottomBmp.getWidth() / 10.0);
return "";
}
public static String  _init_var() throws Exception{
// Both paddle sides use the width percentage, so paddles and puck are square. On a 720-pixel
// width: paddle 144, puck 72, halves 72 and 36.
_paddlewidth = Common.PerXToCurrent(20.0F, mostCurrent.activityBA);
_paddleheight = Common.PerXToCurrent(20.0F, mostCurrent.activityBA);
_paddlehalfwidth = (int) (_paddlewidth / 2.0);
_puckwidth = Common.PerXToCurrent(10.0F, mostCurrent.activityBA);
_puckheight = Common.PerXToCurrent(10.0F, mostCurrent.activityBA);
_puckhalfwidth = (int) (_puckwidth / 2.0);
_collidedistsq = (_paddlehalfwidth + _puckhalfwidth) * (_paddlehalfwidth + _puckhalfwidth);
// Play area on a 720×1000 activity: x from 43 to 676, y from 70 to 900, midline at 480.
_leftlimit = Common.PerXToCurrent(6.0F, mostCurrent.activityBA);
_rightlimit = Common.PerXToCurrent(94.0F, mostCurrent.activityBA);
_toplimit = Common.PerYToCurrent(7.0F, mostCurrent.activityBA);
_bottomlimit = Common.PerYToCurrent(90.0F, mostCurrent.activityBA);
_midy = Common.PerYToCurrent(48.0F, mostCurrent.activityBA);
_goaltopy = Common.PerYToCurrent(7.0F, mostCurrent.activityBA);
// The goal band runs from y 70 to 70 + 144 = 214 on that screen.
_goalbottomy = _goaltopy + _paddleheight;
// Ten rectangles (x, y, w, h): 0 and 1 are the top walls beside the opening from 31 to 69 percent;
// 2 and 3 are the side walls; 4 and 5 are the bottom walls beside the opening; 6 to 9 are
// one-percent posts at 32 and 68 percent, top and bottom.
_wallsegments[0] = 0;
_wallsegments[1] = 0;
_wallsegments[2] = Common.PerXToCurrent(31.0F, mostCurrent.activityBA);
_wallsegments[3] = Common.PerYToCurrent(7.0F, mostCurrent.activityBA);
_wallsegments[4] = Common.PerXToCurrent(69.0F, mostCurrent.activityBA);
_wallsegments[5] = 0;
_wallsegments[6] = Common.PerXToCurrent(31.0F, mostCurrent.activityBA);
_wallsegments[7] = Common.PerYToCurrent(7.0F, mostCurrent.activityBA);
_wallsegments[8] = 0;
_wallsegments[9] = Common.PerYToCurrent(7.0F, mostCurrent.activityBA);
_wallsegments[10] = Common.PerXToCurrent(6.0F, mostCurrent.activityBA);
_wallsegments[11] = Common.PerYToCurrent(83.0F, mostCurrent.activityBA);
_wallsegments[12] = Common.PerXToCurrent(94.0F, mostCurrent.activityBA);
_wallsegments[13] = Common.PerYToCurrent(7.0F, mostCurrent.activityBA);
_wallsegments[14] = Common.PerXToCurrent(6.0F, mostCurrent.activityBA);
_wallsegments[15] = Common.PerYToCurrent(83.0F, mostCurrent.activityBA);
_wallsegments[16] = 0;
_wallsegments[17] = Common.PerYToCurrent(90.0F, mostCurrent.activityBA);
_wallsegments[18] = Common.PerXToCurrent(31.0F, mostCurrent.activityBA);
_wallsegments[19] = Common.PerYToCurrent(10.0F, mostCurrent.activityBA);
_wallsegments[20] = Common.PerXToCurrent(69.0F, mostCurrent.activityBA);
_wallsegments[21] = Common.PerYToCurrent(90.0F, mostCurrent.activityBA);
_wallsegments[22] = Common.PerXToCurrent(31.0F, mostCurrent.activityBA);
_wallsegments[23] = Common.PerYToCurrent(10.0F, mostCurrent.activityBA);
_wallsegments[24] = Common.PerXToCurrent(32.0F, mostCurrent.activityBA);
_wallsegments[25] = 0;
_wallsegments[26] = Common.PerXToCurrent(1.0F, mostCurrent.activityBA);
_wallsegments[27] = Common.PerYToCurrent(7.0F, mostCurrent.activityBA);
_wallsegments[28] = Common.PerXToCurrent(68.0F, mostCurrent.activityBA);
_wallsegments[29] = 0;
_wallsegments[30] = Common.PerXToCurrent(1.0F, mostCurrent.activityBA);
_wallsegments[31] = Common.PerYToCurrent(7.0F, mostCurrent.activityBA);
_wallsegments[32] = Common.PerXToCurrent(32.0F, mostCurrent.activityBA);
_wallsegments[33] = Common.PerYToCurrent(90.0F, mostCurrent.activityBA);
_wallsegments[34] = Common.PerXToCurrent(1.0F, mostCurrent.activityBA);
_wallsegments[35] = Common.PerYToCurrent(10.0F, mostCurrent.activityBA);
_wallsegments[36] = Common.PerXToCurrent(68.0F, mostCurrent.activityBA);
_wallsegments[37] = Common.PerYToCurrent(90.0F, mostCurrent.activityBA);
_wallsegments[38] = Common.PerXToCurrent(1.0F, mostCurrent.activityBA);
_wallsegments[39] = Common.PerYToCurrent(10.0F, mostCurrent.activityBA);
// Paddles start centred at 17 and 80 percent of the height. With a 144-pixel paddle on 720×1000:
// upper corner (288, 98), lower corner (288, 728).
_topstartx = (int) (Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - _paddlewidth / 2.0);
_topstarty = (int) (Common.PerYToCurrent(17.0F, mostCurrent.activityBA) - _paddleheight / 2.0);
_bottomstartx = (int) (Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - _paddlewidth / 2.0);
_bottomstarty = (int) (Common.PerYToCurrent(80.0F, mostCurrent.activityBA) - _paddleheight / 2.0);
_edgeinset = Common.PerXToCurrent(3.0F, mostCurrent.activityBA);
// Speeds are in pixels per 10 ms physics step. Example at 720 pixels: dampstep 0.21, accelstep
// 1.4, maxspeed 28, minspeed 0.07.
_dampstep = (float) (Common.PerXToCurrent(3.0F, mostCurrent.activityBA) / 100.0);
_hitpower = Common.PerXToCurrent(1.0F, mostCurrent.activityBA);
_accelstep = (float) (Common.PerXToCurrent(1.0F, mostCurrent.activityBA) / 5.0);
_maxspeed = Common.PerXToCurrent(4.0F, mostCurrent.activityBA);
_minspeed = (float) (Common.PerXToCurrent(1.0F, mostCurrent.activityBA) / 100.0);
_stopspeedunused = (float) (Common.PerXToCurrent(1.0F, mostCurrent.activityBA) / 10.0);
// values that never occur as a shown score, so the first draw always happens
_lastshowna = 100;
_lastshownb = 100;
_lastshowntime = 100;
_pendingresult = 0;
_goaltimer = 0;
_totaltime = 900;
_timeleft = _totaltime;
return "";
}
/**
 * Builds two rectangles from (x, y, w, h) and intersects them. The result is returned as text and
 * turned back into a boolean by the callers.
 */
public static String  _regionoverlap(int _br1_x1,int _br1_y1,int _br1_w,int _br1_h,int _br2_x2,int _br2_y2,int _br2_w,int _br2_h) throws Exception{
mostCurrent.firstRegion.Initialize4(_br1_x1, _br1_y1, _br1_x1 + _br1_w, _br1_y1 + _br1_h);
mostCurrent.secondRegion.Initialize4(_br2_x2, _br2_y2, _br2_x2 + _br2_w, _br2_y2 + _br2_h);
// op 1 is the intersection of the two regions
return BA.ObjectToString(mostCurrent.firstRegion.op3(mostCurrent.secondRegion, 1));
}
public static String  _updatepuck() throws Exception{
// While the over flag is set, only the reset block at the end of this method can run.
if (_ballstate[7] <= 0) {
 // paddles follow the touch points, at most half a paddle per step
 _tempdelta = (int) (_paddlestate[0] - (_ballstate[0] - _paddlewidth / 2.0));
 // Example with a 144-pixel paddle: the corner is at 100 and the target corner at 300, so the
 // difference is −200. That is more than 72, so the paddle moves to 172 this step and closes the
 // gap over several steps.
 if (Common.Abs(_tempdelta) > _paddlewidth / 2.0) {
  if (_tempdelta > 0) {
   _paddlestate[0] = (float) (_paddlestate[0] - _paddlewidth / 2.0);
  } else {
   _paddlestate[0] = (float) (_paddlestate[0] + _paddlewidth / 2.0);
  }
 } else {
  _paddlestate[0] = (float) (_ballstate[0] - _paddlewidth / 2.0);
 }
 _tempdelta = (int) (_paddlestate[1] - (_ballstate[1] - _paddleheight / 2.0));
 if (Common.Abs(_tempdelta) > _paddleheight / 2.0) {
  if (_tempdelta > 0) {
   _paddlestate[1] = (float) (_paddlestate[1] - _paddleheight / 2.0);
  } else {
   _paddlestate[1] = (float) (_paddlestate[1] + _paddleheight / 2.0);
  }
 } else {
  _paddlestate[1] = (float) (_ballstate[1] - _paddleheight / 2.0);
 }
 // When _lastaction is 1, the upper paddle moves along the heading [6] at speed [7], which the
 // collision loop set during the previous step.
 if (mostCurrent._main._lastaction == 1) {
  if (_paddlestate[7] > 0.0F) {
   _paddlestate[3] = (float) (_paddlestate[3] + _paddlestate[7] * Common.SinD(_paddlestate[6]));
   _paddlestate[4] = (float) (_paddlestate[4] - _paddlestate[7] * Common.CosD(_paddlestate[6]));
  }
 } else {
  _tempdelta = (int) (_paddlestate[3] - (_ballstate[12] - _paddlewidth / 2.0));
  if (Common.Abs(_tempdelta) > _paddlewidth / 2.0) {
   if (_tempdelta > 0) {
    _paddlestate[3] = (float) (_paddlestate[3] - _paddlewidth / 2.0);
   } else {
    _paddlestate[3] = (float) (_paddlestate[3] + _paddlewidth / 2.0);
   }
  } else {
   _paddlestate[3] = (float) (_ballstate[12] - _paddlewidth / 2.0);
  }
  _tempdelta = (int) (_paddlestate[4] - (_ballstate[13] - _paddleheight / 2.0));
  if (Common.Abs(_tempdelta) > _paddleheight / 2.0) {
   if (_tempdelta > 0) {
    _paddlestate[4] = (float) (_paddlestate[4] - _paddleheight / 2.0);
   } else {
    _paddlestate[4] = (float) (_paddlestate[4] + _paddleheight / 2.0);
   }
  } else {
   _paddlestate[4] = (float) (_ballstate[13] - _paddleheight / 2.0);
  }
 }
 // The lower paddle stays between the midline and the bottom limit, the upper paddle between the
 // top limit and the midline, and both stay between the side limits.
 if (_paddlestate[0] < _leftlimit) _paddlestate[0] = _leftlimit;
 if (_paddlestate[0] > _rightlimit - _paddlewidth) _paddlestate[0] = _rightlimit - _paddlewidth;
 if (_paddlestate[1] < _midy) _paddlestate[1] = _midy;
 if (_paddlestate[1] > _bottomlimit - _paddleheight) _paddlestate[1] = _bottomlimit - _paddleheight;
 if (_paddlestate[3] < _leftlimit) _paddlestate[3] = _leftlimit;
 if (_paddlestate[3] > _rightlimit - _paddlewidth) _paddlestate[3] = _rightlimit - _paddlewidth;
 if (_paddlestate[4] < _toplimit) _paddlestate[4] = _toplimit;
 if (_paddlestate[4] > _midy - _paddleheight) _paddlestate[4] = _midy - _paddleheight;
 // check both paddles against the puck
 for (int _i = 0; _i <= 3; _i += 3) {
  // Squared centre distance for this paddle. _i is 0 for the lower paddle and 3 for the upper one.
  float _distsqx = (float) ((_puckstate[0] + _puckwidth / 2.0 - (_paddlestate[_i] + _paddlewidth / 2.0))
    * (_puckstate[0] + _puckwidth / 2.0 - (_paddlestate[_i] + _paddlewidth / 2.0)));
  float _distsqy = (float) ((_puckstate[1] + _puckheight / 2.0 - (_paddlestate[_i + 1] + _paddleheight / 2.0))
    * (_puckstate[1] + _puckheight / 2.0 - (_paddlestate[_i + 1] + _paddleheight / 2.0)));
  double _angle_a = 0.0;
  double _angle_b = 0.0;
  // pass 0 gives the puck's direction from the paddle, pass 1 the computer paddle's target direction
  for (int _j = 0; _j <= 1; _j++) {
   // Vector from the paddle's centre to the puck's centre, in screen coordinates with y pointing
   // down.
   double _q_x = _puckstate[0] + _puckwidth / 2.0 - (_paddlestate[_i] + _paddlewidth / 2.0);
   double _m_y = _puckstate[1] + _puckheight / 2.0 - (_paddlestate[_i + 1] + _paddleheight / 2.0);
   // For the upper paddle, the aim point is moved 5 pixels further from the vertical centre line
   // than the puck's centre.
   if (_j == 0 && _i == 3) {
    if (_puckstate[0] < Common.PerXToCurrent(50.0F, mostCurrent.activityBA)) {
     _q_x = _puckstate[0] + _puckwidth / 2.0 - 5.0 - (_paddlestate[_i] + _paddlewidth / 2.0);
    }
    if (_puckstate[0] > Common.PerXToCurrent(50.0F, mostCurrent.activityBA)) {
     _q_x = _puckstate[0] + _puckwidth / 2.0 + 5.0 - (_paddlestate[_i] + _paddlewidth / 2.0);
    }
   }
   if (_j == 1 && _i == 3) {
    // Start side 1 sends the upper paddle back toward the middle of its own goal mouth.
    if (mostCurrent._main._startside == 1) {
     _q_x = Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - (_paddlestate[_i] + _paddlewidth / 2.0);
     _m_y = _goaltopy - (_paddlestate[_i + 1] + _paddleheight / 2.0);
    }
    // Start side 2: with the puck in the upper half, the target is one contact distance behind the
    // puck on the line from the bottom goal's centre, so a hit drives the puck toward that goal.
    // Otherwise the paddle returns to its goal mouth.
    if (mostCurrent._main._startside == 2) {
     if (_puckstate[1] < _midy) {
      float _original_x = (float) (Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - (_puckstate[0] + _puckwidth / 2.0));
      float _original_y = (float) (_bottomlimit - (_puckstate[1] + _puckheight / 2.0));
      float _newspeed = (float) Common.Sqrt(_original_y * _original_y + _original_x * _original_x);
      _q_x = _puckstate[0] + _puckwidth / 2.0 - (double) _original_x / _newspeed * (_paddlehalfwidth + _puckhalfwidth)
        - (_paddlestate[_i] + _paddlewidth / 2.0);
      _m_y = _puckstate[1] + _puckheight / 2.0 - (double) _original_y / _newspeed * (_paddlehalfwidth + _puckhalfwidth)
        - (_paddlestate[_i + 1] + _paddleheight / 2.0);
     } else {
      _q_x = Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - (_paddlestate[_i] + _paddlewidth / 2.0);
      _m_y = _goaltopy - (_paddlestate[_i + 1] + _paddleheight / 2.0);
     }
    }
    if (mostCurrent._main._startside == 3) {
     if (_puckstate[1] < _midy) {
      float _original_x;
      float _original_y;
      // Start side 3 aims at a side wall instead, halfway between the midline and the bottom
      // limit, when the lower paddle's centre is within one paddle width of the middle and low in
      // its half.
      if (Common.Abs(_paddlestate[0] + _paddlewidth / 2.0 - Common.PerXToCurrent(50.0F, mostCurrent.activityBA)) < _paddlewidth
        && _paddlestate[1] > _bottomlimit - _paddleheight * 2) {
       _original_x = _puckstate[0] <= Common.PerXToCurrent(50.0F, mostCurrent.activityBA)
         ? (float) (_leftlimit - (_puckstate[0] + _puckwidth / 2.0))
         : (float) (_rightlimit - (_puckstate[0] + _puckwidth / 2.0));
       _original_y = (float) ((_bottomlimit + _midy) / 2.0 - (_puckstate[1] + _puckheight / 2.0));
      } else {
       _original_x = (float) (Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - (_puckstate[0] + _puckwidth / 2.0));
       _original_y = (float) (_bottomlimit - (_puckstate[1] + _puckheight / 2.0));
      }
      float _newspeed = (float) Common.Sqrt(_original_y * _original_y + _original_x * _original_x);
      _q_x = _puckstate[0] + _puckwidth / 2.0 - (double) _original_x / _newspeed * (_paddlehalfwidth + _puckhalfwidth)
        - (_paddlestate[_i] + _paddlewidth / 2.0);
      _m_y = _puckstate[1] + _puckheight / 2.0 - (double) _original_y / _newspeed * (_paddlehalfwidth + _puckhalfwidth)
        - (_paddlestate[_i + 1] + _paddleheight / 2.0);
     } else {
      _q_x = Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - (_paddlestate[_i] + _paddlewidth / 2.0);
      _m_y = _goaltopy - (_paddlestate[_i + 1] + _paddleheight / 2.0);
     }
    }
   }
   // direction in degrees, 0 pointing up and growing clockwise
   double _rad;
   // Covers all four quadrants and the axes, so the result lies in 0 to 2π. Example: q_x −10, m_y
   // 10 gives atan(−1) + π = 3π/4, which becomes 225 degrees, down and to the left.
   if (_q_x == 0.0) {
    if (_m_y == 0.0) {
     _rad = 0.0;
    } else if (_m_y > 0.0) {
     _rad = Math.PI / 2;
    } else {
     _rad = 3 * Math.PI / 2;
    }
   } else if (_m_y == 0.0) {
    _rad = _q_x > 0.0 ? 0.0 : Math.PI;
   } else if (_q_x < 0.0) {
    _rad = Common.ATan(_m_y / _q_x) + Math.PI;
   } else if (_m_y < 0.0) {
    _rad = Common.ATan(_m_y / _q_x) + 2 * Math.PI;
   } else {
    _rad = Common.ATan(_m_y / _q_x);
   }
   double _angle = _rad * 180.0 / Math.PI + 90.0;
   if (_angle >= 360.0) {
    _angle -= 360.0;
   }
   if (_j == 0) {
    _angle_a = _angle;
   } else {
    _angle_b = _angle;
   }
  }
  // When the puck has nearly stopped in the upper half, the code-steered paddle charges it
  // directly at double power. Otherwise it heads for the pass-1 target at _hitpower (7 at 720
  // wide).
  if (mostCurrent._main._lastaction == 1 && _i == 3) {
   if (_puckstate[3] <= _minspeed && _puckstate[1] < _midy) {
    _paddlestate[6] = (float) _angle_a;
    _paddlestate[7] = _hitpower * 2.0F;
   } else {
    _paddlestate[6] = (float) _angle_b;
    _paddlestate[7] = _hitpower;
    // With start side 1, once the paddle has reached the top limit (equal to _goaltopy), it slides
    // sideways at half power: 90 degrees if it is left of the puck, 270 if right.
    if (mostCurrent._main._startside == 1 && _paddlestate[4] == _goaltopy) {
     _paddlestate[7] = (float) (_hitpower / 2.0);
     if (_paddlestate[3] < _puckstate[0]) {
      _paddlestate[6] = 90.0F;
     } else if (_paddlestate[3] > _puckstate[0]) {
      _paddlestate[6] = 270.0F;
     }
    }
   }
  }
  // A hit: the puck's new heading points from the paddle's centre through the puck, so it is
  // pushed straight away from the paddle.
  if (_distsqx + _distsqy <= _collidedistsq) {
   _puckstate[2] = (float) _angle_a;
   float _prespeed = _puckstate[3];
   float _speed;
   // The touch movement of the last timer tick sets the added speed. A code-steered paddle adds
   // _hitpower × 3 (21 at 720 wide). Example: prespeed 5 plus movedelta 10 × 1.4 gives 19.
   if (mostCurrent._main._lastaction == 1) {
    if (_i == 0) {
     _speed = _prespeed + _movedelta * _accelstep;
    } else {
     _speed = _prespeed + _hitpower * 3.0F;
    }
   } else if (_i == 0) {
    _speed = _prespeed + _movedelta * _accelstep;
   } else {
    _speed = _prespeed + _movedelta2 * _accelstep;
   }
   // Start side 3 makes hits 1.2 times faster, with the cap raised to 33.6 instead of 28 at 720
   // wide.
   if (mostCurrent._main._startside == 3) {
    _speed = (float) (_speed * 1.2);
    if (_speed > _maxspeed * 1.2) {
     _speed = (float) (_maxspeed * 1.2);
    }
   } else if (_speed > _maxspeed) {
    _speed = _maxspeed;
   }
   // A computed speed of zero leaves the previous speed unchanged.
   if (_speed != 0.0F) {
    _puckstate[3] = _speed;
   }
   if (Common.Not(mostCurrent._main._ismuted)) {
    _soundpool.Play(_coinsoundid, 1.0F, 1.0F, 1, 0, 0.0F);
   }
   if (mostCurrent._main._vrbenabled) {
    mostCurrent.vibrator.Vibrate(processBA, 100L);
   }
   // Rnd excludes its upper bound, so the count is 1 to 4 and the loop adds 2 to 5 stars. Each
   // star drifts up to 5 percent of the screen per 5 frames.
   int _particlecount = Common.Rnd(1, 5);
   for (int _p = 0; _p <= _particlecount; _p++) {
    _addparticle(mostCurrent.starBmp, (int) (_puckstate[0] + _puckwidth / 2.0),
      (int) (_puckstate[1] + _puckheight / 2.0), 0.05F, 5.0F, Common.Rnd(0, 360),
      (float) (Common.Rnd(-Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
      Common.PerXToCurrent(5.0F, mostCurrent.activityBA)) / 5.0),
      (float) (Common.Rnd(-Common.PerYToCurrent(5.0F, mostCurrent.activityBA),
      Common.PerYToCurrent(5.0F, mostCurrent.activityBA)) / 5.0), 20);
   }
  }
 }
 float _speed = _puckstate[3];
 double _angle = _puckstate[2];
 if (_angle > 360.0) {
  _angle = 360.0 - _angle;
 } else if (_angle < 0.0) {
  _angle += 360.0;
 }
 // A stopped puck still scores when it rests beyond a goal line: above _toplimit − puck height, or
 // below _bottomlimit.
 if (_speed <= _minspeed) {
  if (_puckstate[1] < _toplimit - _puckheight) {
   if (Common.Not(mostCurrent._main._ismuted)) {
    _soundpool.Play(_endsoundid, 1.0F, 1.0F, 1, 0, 0.0F);
   }
   for (int _p = 0; _p <= 20; _p++) {
    _addparticle(mostCurrent.starBmp, (int) _puckstate[0], (int) _puckstate[1], 0.025F, 2.0F, Common.Rnd(0, 360),
      (float) (Common.Rnd(-Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
      Common.PerXToCurrent(10.0F, mostCurrent.activityBA)) / 5.0),
      (float) (Common.Rnd(-Common.PerYToCurrent(10.0F, mostCurrent.activityBA),
      Common.PerYToCurrent(10.0F, mostCurrent.activityBA)) / 5.0), 60);
   }
   // [9] counts goals into the top goal. Seven ends the match through a pending win result for the
   // timer. Fewer show the goal banner and ask for the puck to be placed again.
   _ballstate[9] = _ballstate[9] + 1;
   _ballstate[11] = _ballstate[9];
   if (_ballstate[9] >= 7) {
    _ballstate[7] = 1;
    _ballstate[11] = 0;
    _show_win();
    _bgmplayer.Pause();
   } else {
    _show_goal(true);
   }
  } else if (_puckstate[1] > _bottomlimit) {
   if (Common.Not(mostCurrent._main._ismuted)) {
    _soundpool.Play(_endsoundid, 1.0F, 1.0F, 1, 0, 0.0F);
   }
   for (int _p = 0; _p <= 20; _p++) {
    _addparticle(mostCurrent.starBmp, (int) _puckstate[0], (int) _puckstate[1], 0.025F, 2.0F, Common.Rnd(0, 360),
      (float) (Common.Rnd(-Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
      Common.PerXToCurrent(10.0F, mostCurrent.activityBA)) / 5.0),
      (float) (Common.Rnd(-Common.PerYToCurrent(10.0F, mostCurrent.activityBA),
      Common.PerYToCurrent(10.0F, mostCurrent.activityBA)) / 5.0), 60);
   }
   // [8] counts goals into the bottom goal. At 7, the lower side's pending result is a fail.
   _ballstate[8] = _ballstate[8] + 1;
   _ballstate[10] = _ballstate[8];
   if (_ballstate[8] >= 7) {
    _ballstate[7] = 1;
    _ballstate[10] = 0;
    _show_fail();
    _bgmplayer.Pause();
   } else {
    _show_goal(false);
   }
  }
 }
 if (_speed > _minspeed) {
  // Moves the centre by speed along the heading: x gains speed·sin and y loses speed·cos, so 0
  // degrees is up and 90 is right.
  float _newx = (float) (_puckstate[0] + _puckwidth / 2.0 + _speed * Common.SinD(_angle));
  float _newy = (float) (_puckstate[1] + _puckheight / 2.0 - _speed * Common.CosD(_angle));
  _puckstate[0] = (float) (_newx - _puckwidth / 2.0);
  _puckstate[1] = (float) (_newy - _puckheight / 2.0);
  // Linear friction: each 10 ms step takes dampstep (3 percent of width / 100) off the speed,
  // clamped at zero. Example: on a 720-pixel screen, dampstep is 0.21, so a puck at maxspeed 28
  // stops after about 133 steps.
  _puckstate[3] = _puckstate[3] - _dampstep;
  if (_puckstate[3] < 0.0F) {
   _puckstate[3] = 0.0F;
  }
  // Once the puck is fully above the screen (y below −puck height), the lower side scores. Stars
  // here only drift downward.
  if (_puckstate[1] < -_puckheight) {
   if (Common.Not(mostCurrent._main._ismuted)) {
    _soundpool.Play(_endsoundid, 1.0F, 1.0F, 1, 0, 0.0F);
   }
   for (int _p = 0; _p <= 20; _p++) {
    _addparticle(mostCurrent.starBmp, (int) _puckstate[0], (int) _puckstate[1], 0.025F, 2.0F, Common.Rnd(0, 360),
      (float) (Common.Rnd(-Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
      Common.PerXToCurrent(10.0F, mostCurrent.activityBA)) / 5.0),
      (float) (Common.Rnd(0, Common.PerYToCurrent(10.0F, mostCurrent.activityBA)) / 5.0), 60);
   }
   _ballstate[9] = _ballstate[9] + 1;
   _ballstate[11] = _ballstate[9];
   if (_ballstate[9] >= 7) {
    _ballstate[7] = 1;
    _ballstate[11] = 0;
    _show_win();
    _bgmplayer.Pause();
   } else {
    _show_goal(true);
   }
  } else if (_puckstate[1] > Common.PerYToCurrent(100.0F, mostCurrent.activityBA)) {
   if (Common.Not(mostCurrent._main._ismuted)) {
    _soundpool.Play(_endsoundid, 1.0F, 1.0F, 1, 0, 0.0F);
   }
   for (int _p = 0; _p <= 20; _p++) {
    _addparticle(mostCurrent.starBmp, (int) _puckstate[0], (int) _puckstate[1], 0.025F, 2.0F, Common.Rnd(0, 360),
      (float) (Common.Rnd(-Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
      Common.PerXToCurrent(10.0F, mostCurrent.activityBA)) / 5.0),
      (float) (Common.Rnd(-Common.PerYToCurrent(10.0F, mostCurrent.activityBA), 0) / 5.0), 60);
   }
   _ballstate[8] = _ballstate[8] + 1;
   _ballstate[10] = _ballstate[8];
   if (_ballstate[8] >= 7) {
    _ballstate[7] = 1;
    _ballstate[10] = 0;
    _show_fail();
    _bgmplayer.Pause();
   } else {
    _show_goal(false);
   }
  } else if (_puckstate[3] != 0.0F) {
   // Every wall reads the heading from before this step's bounces. If two walls overlap in one
   // step, the later wall's result is the one kept.
   float _prevangle = _puckstate[2];
   int _lastwall = _wallsegments.length - 1;
   // Steps of four walk the 40 ints as ten rectangles, with _wall values 0, 4, …, 36.
   for (int _wall = 0; _wall <= _lastwall; _wall += 4) {
    if (BA.ObjectToBoolean(_regionoverlap(_wallsegments[_wall], _wallsegments[_wall + 1], _wallsegments[_wall + 2], _wallsegments[_wall + 3],
      (int) _puckstate[0], (int) _puckstate[1], _puckwidth, _puckheight))) {
     // a wall taller than wide reflects horizontally, otherwise vertically
     if (_wallsegments[_wall + 2] < _wallsegments[_wall + 3]) {
      // For a tall wall, the heading after the later +180 turn becomes 360 minus the old heading.
      // Example: 135 maps to 45 here, and adding 180 gives 225.
      if (_prevangle >= 90.0F && _prevangle <= 270.0F) {
       if (_prevangle < 180.0F) {
        _puckstate[2] = 90.0F - (_prevangle - 90.0F);
       } else {
        _puckstate[2] = 270.0F - _prevangle + 270.0F;
       }
      } else if (_prevangle < 180.0F) {
       _puckstate[2] = 180.0F - _prevangle;
      } else {
       _puckstate[2] = 270.0F - _prevangle + 270.0F;
      }
     } else if (_prevangle >= 180.0F) {
      if (_prevangle >= 270.0F) {
       _puckstate[2] = 360.0F - _prevangle;
      } else {
       _puckstate[2] = 180.0F - _prevangle + 180.0F;
      }
     } else if (_prevangle < 90.0F) {
      _puckstate[2] = 360.0F - _prevangle;
     } else {
      _puckstate[2] = 180.0F - _prevangle + 180.0F;
     }
     if (Common.Not(mostCurrent._main._ismuted)) {
      _soundpool.Play(_coinsoundid, 1.0F, 1.0F, 1, 0, 0.0F);
     }
     _addparticle(mostCurrent.ringBmp, (int) (_puckstate[0] + _puckwidth / 2.0),
       (int) (_puckstate[1] + _puckheight / 2.0), 0.2F, 25.0F, 0, 0.0F, 0.0F, 10);
     // Walls 0 to 5 flash a highlight strip over the matching wall. The side walls flash in the
     // half where the puck is. The posts, 6 to 9, flash nothing.
     switch (BA.switchObjectToInt(_wall, 0, 4, 8, 12, 16, 20, 24, 28, 32, 36)) {
     case 0: {
      _addparticle(mostCurrent.highlightTopBmp, Common.PerXToCurrent(16.0F, mostCurrent.activityBA),
        Common.PerYToCurrent(5.0F, mostCurrent.activityBA), 0.0F, 25.0F, 0, 0.0F, 0.0F, 10);
      break; }
     case 1: {
      _addparticle(mostCurrent.highlightTopBmp, Common.PerXToCurrent(84.0F, mostCurrent.activityBA),
        Common.PerYToCurrent(5.0F, mostCurrent.activityBA), 0.0F, 25.0F, 0, 0.0F, 0.0F, 10);
      break; }
     case 2: {
      if (_puckstate[1] < _midy) {
       _addparticle(mostCurrent.highlightLeftBmp, Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
         (int) (_midy * 0.5), 0.0F, 25.0F, 0, 0.0F, 0.0F, 10);
       break;
      }
      _addparticle(mostCurrent.highlightLeftBmp, Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
        (int) (_midy * 1.5), 0.0F, 25.0F, 0, 0.0F, 0.0F, 10);
      break; }
     case 3: {
      if (_puckstate[1] < _midy) {
       _addparticle(mostCurrent.highlightLeftBmp, Common.PerXToCurrent(97.0F, mostCurrent.activityBA),
         (int) (_midy * 0.5), 0.0F, 25.0F, 0, 0.0F, 0.0F, 10);
       break;
      }
      _addparticle(mostCurrent.highlightLeftBmp, Common.PerXToCurrent(97.0F, mostCurrent.activityBA),
        (int) (_midy * 1.5), 0.0F, 25.0F, 0, 0.0F, 0.0F, 10);
      break; }
     case 4: {
      _addparticle(mostCurrent.highlightTopBmp, Common.PerXToCurrent(16.0F, mostCurrent.activityBA),
        Common.PerYToCurrent(94.0F, mostCurrent.activityBA), 0.0F, 25.0F, 0, 0.0F, 0.0F, 10);
      break; }
     case 5: {
      _addparticle(mostCurrent.highlightTopBmp, Common.PerXToCurrent(84.0F, mostCurrent.activityBA),
        Common.PerYToCurrent(94.0F, mostCurrent.activityBA), 0.0F, 25.0F, 0, 0.0F, 0.0F, 10);
      break; }
     default:
      break;
     }
     if (mostCurrent._main._vrbenabled) {
      mostCurrent.vibrator.Vibrate(processBA, 100L);
     }
     // push the puck back out of the wall along its new heading
     for (int _k = 0; _k < 30 && BA.ObjectToBoolean(_regionoverlap(_wallsegments[_wall], _wallsegments[_wall + 1],
       _wallsegments[_wall + 2], _wallsegments[_wall + 3], (int) _puckstate[0], (int) _puckstate[1], _puckwidth, _puckheight)); _k++) {
      // Each push-out step is half of _maxspeed, 14 pixels at 720 wide, so at most 30 steps move
      // the puck up to 420 pixels.
      float _step = (float) (_maxspeed * 0.5);
      _puckstate[0] = (float) (_puckstate[0] - _step * Common.SinD(_puckstate[2]));
      _puckstate[1] = (float) (_puckstate[1] + _step * Common.CosD(_puckstate[2]));
     }
     // Adding 180 turns the heading used for the push-out into the final bounced heading.
     _puckstate[2] = _puckstate[2] + 180.0F;
     while (_puckstate[2] > 360.0F) {
      _puckstate[2] = _puckstate[2] - 360.0F;
     }
     // If a wide wall still overlaps after the push-out, the heading is mirrored top to bottom
     // again.
     if (_wallsegments[_wall + 2] > _wallsegments[_wall + 3] && BA.ObjectToBoolean(_regionoverlap(_wallsegments[_wall],
       _wallsegments[_wall + 1], _wallsegments[_wall + 2], _wallsegments[_wall + 3], (int) _puckstate[0],
       (int) _puckstate[1], _puckwidth, _puckheight))) {
      if (_puckstate[2] >= 90.0F && _puckstate[2] <= 270.0F) {
       if (_puckstate[2] < 180.0F) {
        float _over = _puckstate[2] - 90.0F;
        _puckstate[2] = 90.0F - _over;
       } else {
        float _over = 270.0F - _puckstate[2];
        _puckstate[2] = _over + 270.0F;
       }
      } else if (_puckstate[2] < 180.0F) {
       _puckstate[2] = 180.0F - _puckstate[2];
      } else {
       float _over = 270.0F - _puckstate[2];
       _puckstate[2] = _over + 270.0F;
      }
     }
    }
   }
  }
  // Whatever the walls did, the puck's box is kept between the side limits.
  if (_puckstate[0] < _leftlimit) {
   _puckstate[0] = _leftlimit;
  }
  if (_puckstate[0] > _rightlimit - _puckwidth) {
   _puckstate[0] = _rightlimit - _puckwidth;
  }
 }
}
// reset positions after a goal or when a new game is requested
if (_ballstate[7] > 0 && _ballstate[5] > 0 || _ballstate[10] > 0 || _ballstate[11] > 0) {
 // A restart also clears both scores and refills the clock.
 if (_ballstate[7] > 0) {
  _ballstate[7] = 0;
  _ballstate[8] = 0;
  _ballstate[9] = 0;
  _timeleft = _totaltime;
 }
 _paddlestate[0] = _bottomstartx;
 _paddlestate[3] = _topstartx;
 _paddlestate[1] = _bottomstarty;
 _paddlestate[4] = _topstarty;
 // Touch targets are moved to the paddle centres, so the follow logic does not pull the paddles
 // back toward old touches.
 _ballstate[0] = (int) (_paddlestate[0] + _paddlewidth / 2.0);
 _ballstate[1] = (int) (_paddlestate[1] + _paddleheight / 2.0);
 _ballstate[12] = (int) (_paddlestate[3] + _paddlewidth / 2.0);
 _ballstate[13] = (int) (_paddlestate[4] + _paddleheight / 2.0);
 _puckstate[0] = (float) ((Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - _puckwidth) / 2.0);
 _puckstate[3] = 0.0F;
 // After a goal into the top goal ([11]), the puck is placed in the upper half, otherwise in the
 // lower half. With midline 480 and a 72-pixel puck: y 336 or 552.
 if (_ballstate[11] > 0) {
  _puckstate[1] = _midy - _puckheight * 2;
 } else {
  _puckstate[1] = _midy + _puckheight;
 }
 // A restart with no goal pending puts the puck back on the midline.
 if (_ballstate[10] == 0 && _ballstate[11] == 0) {
  _puckstate[1] = (float) (_midy - _puckheight / 2.0);
 }
 _puckstate[5] = 3.0F;
 // Clearing the request flags makes this block run only once per goal or restart.
 _ballstate[10] = 0;
 _ballstate[11] = 0;
 _ballstate[4] = 0;
 _ballstate[5] = 0;
}
return "";
}
public static String  _process_ended(boolean _success,String _errormessage) throws Exception{
Common.Log(BA.ObjectToString(_success) + _errormessage);
return "";
}
/**
 * Sets the sizes of the shared arrays: 40 wall ints (ten rectangles), 14 ball ints, 8 paddle
 * floats and 6 puck floats. _looprunning starts true, so the first game thread keeps looping.
 */
public static String  _process_globals() throws Exception{
_paddlewidth = 0;
_paddleheight = 0;
_paddlehalfwidth = 0;
_puckwidth = 0;
_puckheight = 0;
_puckhalfwidth = 0;
_collidedistsq = 0f;
_leftlimit = 0;
_rightlimit = 0;
_toplimit = 0;
_bottomlimit = 0;
_midy = 0;
_wallsegments = new int[40];
_bottomstartx = 0;
_bottomstarty = 0;
_topstartx = 0;
_topstarty = 0;
_goalbottomy = 0;
_goaltopy = 0;
_edgeinset = 0f;
_dampstep = 0f;
_hitpower = 0f;
_stopspeedunused = 0f;
_accelstep = 0f;
_maxspeed = 0f;
_minspeed = 0f;
_touchx = 0;
_touchy = 0;
_ptax = 0;
_ptay = 0;
_ptbx = 0;
_ptby = 0;
_ptcx = 0;
_ptcy = 0;
_ptdx = 0;
_ptdy = 0;
_prevx = 0f;
_prevy = 0f;
_movedelta = 0f;
_prevx2 = 0f;
_prevy2 = 0f;
_movedelta2 = 0f;
_digitheight = 0f;
_digitwidth = 0f;
_lastshowna = 0;
_lastshownb = 0;
_lastshowntime = 0;
_pendingresult = 0;
_goaltimer = 0;
_goalvisible = false;
_goalforplayer = false;
_timeleft = 0;
_totaltime = 0;
_ballstate = new int[14];
_paddlestate = new float[8];
_tempdelta = 0;
_puckstate = new float[6];
_gamerunning = false;
_looprunning = true;
_soundpool = new SoundPoolWrapper();
_bgmplayer = new MediaPlayerWrapper();
_endsoundid = 0;
_coinsoundid = 0;
_gametimer = new Timer();
_pauseadcounter = 0;
_resultadcounter = 0;
return "";
}
/**
 * Reads the CanvasWrapper's internal "canvas" field by reflection and installs a
 * PaintFlagsDrawFilter built with 0 as the flags to clear and 1 as the flags to set.
 */
public static String  _applydrawfilter(CanvasWrapper _cw) throws Exception{
Reflection _r = null;
Object _c = null;
Object _filter = null;
_r = new Reflection();
_c = new Object();
_r.Target = _cw;
_c = _r.GetField("canvas");
_filter = new Object();
_filter = _r.CreateObject2("android.graphics.PaintFlagsDrawFilter", new Object[]{0, 1}, new String[]{"java.lang.int", "java.lang.int"});
_r.Target = _c;
_r.RunMethod4("setDrawFilter", new Object[]{_filter}, new String[]{"android.graphics.DrawFilter"});
return "";
}
/**
 * Modes: showpanel false hides everything. True with showbutton true shows the pause panel with
 * continue, restart and quit. True with showbutton false shows, for win 0, only the start button;
 * for 1, the win image; for 2, the fail image, each of the last two with restart and quit.
 */
public static String  _show_button(boolean _showpanel,boolean _showbutton,int _win) throws Exception{
if (_showpanel) {
 if (_showbutton) {
  mostCurrent._imageview4.setVisible(true);
  mostCurrent._imageview5.setVisible(false);
  mostCurrent._imageview6.setWidth(Common.PerXToCurrent(69.0F, mostCurrent.activityBA));
  mostCurrent._imageview6.setHeight(Common.PerYToCurrent(14.0F, mostCurrent.activityBA));
  // The image is centred horizontally. At 720 wide, a 69 percent width of 496 gives a left edge of
  // 360 − 248 = 112.
  mostCurrent._imageview6.setLeft((int) (Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - mostCurrent._imageview6.getWidth() / 2.0));
  mostCurrent._imageview6.setTop(Common.PerYToCurrent(18.0F, mostCurrent.activityBA));
  mostCurrent._imageview6.SetBackgroundImage(Common.LoadBitmap(Common.File.getDirAssets(), "pause.png").getObject());
  mostCurrent._imageview6.setVisible(true);
  mostCurrent._button2.setVisible(true);
  mostCurrent._button3.setVisible(true);
  mostCurrent._button4.setVisible(true);
  mostCurrent._button5.setVisible(false);
 } else {
  if (_win == 0) {
   mostCurrent._imageview4.setVisible(false);
   mostCurrent._imageview5.setVisible(false);
   mostCurrent._imageview6.setVisible(false);
   mostCurrent._button2.setVisible(false);
   mostCurrent._button3.setVisible(false);
   mostCurrent._button4.setVisible(false);
   mostCurrent._button5.setVisible(true);
  }
  if (_win == 1) {
   mostCurrent._imageview4.setVisible(true);
   mostCurrent._imageview5.setVisible(false);
   mostCurrent._imageview6.setWidth(Common.PerXToCurrent(50.0F, mostCurrent.activityBA));
   mostCurrent._imageview6.setHeight(Common.PerYToCurrent(14.0F, mostCurrent.activityBA));
   mostCurrent._imageview6.setLeft((int) (Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - mostCurrent._imageview6.getWidth() / 2.0));
   mostCurrent._imageview6.setTop(Common.PerYToCurrent(33.0F, mostCurrent.activityBA));
   mostCurrent._imageview6.SetBackgroundImage(Common.LoadBitmap(Common.File.getDirAssets(), "win.png").getObject());
   mostCurrent._imageview6.setVisible(true);
   mostCurrent._button2.setVisible(false);
   mostCurrent._button3.setVisible(true);
   mostCurrent._button4.setVisible(true);
   mostCurrent._button5.setVisible(false);
  }
  if (_win == 2) {
   mostCurrent._imageview4.setVisible(true);
   mostCurrent._imageview5.setVisible(false);
   mostCurrent._imageview6.setWidth(Common.PerXToCurrent(73.0F, mostCurrent.activityBA));
   mostCurrent._imageview6.setHeight(Common.PerYToCurrent(14.0F, mostCurrent.activityBA));
   mostCurrent._imageview6.setLeft((int) (Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - mostCurrent._imageview6.getWidth() / 2.0));
   mostCurrent._imageview6.setTop(Common.PerYToCurrent(33.0F, mostCurrent.activityBA));
   mostCurrent._imageview6.SetBackgroundImage(Common.LoadBitmap(Common.File.getDirAssets(), "failed.png").getObject());
   mostCurrent._imageview6.setVisible(true);
   mostCurrent._button2.setVisible(false);
   mostCurrent._button3.setVisible(true);
   mostCurrent._button4.setVisible(true);
   mostCurrent._button5.setVisible(false);
  }
 }
} else {
 mostCurrent._imageview4.setVisible(false);
 mostCurrent._imageview5.setVisible(false);
 mostCurrent._imageview6.setVisible(false);
 mostCurrent._button2.setVisible(false);
 mostCurrent._button3.setVisible(false);
 mostCurrent._button4.setVisible(false);
 mostCurrent._button5.setVisible(false);
}
return "";
}
public static String  _show_fail() throws Exception{
// Only records the result and touches no view, so the game thread can call it. _timer1_tick shows
// the panel.
_pendingresult = 4;
return "";
}
/**
 * Shows a goal banner for 20 timer ticks and stops physics until _timer1_tick counts it down. The
 * argument chooses the upper or lower banner.
 */
public static String  _show_goal(boolean _forplayer) throws Exception{
_goalforplayer = _forplayer;
_goaltimer = 20;
_goalvisible = true;
_gamerunning = false;
return "";
}
/**
 * Scores are drawn as two digits from a ten-glyph strip; values at or above 100 keep only the last
 * two digits. Example: 7 draws glyphs 0 and 7. The first score is the upper side's and uses
 * digitsTopBmp.
 */
public static String  _show_num(int _sc1,int _sc2) throws Exception{
if (_sc1 != _lastshowna) {
 _lastshowna = _sc1;
 // Example: 23 gives glyphs 2 and 3. Score 7 gives 0 and 7.
 int _digit1 = (int) (_sc1 / 10.0 % 10.0);
 int _digit2 = _sc1 % 10;
 CanvasWrapper.BitmapWrapper _halfbmp = new CanvasWrapper.BitmapWrapper();
 mostCurrent.drawCanvas = new CanvasWrapper();
 CanvasWrapper.RectWrapper _rsource = new CanvasWrapper.RectWrapper();
 CanvasWrapper.RectWrapper _rdest = new CanvasWrapper.RectWrapper();
 // A new two-glyph bitmap is built each time the score changes and set as the view's background.
 _halfbmp.InitializeMutable((int) (_digitwidth + _digitwidth), (int) _digitheight);
 mostCurrent.drawCanvas.Initialize2(_halfbmp.getObject());
 // Glyph d is taken from x = d × digit width. With 30-pixel glyphs, 7 comes from x 210 to 240.
 _rsource.Initialize((int) (_digit1 * _digitwidth), 0, (int) (_digit1 * _digitwidth + _digitwidth), (int) _digitheight);
 _rdest.Initialize(0, 0, (int) _digitwidth, (int) _digitheight);
 mostCurrent.drawCanvas.DrawBitmap(mostCurrent.digitsTopBmp.getObject(), _rsource.getObject(), _rdest.getObject());
 _rsource.Initialize((int) (_digit2 * _digitwidth), 0, (int) (_digit2 * _digitwidth + _digitwidth), (int) _digitheight);
 _rdest.Initialize((int) _digitwidth, 0, (int) (_digitwidth + _digitwidth), (int) _digitheight);
 mostCurrent.drawCanvas.DrawBitmap(mostCurrent.digitsTopBmp.getObject(), _rsource.getObject(), _rdest.getObject());
 mostCurrent._imageview1.SetBackgroundImage(_halfbmp.getObject());
}
if (_sc2 != _lastshownb) {
 _lastshownb = _sc2;
 int _digit1 = (int) (_sc2 / 10.0 % 10.0);
 int _digit2 = _sc2 % 10;
 CanvasWrapper.BitmapWrapper _halfbmp1 = new CanvasWrapper.BitmapWrapper();
 mostCurrent.drawCanvas = new CanvasWrapper();
 CanvasWrapper.RectWrapper _rsource = new CanvasWrapper.RectWrapper();
 CanvasWrapper.RectWrapper _rdest = new CanvasWrapper.RectWrapper();
 _halfbmp1.InitializeMutable((int) (_digitwidth + _digitwidth), (int) _digitheight);
 mostCurrent.drawCanvas.Initialize2(_halfbmp1.getObject());
 _rsource.Initialize((int) (_digit1 * _digitwidth), 0, (int) (_digit1 * _digitwidth + _digitwidth), (int) _digitheight);
 _rdest.Initialize(0, 0, (int) _digitwidth, (int) _digitheight);
 mostCurrent.drawCanvas.DrawBitmap(mostCurrent.digitsBottomBmp.getObject(), _rsource.getObject(), _rdest.getObject());
 _rsource.Initialize((int) (_digit2 * _digitwidth), 0, (int) (_digit2 * _digitwidth + _digitwidth), (int) _digitheight);
 _rdest.Initialize((int) _digitwidth, 0, (int) (_digitwidth + _digitwidth), (int) _digitheight);
 mostCurrent.drawCanvas.DrawBitmap(mostCurrent.digitsBottomBmp.getObject(), _rsource.getObject(), _rdest.getObject());
 mostCurrent._imageview2.SetBackgroundImage(_halfbmp1.getObject());
}
return "";
}
public static String  _show_time(int _val1) throws Exception{
// Redrawn only when the shown seconds change. 90 gives the glyphs 9 and 0.
if (_val1 != _lastshowntime) {
 _lastshowntime = _val1;
 int _digit1 = (int) (_val1 / 10.0 % 10.0);
 int _digit2 = _val1 % 10;
 CanvasWrapper.BitmapWrapper _halfbmp = new CanvasWrapper.BitmapWrapper();
 // bgBmp is reloaded with time.png here and is the frame the digits are drawn over.
 mostCurrent.bgBmp = new CanvasWrapper.BitmapWrapper();
 mostCurrent.drawCanvas = new CanvasWrapper();
 CanvasWrapper.RectWrapper _rsource = new CanvasWrapper.RectWrapper();
 CanvasWrapper.RectWrapper _rdest = new CanvasWrapper.RectWrapper();
 mostCurrent.bgBmp.Initialize(Common.File.getDirAssets(), "time.png");
 _halfbmp.InitializeMutable(mostCurrent.bgBmp.getWidth(), mostCurrent.bgBmp.getHeight());
 mostCurrent.drawCanvas.Initialize2(_halfbmp.getObject());
 _rdest.Initialize(0, 0, mostCurrent.bgBmp.getWidth(), mostCurrent.bgBmp.getHeight());
 mostCurrent.drawCanvas.DrawBitmap(mostCurrent.bgBmp.getObject(), (Rect) Common.Null, _rdest.getObject());
 _rsource.Initialize((int) (_digit1 * _digitwidth), 0, (int) (_digit1 * _digitwidth + _digitwidth), (int) _digitheight);
 // The first glyph goes at a fixed 10, 11 pixel offset, and the second fills the right half up to
 // 10 pixels from the edge.
 _rdest.Initialize(10, 11, (int) (10 + _digitwidth), (int) (11 + _digitheight));
 // Values above 10 use the glyphs from time 1. At 10 seconds and below, the glyphs come from time
 // 2.
 if (_val1 > 10) {
  mostCurrent.drawCanvas.DrawBitmap(mostCurrent.timeBmp1.getObject(), _rsource.getObject(), _rdest.getObject());
 } else {
  mostCurrent.drawCanvas.DrawBitmap(mostCurrent.timeBmp2.getObject(), _rsource.getObject(), _rdest.getObject());
 }
 _rsource.Initialize((int) (_digit2 * _digitwidth), 0, (int) (_digit2 * _digitwidth + _digitwidth), (int) _digitheight);
 _rdest.Initialize((int) (_halfbmp.getWidth() / 2.0), 11, _halfbmp.getWidth() - 10, (int) (11 + _digitheight));
 if (_val1 > 10) {
  mostCurrent.drawCanvas.DrawBitmap(mostCurrent.timeBmp1.getObject(), _rsource.getObject(), _rdest.getObject());
 } else {
  mostCurrent.drawCanvas.DrawBitmap(mostCurrent.timeBmp2.getObject(), _rsource.getObject(), _rdest.getObject());
 }
 mostCurrent._imageview3.SetBackgroundImage(_halfbmp.getObject());
}
return "";
}
public static String  _show_win() throws Exception{
_pendingresult = 3;
return "";
}
public static String  _timer1_tick() throws Exception{
// Scores are redrawn on every tick. _show_num skips the drawing when a value has not changed.
_show_num(_ballstate[8], _ballstate[9]);
// pendingresult 3 or 4 is acted on here, not on the game thread, because it touches views. Every
// second result shows an ad, and pendingresult stays set, so the panel appears on the next tick
// instead. That tick counts the same result again, so the counter restarts at -1.
if (_pendingresult == 3) {
 _resultadcounter++;
 if (_resultadcounter > 1) {
  _resultadcounter = -1;
  _show_button(false, true, 0);
  mostCurrent.sdk.showGameAd1(mostCurrent.activityBA);
  Common.Log("PopAD2");
 } else {
  _show_button(true, false, 1);
  _pendingresult = 0;
 }
}
if (_pendingresult == 4) {
 _resultadcounter++;
 if (_resultadcounter > 1) {
  _resultadcounter = -1;
  _show_button(false, true, 0);
  mostCurrent.sdk.showGameAd1(mostCurrent.activityBA);
  Common.Log("PopAD2");
 } else {
  _show_button(true, false, 2);
  _pendingresult = 0;
 }
}
if (_goalvisible) {
 // A goal for the lower player shows the banner at 59 percent of the height. The other side's goal
 // shows the rotated banner at 24 percent.
 if (_goalforplayer) {
  mostCurrent._imageview5.SetBackgroundImage(mostCurrent.goalBmp.getObject());
  mostCurrent._imageview5.setTop(Common.PerYToCurrent(59.0F, mostCurrent.activityBA));
 } else {
  mostCurrent._imageview5.SetBackgroundImage(mostCurrent.rotatedGoalBmp.getObject());
  mostCurrent._imageview5.setTop(Common.PerYToCurrent(24.0F, mostCurrent.activityBA));
 }
 mostCurrent._imageview5.setVisible(true);
}
if (_goaltimer > 0) {
 _goaltimer--;
}
// When the banner time runs out, the banner is hidden, the panels are cleared and physics resumes.
if (_goaltimer == 0 && _goalvisible) {
 mostCurrent._imageview5.setVisible(false);
 _gamerunning = true;
 _goalvisible = false;
 _show_button(false, true, 0);
}
// In timed mode, each tick of a running match removes one tenth of a second. After 900 running
// ticks the clock reaches 0.
if (mostCurrent._main._startmode == 2 && _gamerunning && _ballstate[7] == 0) {
 if (_timeleft > 0) {
  _timeleft--;
 }
 _show_time((int) (_timeleft / 10.0));
 if (_timeleft == 0) {
  // At zero the lower side wins only with strictly more goals. A tie gives the fail panel.
  if (_ballstate[9] > _ballstate[8]) {
   _show_win();
   _bgmplayer.Pause();
   _ballstate[5] = 0;
   _ballstate[7] = 1;
  } else {
   _show_fail();
   _bgmplayer.Pause();
   _ballstate[5] = 0;
   _ballstate[7] = 1;
  }
 }
}
if (mostCurrent._main._lastaction == 1) {
 // Touch travel since the last tick, as |dx| + |dy|. Moving 30 right and 40 down gives 70, and ×
 // 1.4 adds 98 on a hit, capped at 28.
 _movedelta = (float) (Common.Abs(_prevx - _ptax) + Common.Abs(_prevy - _ptay));
 _prevx = _ptax;
 _prevy = _ptay;
} else {
 _movedelta = (float) (Common.Abs(_prevx - _ptax) + Common.Abs(_prevy - _ptay));
 _prevx = _ptax;
 _prevy = _ptay;
 _movedelta2 = (float) (Common.Abs(_prevx2 - _ptbx) + Common.Abs(_prevy2 - _ptby));
 _prevx2 = _ptbx;
 _prevy2 = _ptby;
}
return "";
}

/**
 * One particle. Frame is how many frames it lives. FrameCnt is advanced by _acsf_draw, which
 * removes the particle when FrameCnt reaches Frame. W and H come from the bitmap, for centring.
 */
public static class _typanimator{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper Bmp;
public int X;
public int Y;
public int W;
public int H;
public float Scale;
public float Alpha;
public int Hue;
public float MoveX;
public float MoveY;
public int Frame;
public int FrameCnt;
public void Initialize() {
IsInitialized = true;
Bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
X = 0;
Y = 0;
W = 0;
H = 0;
Scale = 0f;
Alpha = 0f;
Hue = 0;
MoveX = 0f;
MoveY = 0f;
Frame = 0;
FrameCnt = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
}
