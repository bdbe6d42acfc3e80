// Stand-in for anywheresoftware.b4a.objects.collections.List (Basic4Android runtime): a list that
// the game thread appends to while the main thread reads and removes.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Collections;

public class List {
	private java.util.List<Object> list;

	public void Initialize() {
		// Synchronized here, while B4A's List is not.
		list = Collections.synchronizedList(new ArrayList<Object>());
	}

	public int getSize() {
		return list.size();
	}

	public Object Get(int index) {
		return list.get(index);
	}

	public void Add(Object item) {
		list.add(item);
	}

	public void RemoveAt(int index) {
		list.remove(index);
	}
}
