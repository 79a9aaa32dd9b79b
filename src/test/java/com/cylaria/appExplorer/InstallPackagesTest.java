/*
 * Robolectric tests for the Install packages tab. Two APK copies and a text file are put on
 * external storage, the app is launched and the tab is opened, with each test waiting until the
 * loading layout is gone before it checks anything. The tests cover the listed rows and the
 * install button, refresh, the empty and missing-storage notices, search, the row menu's install,
 * send, attribute and delete entries, and size and date formatting.
 */
package com.cylaria.appExplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.cylaria.listparse.FormatUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 8, 9 and 10: the Install packages tab on a storage card holding real APK files. */
@RunWith(RobolectricTestRunner.class)
public class InstallPackagesTest {

	private File storage;
	private File explorerApk;
	private File notepadApk;
	private AppExplorer_InstallPackage packages;

	@Before
	public void putApksOnStorage() throws Exception {
		// With no update check at launch, getLatestDialog can only return dialogs opened by the
		// steps under test.
		AppRunner.skipUpdateCheck();
		storage = Environment.getExternalStorageDirectory();
		// This copy sits at the storage root under an .apk name, and the scan lists it as App
		// Explorer 1.0.
		explorerApk = copy("target/resources.ap_", new File(storage, "AppExplorer.apk"));
		// This file goes in a subfolder, so the scan has to descend into Download to find it.
		notepadApk = copy("target/notepad.apk", new File(storage, "Download/Notepad.apk"));
		// A non-APK file in the same folder must stay out of the list; the expected rows hold only
		// the two APKs.
		Files.write(new File(storage, "Download/readme.txt").toPath(), new byte[] { 1 });
	}

	private static File copy(String from, File to) throws Exception {
		// Download does not exist on fresh storage, so the parent folders are created first.
		// REPLACE_EXISTING lets a second copy overwrite a file already there.
		to.getParentFile().mkdirs();
		Files.copy(new File(from).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return to;
	}

	/** Starts the app, switches to the Install packages tab and waits for the scan to end. */
	private void openTab() throws Exception {
		Activity group = AppRunner.launch().get();
		AppRunner.tap(group.findViewById(R.id.layout_appExplorer_installPackage));
		// Tab "2" of the group is the Install packages activity.
		packages = AppRunner.tab(group, "2");
		AppRunner.idleUntil(() -> packages.getView().getLoadingLayout().getVisibility() == View.GONE);
	}

	private ListView list() {
		return packages.getView().getAppList();
	}

	private List<String> rows() {
		return AppRunner.visibleTexts(list());
	}

	private void chooseMenu(String label, String entry) {
		AppRunner.clickItem(list(), AppRunner.row(list(), label));
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.appExplorer_menu_list);
		// Every APK row's menu shows exactly these four entries in this order. The entry to click
		// is then found by its visible text.
		assertEquals(Arrays.asList("Installation", "Delete", "Send", "Attribute"), AppRunner.visibleTexts(menu));
		AppRunner.clickItem(menu, AppRunner.visibleTexts(menu).indexOf(entry));
	}

	@Test
	public void scanListsEachApkWithIconLabelVersionAndSizeAndItsButtonInstalls() throws Exception {
		openTab();
		// Texts come in layout order, four per row: label, version, size and the button's text.
		// App Explorer's row comes before Notepad's.
		assertEquals(Arrays.asList("App Explorer", "1.0", FormatUtils.formatSize(explorerApk.length()), "Install",
				"Notepad", "2.0", FormatUtils.formatSize(notepadApk.length()), "Install"), rows());
		assertNotNull(list().getChildAt(0).<android.widget.ImageView>findViewById(R.id.appExplorer_install_icon).getDrawable());
		// The scan showed the folders it went through.
		assertEquals(notepadApk.getParent(), packages.getView().getLoadingText().getText().toString());
		assertFalse(packages.getView().getEmptyText().isShown());

		list().getChildAt(AppRunner.row(list(), "Notepad")).findViewById(R.id.appExplorer_install_button).performClick();
		Intent install = AppRunner.nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.parse("file://" + notepadApk.getPath()), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// Refresh rescans once the scan has ended.
		copy("target/notepad.apk", new File(storage, "Notepad2.apk"));
		// The refresh tap happens only after the first scan has finished, and the new copy
		// Notepad2.apk raises the row count from 2 to 3.
		AppRunner.tap(packages.getView().getRefreshButton());
		AppRunner.idleUntil(() -> packages.getView().getLoadingLayout().getVisibility() == View.GONE);
		assertEquals(3, list().getAdapter().getCount());
		assertTrue(rows().contains("Notepad2"));
	}

	@Test
	public void withoutApkFilesOrStorageTheNoticeShows() throws Exception {
		// With both APKs gone only readme.txt is left, which is not listed, so the list is empty.
		explorerApk.delete();
		notepadApk.delete();
		openTab();
		assertTrue(packages.getView().getEmptyText().isShown());
		assertEquals(0, list().getAdapter().getCount());

		// Reverse path order deletes children before their folders, for example
		// Download/readme.txt before Download, which leaves the storage root missing.
		Files.walk(storage.toPath()).sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
		openTab();
		assertTrue(packages.getView().getEmptyText().isShown());
		// With no storage the notice reads the no-sdcard string rather than the plain empty text.
		assertEquals(packages.getString(R.string.appExplorer_sdcard_null), packages.getView().getEmptyText().getText().toString());
	}

	@Test
	public void searchFiltersByLabel() throws Exception {
		openTab();
		packages.getView().getSearchEditText().setText("note");
		// This runs the main looper once, so the text change's filtering has applied before the
		// rows are read.
		AppRunner.idleUntil(() -> true);
		assertTrue(rows().contains("Notepad"));
		assertFalse(rows().contains("App Explorer"));
	}

	@Test
	public void apkMenuInstallsSendsAndShowsAttributes() throws Exception {
		openTab();
		chooseMenu("Notepad", "Installation");
		assertEquals(Uri.parse("file://" + notepadApk.getPath()), AppRunner.nextStarted().getData());

		chooseMenu("Notepad", "Send");
		Intent send = AppRunner.nextStarted();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(notepadApk), send.getParcelableExtra(Intent.EXTRA_STREAM));

		chooseMenu("Notepad", "Attribute");
		// The attribute dialog shows, in order: label, type, path, size, package, version,
		// modified date, three yes/no values and the OK button.
		List<String> attributes = AppRunner.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertEquals(Arrays.asList("Notepad", "apk", notepadApk.getPath(), FormatUtils.formatSize(notepadApk.length()),
				"com.example.notepad", "2.0", FormatUtils.formatDate(notepadApk.lastModified()), "Yes", "Yes", "No", "OK"),
				attributes);
	}

	@Test
	public void deleteAsksThenRemovesTheFileAndItsRow() throws Exception {
		openTab();
		chooseMenu("Notepad", "Delete");
		// Cancelling leaves the file on storage; only the determine button deletes it.
		AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.appexplorer_delete_cancel));
		assertTrue(notepadApk.exists());

		chooseMenu("Notepad", "Delete");
		AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.appexplorer_delete_determine));
		assertFalse(notepadApk.exists());
		// After a delete only the App Explorer row remains, and a dialog with the delete prompt
		// and a close button follows.
		assertEquals(Arrays.asList("App Explorer", "1.0", FormatUtils.formatSize(explorerApk.length()), "Install"), rows());
		Dialog done = ShadowDialog.getLatestDialog();
		assertTrue(done.findViewById(R.id.appExplorer_delete_prompt).isShown());
		AppRunner.tap(done.findViewById(R.id.appexplorer_delete_close));
		assertFalse(done.isShowing());
	}

	@Test
	public void sizesAndDatesFormat() {
		assertEquals("512B", FormatUtils.formatSize(512));
		// For example, 1536 bytes is 1536 / 1024 = 1.5 KB, shown with two decimals, while sizes
		// under 1 KB show whole bytes with no decimals.
		assertEquals("1.50KB", FormatUtils.formatSize(1536));
		// Here 1048576 × 9 / 4 = 2359296 bytes, which is exactly 2.25 MB.
		assertEquals("2.25MB", FormatUtils.formatSize(1048576L * 9 / 4));
		assertEquals("3.00GB", FormatUtils.formatSize(1073741824L * 3));
		// Only the pattern of the date is checked, since time zero in local time depends on the
		// machine's time zone.
		assertTrue(FormatUtils.formatDate(0).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
	}
}
