/*
 * Checks the first start end to end: the launcher activity is the tab group showing its tab
 * labels, tab "1" lists installed apps once loading ends, and the first-run guide closes on a tap
 * of its image. No skipUpdateCheck call is made here, so the start runs as the app does on its
 * own. Once the guide is closed, the "update" preferences must hold update_method 3.
 */
package com.cylaria.appExplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsApplicationsTabWithInstalledAppsAndFirstRunGuide() throws Exception {
		Activity group = AppRunner.launch().get();
		assertTrue(group instanceof AppExplorer_Group);
		assertTrue(AppRunner.visibleTexts(group.getWindow().getDecorView()).containsAll(
				java.util.Arrays.asList("Applications", "Install packages")));

		AppExplorer explorer = AppRunner.tab(group, "1");
		AppRunner.idleUntil(() -> explorer.getMainLayout().getLoadingLayout().getVisibility() == View.GONE);
		// The app's own package appears among the installed apps that are listed.
		assertTrue(AppRunner.visibleTexts(explorer.getMainLayout().getAppList()).contains("App Explorer"));

		// The first run shows the guide, which closes on a tap of its image.
		Dialog guide = ShadowDialog.getLatestDialog();
		assertTrue(guide.isShowing());
		AppRunner.tap(guide.findViewById(R.id.guide_appexplorer));
		assertFalse(guide.isShowing());
		// getInt falls back to 0 when the key was never written, so the assertion also proves the
		// value was stored.
		assertEquals(3, group.getSharedPreferences("update", 0).getInt("update_method", 0));
	}
}
