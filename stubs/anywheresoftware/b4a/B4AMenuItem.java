// Stand-in for anywheresoftware.b4a.B4AMenuItem (Basic4Android runtime): an options-menu entry.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
	public String title;
	public Drawable drawable;
	public boolean addToBar;
	public String eventName;
}
