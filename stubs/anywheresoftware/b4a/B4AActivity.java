// Stand-in for anywheresoftware.b4a.B4AActivity (Basic4Android runtime): marks a module's activity.
package anywheresoftware.b4a;

public interface B4AActivity {
}
