/*
 * Drives the app's root features in Robolectric: switching between user and admin identity, the
 * no-root notice, uninstalling a system app together with its files, and the parsing and
 * mount-matching code behind them. start() skips the update check before every test. Each UI test
 * then calls launch(), which takes tab "1" of the launched group as the explorer and waits for its
 * loading to finish. The shared explorer field is set by launch() and read by chooseIdentity().
 * The last two tests call the parser and the private mount matcher directly and never launch the
 * app.
 */
package com.cylaria.appExplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.ListView;

import com.cylaria.listparse.AppLineParser;
import com.cylaria.listparse.MountManager;
import com.cylaria.listparse.model.AppDetails;
import com.cylaria.listparse.model.AppEntry;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 5 and 6 on the stand-in rooted device of stubs/device-setup.sh. */
@RunWith(RobolectricTestRunner.class)
public class RootJobsTest {

	/**
	 * Null until launch() runs, so chooseIdentity() and every UI assertion need launch() first.
	 */
	private AppExplorer explorer;

	@Before
	public void start() throws Exception {
		// Runs before each test, including the two parsing tests that never start an activity.
		AppRunner.skipUpdateCheck();
	}

	private void launch() throws Exception {
		Activity group = AppRunner.launch().get();
		explorer = AppRunner.tab(group, "1");
		// Polls until the background load hides the loading layout, so the identity header and the
		// app lists are read only after loading has ended.
		AppRunner.idleUntil(() -> explorer.getMainLayout().getLoadingLayout().getVisibility() == View.GONE);
	}

	private static int background(View view) {
		// Drawables are compared by the resource id Robolectric records when a drawable is
		// inflated, because the Drawable objects themselves cannot be compared with a resource id.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Taps the header's identity area and picks user or admin in the dialog. */
	private Dialog chooseIdentity(int row) {
		// A single tap on a dialog row both picks the identity and closes the dialog; the dialog
		// is returned so the caller can check that it closed.
		AppRunner.tap(explorer.getMainLayout().getIdentityLayout());
		Dialog identity = ShadowDialog.getLatestDialog();
		AppRunner.tap(identity.findViewById(row));
		return identity;
	}

	@Test
	public void identityDialogSwitchesBetweenUserAndAdmin() throws Exception {
		launch();
		Dialog identity = chooseIdentity(R.id.appExplorer_identity_admin);
		assertFalse(identity.isShowing());
		// Picking admin grants root, and the header switches to the admin name and icon.
		assertTrue(explorer.getPermissionChecker().isRootGranted());
		assertEquals("Admin", explorer.getMainLayout().getIdentityName().getText().toString());
		assertEquals(R.drawable.icon_users_admin, background(explorer.getMainLayout().getIdentityIcon()));

		// The dialog opens on the identity in effect.
		AppRunner.tap(explorer.getMainLayout().getIdentityLayout());
		identity = ShadowDialog.getLatestDialog();
		// When the dialog opens again, the admin row's choice marker carries the selected
		// background.
		assertEquals(R.drawable.choice_selected, background(identity.findViewById(R.id.appExplorer_identity_admin_choice)));
		AppRunner.tap(identity.findViewById(R.id.appExplorer_identity_user));
		// Choosing user takes root away again and restores the user label.
		assertFalse(explorer.getPermissionChecker().isRootGranted());
		assertEquals("User", explorer.getMainLayout().getIdentityName().getText().toString());
	}

	@Test
	public void withoutRootTheNoRootNoticeShows() throws Exception {
		launch();
		// su's `ls /data` finds nothing while the device's /data is away: the device has no root.
		File data = new File("/data");
		// The nanoTime suffix gives a sibling name that should not clash with an existing entry,
		// so the rename cannot overwrite anything.
		File away = new File("/data.away-" + System.nanoTime());
		// The test fails here if the process may not rename /data; nothing is tapped in that case.
		assertTrue(data.renameTo(away));
		try {
			AppRunner.tap(explorer.getMainLayout().getIdentityLayout());
		} finally {
			// Restored in finally so /data returns even when the tap throws; DownloadTest also
			// keeps files under /data/data.
			assertTrue(away.renameTo(data));
		}
		// The tap ran the root check while /data was away, so the newest dialog is the no-root
		// notice rather than the identity chooser.
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.findViewById(R.id.appExplorer_noroot_prompt).isShown());
		AppRunner.tap(notice.findViewById(R.id.appexplorer_noroot_close));
		assertFalse(notice.isShowing());
		// Closing the notice leaves the identity at User.
		assertEquals("User", explorer.getMainLayout().getIdentityName().getText().toString());
	}

	@Test
	public void systemAppUninstallDeletesItsApkDataAndOdex() throws Exception {
		// As /system on a device, the app's files sit under a mount point other than /.
		File system = Files.createTempDirectory(new File("/dev/shm").toPath(), "system").toFile();
		File app = new File(system, "app");
		app.mkdirs();
		// FLAG_SYSTEM lists the package among the system apps, and its APK is written into the app
		// folder under the tmpfs temp directory, next to the odex and data folder made below.
		File apk = InstalledAppsTest.install("com.android.phone", "Phone", "15", ApplicationInfo.FLAG_SYSTEM,
				new File(app, "Phone.apk"));
		File odex = new File(app, "Phone.odex");
		Files.write(odex.toPath(), new byte[] { 1 });
		// This folder, the APK and the odex are the three paths that the uninstall must remove.
		File dataDir = new File(app, "data-com.android.phone");
		dataDir.mkdirs();
		Files.write(new File(dataDir, "settings.xml").toPath(), new byte[] { 2 });
		// The app is launched only after the install, so the first load already lists the phone
		// package.
		launch();
		// Opens the system-app list; row 0 is used as the phone app, and the later apk_id
		// assertion confirms it.
		AppRunner.tap(explorer.getMainLayout().getSystemLayout());
		ListView list = explorer.getMainLayout().getAppList();

		// Not admin: the row button asks to switch, and its confirm opens the identity dialog.
		list.getAdapter().getView(0, null, list).findViewById(R.id.appExplorer_button).performClick();
		// Confirming the switch prompt opens the identity dialog, and picking admin there grants
		// root.
		AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.appexplorer_switching_determine));
		AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.appExplorer_identity_admin));
		assertTrue(explorer.getPermissionChecker().isRootGranted());

		// Admin: the menu's Uninstall opens the uninstall screen for the app.
		AppRunner.clickItem(list, 0);
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.appExplorer_menu_list);
		// indexOf gives the menu position only while each menu row shows exactly one visible text;
		// a missing "Uninstall" gives -1.
		AppRunner.clickItem(menu, AppRunner.visibleTexts(menu).indexOf("Uninstall"));
		// The started intent is only recorded, so the test builds the uninstall activity from it.
		Intent intent = AppRunner.nextStarted();
		assertEquals("com.android.phone", intent.getStringExtra("apk_id"));
		AppExplorer_Uninstall uninstall = Robolectric.buildActivity(AppExplorer_Uninstall.class, intent).setup().get();
		assertEquals("Phone", uninstall.view.getAppNameText().getText().toString());
		assertNotNull(uninstall.view.getAppIcon().getDrawable());

		// Confirm, then accept the backup prompt to start the removal.
		AppRunner.tap(uninstall.view.getDetermineButton());
		AppRunner.tap(uninstall.dialog.findViewById(R.id.appexplorer_backup_determine));
		// The deletion runs in the background, so the test polls until the APK, the odex and the
		// data folder are all gone.
		AppRunner.idleUntil(() -> !apk.exists() && !odex.exists() && !dataDir.exists());
		Dialog done = uninstall.dialog;
		// The same dialog field now holds the finished dialog, which shows prompt3.
		assertTrue(AppRunner.visibleTexts(done.getWindow().getDecorView())
				.contains(uninstall.getString(R.string.appExplorer_prompt3)));
		AppRunner.tap(done.findViewById(R.id.appexplorer_backup_close));
		assertTrue(uninstall.isFinishing());
		// File.delete cannot remove a non-empty directory, so the temp tree is removed with rm -r
		// and the test waits for that command.
		Runtime.getRuntime().exec(new String[] { "rm", "-r", system.getPath() }).waitFor();
	}

	@Test
	public void lsLinesParseInTheirWideCompactAndLinkLayouts() {
		// Wide layout: a link count, a date and a time come before the quoted path, and the path
		// is returned without its quotes.
		AppEntry file = AppLineParser.parseLine("-rw-r--r-- 1 root root 1234 Dec 12 06:40 \"/system/app/Foo.apk\"");
		assertFalse(file.getLink());
		assertEquals("/system/app/Foo.apk", file.getSourcePath());

		// A link line gives the quoted name before the arrow as its source path.
		AppEntry link = AppLineParser.parseLine("lrwxrwxrwx 1 root root 7 Dec 12 06:40 \"/sdcard\" -> \"/mnt/sdcard\"");
		assertTrue(link.getLink());
		assertEquals("/sdcard", link.getSourcePath());

		// Without a colon the fields end at the first quote, and the compact layout keeps the path as written.
		AppEntry compact = AppLineParser.parseLine("-rw-r--r-- root root 1234 \"Foo.apk\"");
		assertFalse(compact.getLink());
		assertEquals("\"Foo.apk\"", compact.getSourcePath());
	}

	@Test
	public void mountTableParsesAndTheDeepestMountOfAPathWinsOverTheRoot() throws Exception {
		AppDetails shm = null;
		// getMounts returns untyped objects, each cast to AppDetails; if several entries share
		// /dev/shm the last one wins, and if there is none shm stays null and the next assertion
		// throws NullPointerException.
		for (Object mount : new MountManager().getMounts()) {
			if ("/dev/shm".equals(((AppDetails) mount).getMountPoint())) {
				shm = (AppDetails) mount;
			}
		}
		assertEquals("tmpfs", shm.getDevice());
		assertTrue(shm.getOptions().startsWith("rw"));
		// The options must be the bare list, with no bracket text around it.
		assertFalse(shm.getOptions().contains("("));

		ArrayList<AppDetails> entries = new ArrayList<AppDetails>();
		for (String dir : new String[] { "/", "/dev", "/dev/shm", "/system" }) {
			AppDetails entry = new AppDetails();
			entry.setMountPoint(dir);
			entries.add(entry);
		}
		// findMatchingEntry is private and static, so it is reached by reflection and invoked with
		// a null receiver.
		Method match = AppExplorer_Uninstall.class.getDeclaredMethod("findMatchingEntry", ArrayList.class, String.class);
		match.setAccessible(true);
		// "/dev/shm/system/app" lies under "/", "/dev" and "/dev/shm"; the longest of these,
		// "/dev/shm", is returned.
		assertEquals("/dev/shm", ((AppDetails) match.invoke(null, entries, "/dev/shm/system/app")).getMountPoint());
		assertEquals("/system", ((AppDetails) match.invoke(null, entries, "/system/app")).getMountPoint());
		// A folder on no mount of its own lies on the root mount.
		assertEquals("/", ((AppDetails) match.invoke(null, entries, "/data/app")).getMountPoint());
		// With only "/dev" in the list, "/data/app" matches nothing and the result is null.
		assertNull(match.invoke(null, new ArrayList<AppDetails>(entries.subList(1, 2)), "/data/app"));
	}
}
