// Stand-in for anywheresoftware.b4a.Msgbox (Basic4Android runtime): modal message boxes.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	/** No module opens a message box, so there is none to close. */
	public static void dismiss(boolean onlyMsgboxes) {
	}
}
