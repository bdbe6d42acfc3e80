// Stand-in for anywheresoftware.b4a.agraham.threading.Threading (Basic4Android library
// Threading): runs a module's sub on a background thread, then raises <event>_ended(success,
// error) on the main looper.
package anywheresoftware.b4a.agraham.threading;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Threading {
	private BA ba;
	private String event;
	private Thread thread;

	public void Initialise(BA ba, String eventName) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul) + "_ended";
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	/** module is the module's class; returns false while this object's thread still runs. */
	public boolean Start(Object module, String sub, final Object[] args) {
		if (thread != null && thread.isAlive())
			return false;
		Method found = null;
		for (Method m : ((Class<?>) module).getMethods())
			if (m.getName().equalsIgnoreCase("_" + sub))
				found = m;
		final Method method = found;
		thread = new Thread(new Runnable() {
			public void run() {
				String error = "";
				try {
					method.invoke(null, args);
				} catch (InvocationTargetException e) {
					error = String.valueOf(e.getCause());
				} catch (IllegalAccessException e) {
					error = e.toString();
				}
				final String message = error;
				BA.handler.post(new Runnable() {
					public void run() {
						ba.raiseEvent(Threading.this, event, message.isEmpty(), message);
					}
				});
			}
		}, "Threading " + sub);
		thread.start();
		return true;
	}

	public void Sleep(long milliseconds) throws InterruptedException {
		Thread.sleep(milliseconds);
	}
}
