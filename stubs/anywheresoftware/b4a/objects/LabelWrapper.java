// Stand-in for anywheresoftware.b4a.objects.LabelWrapper (Basic4Android runtime): a TextView; the
// base of ButtonWrapper.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
	public void setText(CharSequence text) {
		getObject().setText(text);
	}
}
