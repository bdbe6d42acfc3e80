// Stand-in for flm.b4a.accelerview.AcceleratedCanvas (Basic4Android library AcceleratedView): the
// surface's Canvas during a draw event, with a scale matrix for DrawBitmapWithMatrixAt.
package flm.b4a.accelerview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

public class AcceleratedCanvas {
	private final Canvas canvas;
	private final Matrix matrix = new Matrix();
	private static final Paint filtered = new Paint(Paint.FILTER_BITMAP_FLAG);

	AcceleratedCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	/** src null means the whole bitmap. */
	public void DrawBitmap(BitmapWrapper bitmap, Rect src, Rect dest) {
		canvas.drawBitmap(bitmap.getObject(), src, dest, null);
	}

	public void MatrixSetScale(float scaleX, float scaleY) {
		matrix.setScale(scaleX, scaleY);
	}

	/** Draws the bitmap transformed by the matrix, its top-left corner at (x, y). */
	public void DrawBitmapWithMatrixAt(BitmapWrapper bitmap, int x, int y, boolean filter) {
		Matrix m = new Matrix(matrix);
		m.postTranslate(x, y);
		canvas.drawBitmap(bitmap.getObject(), m, filter ? filtered : null);
	}
}
