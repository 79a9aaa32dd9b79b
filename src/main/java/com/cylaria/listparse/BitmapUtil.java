package com.cylaria.listparse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapUtil {
	/**
	 * Longest side, in pixels, of an icon shown in a list row.
	 */
	private static final int ICON_SIZE = 72;

	/**
	 * Returns a copy no larger than ICON_SIZE on its longest side, keeping the proportions; a
	 * smaller bitmap is copied at its own size.
	 */
	public static Bitmap compress(Bitmap bitmap) {
		// Capped at 1, so small icons are never enlarged: 144 x 96 gives 72 / 144 = 0.5 and a 72 x
		// 48 copy, while 48 x 48 keeps scale 1.
		float scale = Math.min(1f, (float) ICON_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
		// At least one pixel, so a very thin bitmap cannot round to a zero side, which
		// createScaledBitmap rejects.
		int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static Bitmap copyBitmap(Bitmap bitmap) {
		return bitmap.copy(bitmap.getConfig(), false);
	}

	/**
	 * Returns a BitmapDrawable as it is; any other icon, such as an adaptive or vector one, is
	 * drawn at its own size into a new bitmap.
	 */
	public static BitmapDrawable toBitmapDrawable(Drawable drawable) {
		if (drawable instanceof BitmapDrawable)
			return (BitmapDrawable) drawable;
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Bounds must be set before draw; a drawable with empty bounds draws nothing.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return new BitmapDrawable(bitmap);
	}
}
