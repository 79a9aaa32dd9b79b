/*
 * Robolectric tests for the Applications tab. Three packages are registered in the shadow package
 * manager, two as user apps and Phone as a system app. Only Calculator gets a launcher activity,
 * and Notes gets an adaptive icon. External storage is mounted and the app is launched, with each
 * test waiting until the loading layout is gone. The tests cover the user and system lists, the
 * empty notice, search, the row menus, backup to storage, and dropping a removed package on
 * resume.
 */
package com.cylaria.appExplorer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2, 3, 4 and 7: the Applications tab on a device with a few installed apps. */
@RunWith(RobolectricTestRunner.class)
public class InstalledAppsTest {

	private File calculatorApk;
	private ActivityController<? extends Activity> group;
	private AppExplorer explorer;

	/**
	 * Writes a small file whose bytes name the package, so a backup copy can be compared byte for
	 * byte. It then registers the PackageInfo with the given label, version and flags and gives
	 * the app a 96 × 96 red bitmap icon.
	 */
	static File install(String packageName, String label, String version, int flags, File apk) throws Exception {
		Files.write(apk.toPath(), ("APK of " + packageName).getBytes());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = version;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		// Both source paths point at the written file. The Send test expects EXTRA_STREAM to be
		// exactly Uri.fromFile of this file.
		info.applicationInfo.publicSourceDir = apk.getPath();
		info.applicationInfo.sourceDir = apk.getPath();
		// The data directory is only a path and is never created.
		info.applicationInfo.dataDir = apk.getParent() + "/data-" + packageName;
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(pm).installPackage(info);
		Bitmap icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
		icon.eraseColor(Color.RED);
		shadowOf(pm).setApplicationIcon(packageName, new BitmapDrawable(icon));
		return apk;
	}

	@Before
	public void installAppsAndStart() throws Exception {
		File dir = Files.createTempDirectory("apps").toFile();
		// Flags of 0 make Calculator and Notes user apps. FLAG_SYSTEM on Phone lists it on the
		// system tab only.
		calculatorApk = install("com.example.calc", "Calculator", "2.1", 0, new File(dir, "Calculator.apk"));
		install("com.example.notes", "Notes", "0.9", 0, new File(dir, "Notes.apk"));
		install("com.android.phone", "Phone", "15", ApplicationInfo.FLAG_SYSTEM, new File(dir, "Phone.apk"));
		ComponentName calculator = new ComponentName("com.example.calc", "com.example.calc.Main");
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// An adaptive launcher icon, as most apps have: 108 x 108 background and foreground layers.
		Bitmap layer = Bitmap.createBitmap(108, 108, Bitmap.Config.ARGB_8888);
		// This replaces Notes' bitmap icon with an AdaptiveIconDrawable, which is not a
		// BitmapDrawable, so the list has to handle an icon it must draw into a bitmap.
		shadowOf(pm).setApplicationIcon("com.example.notes", new AdaptiveIconDrawable(new BitmapDrawable(layer), new BitmapDrawable(layer)));
		// Only Calculator gets a MAIN/LAUNCHER activity. Notes has none, which is what the toast
		// test relies on.
		shadowOf(pm).addActivityIfNotPresent(calculator);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(pm).addIntentFilterForActivity(calculator, launcher);
		// Backup writes under external storage, so storage is reported as mounted before launch.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppRunner.skipUpdateCheck();
		start();
	}

	private void start() throws Exception {
		group = AppRunner.launch();
		// Tab "1" of the group is the Applications activity.
		explorer = AppRunner.tab(group.get(), "1");
		AppRunner.idleUntil(() -> explorer.getMainLayout().getLoadingLayout().getVisibility() == View.GONE);
	}

	private ListView list() {
		return explorer.getMainLayout().getAppList();
	}

	private List<String> listTexts() {
		return AppRunner.visibleTexts(list());
	}

	/** Opens the row's menu and returns its entries. */
	private List<String> openMenu(String name) {
		AppRunner.clickItem(list(), AppRunner.row(list(), name));
		return AppRunner.visibleTexts(ShadowDialog.getLatestDialog().findViewById(R.id.appExplorer_menu_list));
	}

	private void chooseMenu(String entry) {
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.appExplorer_menu_list);
		AppRunner.clickItem(menu, AppRunner.visibleTexts(menu).indexOf(entry));
	}

	@Test
	public void userAndSystemTabsListTheInstalledApps() {
		// App Explorer, the app under test, is itself installed as a user app and shows on this
		// tab.
		assertTrue(listTexts().containsAll(Arrays.asList("Calculator", "2.1", "com.example.calc", "Notes", "App Explorer")));
		assertFalse(listTexts().contains("Phone"));
		assertTrue(explorer.getMainLayout().getSearchEditText().isShown());

		AppRunner.tap(explorer.getMainLayout().getSystemLayout());
		assertTrue(listTexts().containsAll(Arrays.asList("Phone", "15", "com.android.phone")));
		assertFalse(listTexts().contains("Calculator"));

		AppRunner.tap(explorer.getMainLayout().getUserLayout());
		assertTrue(listTexts().contains("Calculator"));
		assertFalse(explorer.getMainLayout().getEmptyText().isShown());
	}

	@Test
	public void withoutUserAppsTheEmptyNoticeShows() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// The app's own package is flagged as well, so no user app is left at all. Calling start
		// again launches a fresh activity that reads the changed flags.
		for (String name : new String[] { "com.example.calc", "com.example.notes", explorer.getPackageName() }) {
			shadowOf(pm).getInternalMutablePackageInfo(name).applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
		}
		start();
		assertTrue(explorer.getMainLayout().getEmptyText().isShown());
		// Once the empty notice shows, the loading layout is hidden too.
		assertFalse(explorer.getMainLayout().getLoadingLayout().isShown());
	}

	@Test
	public void searchFiltersByNameAndKeepsTheListWhenNothingMatches() {
		explorer.getMainLayout().getSearchEditText().setText("cal");
		AppRunner.idleUntil(() -> true);
		assertTrue(listTexts().contains("Calculator"));
		assertFalse(listTexts().contains("Notes"));

		explorer.getMainLayout().getSearchEditText().setText("");
		explorer.getMainLayout().getSearchEditText().setText("zzz");
		AppRunner.idleUntil(() -> true);
		// A query that matches nothing keeps every row showing instead of emptying the list.
		assertTrue(listTexts().containsAll(Arrays.asList("Calculator", "Notes")));
	}

	@Test
	public void userAppMenuSwitchesSendsUninstallsAndOpensInformation() {
		// A user app's menu has five entries. The system app's menu lacks Send, as
		// systemAppMenuHasNoSend checks.
		assertEquals(Arrays.asList("Switching", "Backup", "Send", "Uninstall", "Information"), openMenu("Calculator"));
		chooseMenu("Switching");
		Intent launch = AppRunner.nextStarted();
		assertEquals("com.example.calc.Main", launch.getComponent().getClassName());

		openMenu("Calculator");
		chooseMenu("Send");
		Intent send = AppRunner.nextStarted();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/vnd.android.package-archive", send.getType());
		assertEquals(Uri.fromFile(calculatorApk), send.getParcelableExtra(Intent.EXTRA_STREAM));

		openMenu("Calculator");
		chooseMenu("Uninstall");
		Intent delete = AppRunner.nextStarted();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.example.calc", delete.getDataString());

		openMenu("Calculator");
		chooseMenu("Information");
		Intent settings = AppRunner.nextStarted();
		// Information opens a component in the settings package with a package: URI for the app.
		assertEquals("com.android.settings", settings.getComponent().getPackageName());
		assertEquals("package:com.example.calc", settings.getDataString());

		// The row's own button uninstalls the user app too.
		list().getAdapter().getView(AppRunner.row(list(), "Notes"), null, list()).findViewById(R.id.appExplorer_button).performClick();
		// This button on a user app's row starts the same ACTION_DELETE as the menu entry.
		assertEquals("package:com.example.notes", AppRunner.nextStarted().getDataString());
	}

	@Test
	public void switchingAnAppWithoutLauncherActivityShowsToast() {
		openMenu("Notes");
		chooseMenu("Switching");
		assertNull(AppRunner.nextStarted());
		// The toast's text ends with the app's label in angle brackets.
		assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("<Notes>"));
	}

	@Test
	public void systemAppMenuHasNoSend() {
		AppRunner.tap(explorer.getMainLayout().getSystemLayout());
		assertEquals(Arrays.asList("Switching", "Backup", "Uninstall", "Information"), openMenu("Phone"));
	}

	@Test
	public void backupCopiesTheApkToStorageAndReportsAFailedCopy() throws Exception {
		openMenu("Calculator");
		chooseMenu("Backup");
		Dialog backup = ShadowDialog.getLatestDialog();
		AppRunner.tap(backup.findViewById(R.id.appexplorer_backup_determine));
		// The copy is named after the label, not the package, and sits in an apk folder at the
		// storage root.
		File copy = new File(Environment.getExternalStorageDirectory(), "apk/Calculator.apk");
		assertArrayEquals(Files.readAllBytes(calculatorApk.toPath()), Files.readAllBytes(copy.toPath()));
		Dialog done = ShadowDialog.getLatestDialog();
		assertTrue(AppRunner.visibleTexts(done.getWindow().getDecorView())
				.contains(explorer.getString(R.string.appExplorer_copy_success)));
		// The close button dismisses the result dialog.
		AppRunner.tap(done.findViewById(R.id.appexplorer_backup_close));
		assertFalse(done.isShowing());

		// A package file that can't be read is not reported as copied.
		calculatorApk.delete();
		// The earlier copy is removed too, so the check below proves the failed attempt wrote
		// nothing.
		copy.delete();
		openMenu("Calculator");
		chooseMenu("Backup");
		AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.appexplorer_backup_determine));
		List<String> failed = AppRunner.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(failed.contains(explorer.getString(R.string.appExplorer_copy_fail)));
		assertFalse(copy.exists());
	}

	@Test
	public void backupWithoutReadableStorageShowsThePrompt() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		// Deleting children before their folders removes the whole storage tree, including its
		// root.
		Files.walk(storage.toPath()).sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
		openMenu("Calculator");
		chooseMenu("Backup");
		List<String> prompt = AppRunner.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(prompt.contains(explorer.getString(R.string.appExplorer_prompt)));
		// Only the prompt appears: the text Backup is not among the shown texts, and no apk folder
		// is created.
		assertFalse(prompt.contains("Backup"));
		assertFalse(new File(storage, "apk").exists());
	}

	@Test
	public void removedPackageLeavesTheListOnResume() {
		// Calculator stays installed in the shadow package manager, so it can leave the list only
		// through this broadcast.
		explorer.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.calc")));
		AppRunner.idleUntil(() -> true);
		// The list is checked after a pause and resume of the group, with the main looper run
		// again first.
		group.pause().resume();
		AppRunner.idleUntil(() -> true);
		assertFalse(listTexts().contains("Calculator"));
		assertTrue(listTexts().contains("Notes"));
	}
}
