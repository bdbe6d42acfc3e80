// Stand-in for anywheresoftware.b4a.objects.ButtonWrapper (Basic4Android runtime): a Button.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
