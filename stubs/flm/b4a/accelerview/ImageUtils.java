// Stand-in for flm.b4a.accelerview.ImageUtils (Basic4Android library AcceleratedView): bitmap
// copies, scaling and colour changes with Bitmap and ColorMatrix.
package flm.b4a.accelerview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

public class ImageUtils {
	/** A 16-bit (RGB_565) copy. */
	public Bitmap ReduceColors(BitmapWrapper bitmap) {
		return bitmap.getObject().copy(Bitmap.Config.RGB_565, false);
	}

	public Bitmap MakeMutable(BitmapWrapper bitmap) {
		return bitmap.getObject().copy(Bitmap.Config.ARGB_8888, true);
	}

	public Bitmap CreateScaledBitmap(BitmapWrapper bitmap, int width, int height, boolean filter) {
		return Bitmap.createScaledBitmap(bitmap.getObject(), width, height, filter);
	}

	/**
	 * A new copy with saturation scaled by saturation (1 keeps it), the hue turned by hue degrees
	 * and every pixel's alpha multiplied by alpha / 255.
	 */
	public Bitmap AlterColors(BitmapWrapper bitmap, int alpha, int hue, float saturation) {
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(saturation);
		// hue rotation about the grey axis (luminance weights 0.213, 0.715, 0.072)
		float c = (float) Math.cos(Math.toRadians(hue)), s = (float) Math.sin(Math.toRadians(hue));
		cm.postConcat(new ColorMatrix(new float[] {
				0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0, 0,
				0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0, 0,
				0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0, 0,
				0, 0, 0, 1, 0 }));
		ColorMatrix fade = new ColorMatrix();
		fade.setScale(1, 1, 1, alpha / 255f);
		cm.postConcat(fade);
		Bitmap src = bitmap.getObject();
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint p = new Paint();
		p.setColorFilter(new ColorMatrixColorFilter(cm));
		new Canvas(out).drawBitmap(src, 0, 0, p);
		return out;
	}
}
