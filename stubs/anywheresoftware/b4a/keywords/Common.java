// Stand-in for anywheresoftware.b4a.keywords.Common (Basic4Android runtime keywords): the
// built-in functions the modules call.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.view.KeyEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.Random;

public class Common {
	public static final Object Null = null;
	/** Device scale, set through BALayout.setDeviceScale. */
	public static float Density = 1f;
	private static final Random random = new Random();

	public static class File {
		/** The only folder the modules read: the app's assets. */
		public static String getDirAssets() {
			return "AssetsDir";
		}
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
	}

	public static class Bit {
		public static int And(int a, int b) {
			return a & b;
		}

		public static int UnsignedShiftRight(int n, int shift) {
			return n >>> shift;
		}
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static void Log(String message) {
		BA.LogInfo(message);
	}

	/** Percent of the activity layout's width, in pixels. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static double Abs(double n) {
		return Math.abs(n);
	}

	public static double SinD(double degrees) {
		return Math.sin(Math.toRadians(degrees));
	}

	public static double CosD(double degrees) {
		return Math.cos(Math.toRadians(degrees));
	}

	public static double ATan(double n) {
		return Math.atan(n);
	}

	public static double Sqrt(double n) {
		return Math.sqrt(n);
	}

	/** A random integer from min (inclusive) to max (exclusive). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	/** Starts a module's activity, given as its class, from the module's activity. */
	public static void StartActivity(BA ba, Object module) {
		ba.activity.startActivity(new Intent(ba.activity, (Class<?>) module));
	}
}
