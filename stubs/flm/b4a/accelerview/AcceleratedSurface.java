// Stand-in for flm.b4a.accelerview.AcceleratedSurface (Basic4Android library AcceleratedView): a
// View showing a frame bitmap. After StartRegularDraw each interval on the main looper renders a
// new frame, the background image then <event>_draw(AcceleratedCanvas), and shows it.
package flm.b4a.accelerview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AcceleratedSurface extends AbsObjectWrapper<View> {
	private BA ba;
	private String event;
	private Bitmap background, frame;
	private int interval;
	private final Runnable redraw = new Runnable() {
		public void run() {
			BA.handler.postDelayed(this, interval);
			View v = getObject();
			if (v.getWidth() == 0 || v.getHeight() == 0)
				return;
			if (frame == null || frame.getWidth() != v.getWidth() || frame.getHeight() != v.getHeight())
				frame = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(frame);
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			if (background != null)
				canvas.drawBitmap(background, null, new Rect(0, 0, frame.getWidth(), frame.getHeight()), null);
			ba.raiseEvent(AcceleratedSurface.this, event, new AcceleratedCanvas(canvas));
			v.invalidate();
		}
	};

	/** Frames are drawn into a bitmap, so the third argument (acceleration) changes nothing here. */
	public void Initialize(BA ba, String eventName, boolean hardwareAccelerated) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul) + "_draw";
		View view = new View(ba.context) {
			@Override
			protected void onDraw(Canvas canvas) {
				if (frame != null)
					canvas.drawBitmap(frame, 0, 0, null);
			}
		};
		setObject(view);
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		background = bitmap;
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
