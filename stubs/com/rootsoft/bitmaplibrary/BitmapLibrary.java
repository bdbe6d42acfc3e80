// Stand-in for com.rootsoft.bitmaplibrary.BitmapLibrary (Basic4Android library BitmapLibrary):
// bitmap transforms with Matrix.
package com.rootsoft.bitmaplibrary;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapLibrary {
	/** A copy turned by degrees about its centre. */
	public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
		Matrix m = new Matrix();
		m.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
	}
}
