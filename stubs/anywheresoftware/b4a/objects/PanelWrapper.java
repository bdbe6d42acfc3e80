// Stand-in for anywheresoftware.b4a.objects.PanelWrapper (Basic4Android runtime): a BALayout panel.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
}
