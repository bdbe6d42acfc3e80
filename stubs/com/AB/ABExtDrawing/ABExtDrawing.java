// Stand-in for com.AB.ABExtDrawing.ABExtDrawing (Basic4Android library ABExtDrawing): regions on
// android.graphics.Region.
package com.AB.ABExtDrawing;

import android.graphics.Region;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ABExtDrawing {
	public static class ABRegion extends AbsObjectWrapper<Region> {
		public void Initialize4(int left, int top, int right, int bottom) {
			setObject(new Region(left, top, right, bottom));
		}

		/** Combines other into this region by Region.Op ordinal (1 intersect); true if not empty. */
		public boolean op3(ABRegion other, int op) {
			return getObject().op(other.getObject(), Region.Op.values()[op]);
		}
	}
}
