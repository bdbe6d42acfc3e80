// Stand-in for anywheresoftware.b4a.objects.drawable.CanvasWrapper (Basic4Android runtime): an
// android.graphics.Canvas over a mutable bitmap, with its Bitmap and Rect wrappers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	/** Read by name through Reflection.GetField("canvas"). */
	private Canvas canvas;

	public void Initialize2(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
	}

	/** src null means the whole bitmap. */
	public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) {
		canvas.drawBitmap(bitmap, src, dest, null);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** dir is always File.DirAssets, the only folder the modules name. */
		public void Initialize(String dir, String fileName) throws IOException {
			try (InputStream in = BA.applicationContext.getAssets().open(fileName)) {
				setObject(BitmapFactory.decodeStream(in));
			}
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}
}
