// Stand-in for anywheresoftware.b4a.agraham.reflection.Reflection (Basic4Android library
// Reflection): Java reflection on Target. Type names are class names, "java.lang.int" for int.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;

public class Reflection {
	public Object Target;

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		return Target.getClass().getMethod(method, classes(types)).invoke(Target, args);
	}

	/** Reads a field of Target's class, private ones too. */
	public Object GetField(String field) throws Exception {
		Field f = Target.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(Target);
	}

	public Object CreateObject2(String className, Object[] args, String[] types) throws Exception {
		return Class.forName(className).getConstructor(classes(types)).newInstance(args);
	}

	private static Class<?>[] classes(String[] types) throws ClassNotFoundException {
		Class<?>[] c = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			c[i] = types[i].equals("java.lang.int") ? int.class : Class.forName(types[i]);
		return c;
	}
}
