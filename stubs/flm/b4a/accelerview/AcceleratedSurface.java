// Stand-in for flm.b4a.accelerview.AcceleratedSurface (Basic4Android library AcceleratedView): a
// View that draws its background image and raises <event>_draw(AcceleratedCanvas) on each draw;
// StartRegularDraw redraws it every interval on the main looper.
package flm.b4a.accelerview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AcceleratedSurface extends AbsObjectWrapper<View> {
	private Bitmap background;
	private int interval;
	private final Runnable redraw = new Runnable() {
		public void run() {
			BA.handler.postDelayed(this, interval);
			getObject().invalidate();
		}
	};

	public void Initialize(final BA ba, String eventName, boolean hardwareAccelerated) {
		final String event = eventName.toLowerCase(BA.cul) + "_draw";
		View view = new View(ba.context) {
			@Override
			protected void onDraw(Canvas canvas) {
				if (background != null)
					canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
				ba.raiseEvent(AcceleratedSurface.this, event, new AcceleratedCanvas(canvas));
			}
		};
		view.setLayerType(hardwareAccelerated ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
		setObject(view);
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		background = bitmap;
		getObject().invalidate();
	}

	public void StartRegularDraw(BA ba, int milliseconds) {
		interval = milliseconds;
		BA.handler.removeCallbacks(redraw);
		BA.handler.post(redraw);
	}

	public void StopRegularDraw() {
		BA.handler.removeCallbacks(redraw);
	}
}
