package com.cylaria.appExplorer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not part of the test run): starts the app from its launcher
 * activity, lets the background loading finish, prints the screen's texts and saves
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Activity group = AppRunner.launch().get();
		AppExplorer explorer = AppRunner.tab(group, "1");
		// The screen is read only after the background loading has hidden the loading layout.
		AppRunner.idleUntil(() -> explorer.getMainLayout().getLoadingLayout().getVisibility() == View.GONE);
		View screen = group.getWindow().getDecorView();
		System.out.println("Screen: " + AppRunner.visibleTexts(screen));
		// getShownDialogs also keeps dialogs already dismissed, so only those still showing are
		// printed.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				System.out.println("Dialog: " + AppRunner.visibleTexts(dialog.getWindow().getDecorView()));
			}
		}
		// The NATIVE graphics mode of this class lets draw() fill the bitmap with real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream fails if the target folder does not exist; the stream is closed even
		// when compress throws.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window saved to target/start.png");
	}
}
