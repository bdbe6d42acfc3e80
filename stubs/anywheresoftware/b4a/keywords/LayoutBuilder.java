// Stand-in for anywheresoftware.b4a.keywords.LayoutBuilder (Basic4Android runtime): loads a layout
// from assets/<name>.bal, a JSON object {"views":[{"name","type", ...}]}, then runs its LS_ script.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Scanner;

public class LayoutBuilder {
	/** Kept as the scripts set it; no script calls AutoScale, the only reader of it. */
	public static double scaleRate;

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * Each view is created in order, tagged and event-named by its "name", added to parent and set
	 * into the module's field _name; then designerscripts.LS_name.LS_general lays them out.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static void loadLayout(String name, BA ba, BALayout parent) throws Exception {
		name = name.toLowerCase(BA.cul);
		String json;
		try (InputStream in = ba.context.getAssets().open(name + ".bal")) {
			json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
		JSONArray list = new JSONObject(json).getJSONArray("views");
		HashMap<String, ViewWrapper<?>> views = new HashMap<String, ViewWrapper<?>>();
		float dip = Common.Density;
		for (int i = 0; i < list.length(); i++) {
			JSONObject j = list.getJSONObject(i);
			final String viewName = j.getString("name");
			String type = j.getString("type");
			View v;
			ViewWrapper w;
			if (type.equals("ImageView")) {
				v = new ImageView(ba.context);
				((ImageView) v).setScaleType(ImageView.ScaleType.FIT_XY);
				w = new ImageViewWrapper();
			} else {
				// Any type but ImageView becomes a Button here, while B4A creates the view type
				// the designer names.
				v = new Button(ba.context);
				w = new ButtonWrapper();
			}
			w.setObject(v);
			v.setTag(viewName);
			if (j.has("color"))
				v.setBackgroundColor(Color.parseColor(j.getString("color")));
			if (j.has("image"))
				((ImageView) v).setImageBitmap(Common.LoadBitmap(Common.File.getDirAssets(), j.getString("image")).getObject());
			if (v instanceof TextView) {
				TextView t = (TextView) v;
				t.setText(j.optString("text"));
				if (j.has("textColor"))
					t.setTextColor(Color.parseColor(j.getString("textColor")));
				if (j.has("textSize"))
					t.setTextSize((float) j.getDouble("textSize"));
			}
			if (ba.subExists(viewName + "_click"))
				v.setOnClickListener(view -> ba.raiseEvent(view, viewName + "_click"));
			// Views start at zero size and only the LS_ script places them, unlike B4A, which
			// applies the designer's layout.
			parent.addView(v, new BALayout.LayoutParams(0, 0, 0, 0));
			views.put(viewName, w);
			try {
				Field f = ba.activity.getClass().getDeclaredField("_" + viewName);
				f.setAccessible(true);
				if (f.getType().isInstance(w))
					f.set(ba.activity, w);
			} catch (NoSuchFieldException e) {
				// the module does not name this view
			}
		}
		Class<?> script;
		try {
			script = Class.forName(ba.packageName + ".designerscripts.LS_" + name);
		} catch (ClassNotFoundException e) {
			return;
		}
		script.getMethod("LS_general", HashMap.class, int.class, int.class, float.class)
				.invoke(null, views, parent.getWidth(), parent.getHeight(), dip);
	}
}
