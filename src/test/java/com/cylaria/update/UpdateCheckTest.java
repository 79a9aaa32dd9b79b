/*
 * Tests the update check: the About screen's update and download-image buttons fetch an offer from
 * UpdateServer and show the download-info dialog. It also covers the offline, no-answer and
 * same-version dialogs, and the check that runs at launch when skipUpdateCheck is not called.
 * Version comparison and the parsing of the update XML are tested directly. openAbout() and
 * shownInfo() are public static because DownloadTest reuses them to start an update download.
 */
package com.cylaria.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.cylaria.about.Cylaria_About;
import com.cylaria.appExplorer.AppExplorer;
import com.cylaria.appExplorer.AppRunner;
import com.cylaria.appExplorer.R;
import com.cylaria.listparse.CharPadder;
import com.cylaria.update.model.AppInfo;
import com.cylaria.update2.VersionChecker;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11 and the start's silent check (job 1), against stubs/update_server.py. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	/**
	 * Served by UpdateServer as the offered package; its length gives the size shown in the
	 * dialog.
	 */
	static final String APK = "target/AppExplorer.apk";

	/** From the app's start, the About screen. */
	public static Cylaria_About openAbout() throws Exception {
		// Turns off the check the start would run otherwise, as firstStartChecksSilently... shows,
		// so only the About button's check is seen.
		AppRunner.skipUpdateCheck();
		Activity group = AppRunner.launch().get();
		AppExplorer explorer = AppRunner.tab(group, "1");
		AppRunner.tap(explorer.getMainLayout().getAboutLayout());
		// About is opened by an intent that is only recorded, so the activity is built from it
		// here.
		Intent about = AppRunner.nextStarted();
		return Robolectric.buildActivity(Cylaria_About.class, about).setup().get();
	}

	/** The download-info dialog, once it has loaded the offered app's image. */
	public static Dialog shownInfo() {
		// The download-info dialog is found by the download layout it contains.
		Dialog info = AppRunner.dialogWith(R.id.update_now_download_layout);
		ImageView image = (ImageView) info.findViewById(R.id.update_image);
		// The offered image arrives asynchronously, so the texts are read only once it has loaded.
		AppRunner.idleUntil(() -> image.getDrawable() != null);
		return info;
	}

	static List<String> texts(Dialog dialog) {
		return AppRunner.visibleTexts(dialog.getWindow().getDecorView());
	}

	@Test
	public void aboutUpdateShowsTheOfferedDownload() throws Exception {
		try (UpdateServer server = new UpdateServer(APK, "1.1")) {
			Cylaria_About about = openAbout();
			AppRunner.tap(about.findViewById(R.id.about_update));
			Dialog info = shownInfo();
			assertEquals(Arrays.asList("Name: App Explorer", "Edition: 1.1",
					"Size: " + String.format("%.2fKB", new File(APK).length() / 1024.0), "App Explorer 1.1",
					"Download now", "Close"), texts(info));
			assertTrue(server.log().contains("swid=11276"));
		}
	}

	@Test
	public void downloadImageChecksWithTypeZero() throws Exception {
		try (UpdateServer server = new UpdateServer(APK, "1.1")) {
			AppRunner.tap(openAbout().findViewById(R.id.download_xda));
			shownInfo();
			// The download image sends a different swid in its request than the update button.
			assertTrue(server.log().contains("swid=11274"));
		}
	}

	@Test
	public void offlineOvertimeWithRetryAndNewestVersionDialogs() throws Exception {
		Cylaria_About about = openAbout();
		ConnectivityManager connectivity = (ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// The original network is kept so it can be restored; a null active network gives the
		// offline dialog.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		AppRunner.tap(about.findViewById(R.id.about_update));
		Dialog offline = AppRunner.dialogWith(R.id.unline_close_layout);
		AppRunner.tapOnWindowThread(offline.findViewById(R.id.unline_close_layout));
		assertFalse(offline.isShowing());

		// No server answers: the overtime dialog, whose Retry checks again.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		AppRunner.tap(about.findViewById(R.id.about_update));
		Dialog overtime = AppRunner.dialogWith(R.id.update_overtime_retry_layout);
		// The server starts only after the overtime dialog appears, so Retry finds it and shows
		// the offer.
		try (UpdateServer server = new UpdateServer(APK, "1.1")) {
			AppRunner.tapOnWindowThread(overtime.findViewById(R.id.update_overtime_retry_layout));
			shownInfo();
		}

		// Offering 1.0, which is not newer than the installed version, gives the newest-version
		// dialog.
		try (UpdateServer server = new UpdateServer(APK, "1.0")) {
			AppRunner.tap(about.findViewById(R.id.about_update));
			Dialog newest = AppRunner.dialogWith(R.id.update_newest_layout);
			AppRunner.tapOnWindowThread(newest.findViewById(R.id.update_newest_layout));
			assertFalse(newest.isShowing());
		}
	}

	@Test
	public void firstStartChecksSilentlyAndOffersTheNewerEdition() throws Exception {
		try (UpdateServer server = new UpdateServer(APK, "1.1")) {
			// No skipUpdateCheck call, so the launch itself checks for updates and shows the
			// offer.
			AppRunner.launch();
			assertTrue(texts(shownInfo()).contains("Edition: 1.1"));
			assertTrue(server.log().contains("swid=11276"));
		}
	}

	@Test
	public void editionsCompareFieldByFieldAgainstTheInstalledVersion() {
		// Each dot-separated field is right-aligned to four characters: "1" becomes "   1" and
		// "10" becomes "  10".
		assertEquals("   1  10", CharPadder.padEachChar("1.10"));
		VersionChecker checker = new VersionChecker(RuntimeEnvironment.getApplication());
		assertTrue(checker.isNewerVersion("1.1"));
		assertTrue(checker.isNewerVersion("1.0.1"));
		// "10.0" counts as newer, so the major fields compare as numbers, not as text.
		assertTrue(checker.isNewerVersion("10.0"));
		// The same version and lower versions are not offered.
		assertFalse(checker.isNewerVersion("1.0"));
		assertFalse(checker.isNewerVersion("0.9"));
	}

	@Test
	public void updateDocumentFillsItsFieldsFromDataAttributes() throws Exception {
		File document = File.createTempFile("soft", ".xml");
		Files.write(document.toPath(), ("<soft><name data=\"App Explorer\"/><edition data=\"1.1\"/>"
				+ "<filepath data=\"http://h/a.apk\"/><sotfware_size data=\"52KB\"/><imagepath data=\"http://h/i.png\"/>"
				+ "<description data=\"&lt;b&gt;new&lt;/b&gt;\"/><edition>2.0</edition></soft>").getBytes("utf-8"));
		// A file URI is accepted as the update address, so the XML is parsed without a server.
		AppInfo info = VersionChecker.fetchAppInfo(document.toURI().toString());
		document.delete();
		assertEquals("App Explorer", info.getName());
		assertEquals("http://h/a.apk", info.getFilepath());
		assertEquals("52KB", info.getSoftwareSize());
		assertEquals("http://h/i.png", info.getImagePath());
		// The escaped markup in the attribute comes back unescaped, as any XML parser returns it.
		assertEquals("<b>new</b>", info.getDescription());
		// Values come from the data attribute only: a repeated element without one clears the field.
		assertEquals(null, info.getEdition());
	}
}
