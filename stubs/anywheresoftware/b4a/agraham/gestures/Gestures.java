// Stand-in for anywheresoftware.b4a.agraham.gestures.Gestures (Basic4Android library Gestures):
// each touch on a view calls sub(view, pointerId, action, x, y); a move calls it once per pointer.
package anywheresoftware.b4a.agraham.gestures;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

public class Gestures {
	public final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	/** The event being handled, for the Get* calls made from the sub. */
	private MotionEvent event;

	public void SetOnTouchListener(final BA ba, View view, String subName) {
		final String sub = subName.toLowerCase(BA.cul);
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent ev) {
				event = ev;
				int action = ev.getActionMasked();
				boolean consumed = false;
				if (action == MotionEvent.ACTION_MOVE) {
					for (int i = 0; i < ev.getPointerCount(); i++)
						consumed |= call(ba, sub, v, i, action);
				} else {
					consumed = call(ba, sub, v, ev.getActionIndex(), action);
				}
				return consumed;
			}
		});
	}

	private boolean call(BA ba, String sub, View v, int index, int action) {
		return Boolean.TRUE.equals(ba.raiseEvent(v, sub, v, event.getPointerId(index), action, event.getX(index), event.getY(index)));
	}

	public int GetPointerCount() {
		return event.getPointerCount();
	}

	public int GetPointerID(int index) {
		return event.getPointerId(index);
	}

	public float GetX(int pointerId) {
		return event.getX(event.findPointerIndex(pointerId));
	}

	public float GetY(int pointerId) {
		return event.getY(event.findPointerIndex(pointerId));
	}
}
