/*
 * Drives the update download and the download manager. Tasks are written straight into
 * DownloadDatabase by task(), with the caller's id, state and byte counts, so a test can start
 * from any stored state. Every file named through download() is recorded in made, and @After
 * deletes those files and tears down any download group that was built. Network tests hold an
 * UpdateServer in try-with-resources and read its request log to check what was asked for.
 * Completion is checked through notifications, the stored task and the files on disk.
 */
package com.cylaria.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cylaria.appExplorer.AppExplorer;
import com.cylaria.appExplorer.AppRunner;
import com.cylaria.appExplorer.R;
import com.cylaria.listparse.FormatUtils;
import com.cylaria.update.UpdateCheckTest;
import com.cylaria.update.UpdateServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 12 and 13: the update download and the download manager, against stubs/update_server.py. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	/**
	 * The app's package in the build output, served as the offered update and copied as a
	 * completed download.
	 */
	static final File APK = new File("target/AppExplorer.apk");
	/** The same app, large enough that its download can be watched and stopped. */
	static final File BIG = new File("target/AppExplorer-big.apk");
	/**
	 * The app's data folder, where the downloads in these tests are saved.
	 */
	static final File FOLDER = new File("/data/data/com.cylaria.appExplorer");

	/**
	 * Files to delete after each test, whether or not the test created them.
	 */
	private final List<File> made = new java.util.ArrayList<File>();
	private ActivityController<DownloadSource_Group> downloads;

	@After
	public void removeDownloads() {
		if (downloads != null) {
			downloads.pause().stop().destroy();
		}
		for (File file : made) {
			// delete() returns false for a file that was never written, so files a test only named
			// are skipped without error.
			file.delete();
		}
	}

	private File download(String name) {
		// Only names and records the file; nothing is created on disk.
		File file = new File(FOLDER, name);
		made.add(file);
		return file;
	}

	/** A task as the download manager stores it. */
	private DownloadTask task(long id, String link, File file, long available, long total, boolean live) {
		// The stored progress is derived from available and total; for example, available 3 of
		// total 10 shows 30%.
		DownloadTask task = new DownloadTask();
		task.setId(id);
		task.setName(file.getName());
		task.setLink(link);
		task.setFile(file);
		task.setAvailable(available);
		task.setTotal(total);
		task.setLive(live);
		// Inserted under the given id, which the tests later use to query the row.
		new DownloadDatabase(RuntimeEnvironment.getApplication()).insert(task);
		return task;
	}

	/** From the app's start, the main screen's download button opens the download manager. */
	private DownloadSource_Group openDownloads() throws Exception {
		AppRunner.skipUpdateCheck();
		Activity group = AppRunner.launch().get();
		AppExplorer explorer = AppRunner.tab(group, "1");
		AppRunner.tap(explorer.getMainLayout().getDownloadLayout());
		// The tap only records the started intent; the group is built from it, and the controller
		// is kept so @After can destroy it.
		downloads = Robolectric.buildActivity(DownloadSource_Group.class, AppRunner.nextStarted()).setup();
		return downloads.get();
	}

	private static DownloadTask stored(long id) {
		DownloadTask key = new DownloadTask();
		key.setId(id);
		// The lookup key carries only the id.
		return new DownloadDatabase(RuntimeEnvironment.getApplication()).queryById(key);
	}

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Waits for the "Download completed" notification of the file and returns the intent its tap sends. */
	private static Intent completedNotification(File file) {
		// A completed notification is recognised by a tap intent carrying downloadFileName;
		// others, such as the running-task count, are ignored.
		Predicate<Notification> completed = n -> n.contentIntent != null
				&& shadowOf(n.contentIntent).getSavedIntent().hasExtra("downloadFileName");
		// The id of the completed notification is not known in advance, so every posted
		// notification is searched.
		AppRunner.idleUntil(() -> shadowOf(notifications()).getAllNotifications().stream().anyMatch(completed));
		Notification done = shadowOf(notifications()).getAllNotifications().stream().filter(completed).findFirst().get();
		assertEquals("Download completed: " + file.getName(), done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(done.contentIntent).getSavedIntent();
		// getIntExtra falls back to 0, so an intent without downloadInfo fails this check.
		assertEquals(1, open.getIntExtra("downloadInfo", 0));
		assertEquals(file.getPath(), open.getStringExtra("downloadFileName"));
		return open;
	}

	@Test
	public void downloadNowSavesTheApkAndNotifiesItsCompletion() throws Exception {
		// The update is saved in FOLDER under the served file's name; recording it lets @After
		// remove it.
		File target = download(BIG.getName());
		Intent open;
		try (UpdateServer server = new UpdateServer(BIG.getPath(), "1.1")) {
			AppRunner.tap(UpdateCheckTest.openAbout().findViewById(R.id.about_update));
			Dialog info = UpdateCheckTest.shownInfo();
			AppRunner.tapOnWindowThread(info.findViewById(R.id.update_now_download_layout));

			// Polls for the fixed id of the running-download notification, whose text counts the
			// active tasks.
			AppRunner.idleUntil(() -> shadowOf(notifications()).getNotification(7546900) != null);
			assertEquals("Downloading: 1 task(s)", shadowOf(notifications()).getNotification(7546900).extras
					.getCharSequence(Notification.EXTRA_TEXT).toString());
			open = completedNotification(target);
		}
		// The server has closed by now, but the file was complete when the notification arrived,
		// so it must match the source byte for byte.
		assertArrayEquals(Files.readAllBytes(BIG.toPath()), Files.readAllBytes(target.toPath()));
		List<?> tasks = new DownloadDatabase(RuntimeEnvironment.getApplication()).queryAll();
		assertEquals(1, tasks.size());
		assertEquals("http://updates.example/apk/" + BIG.getName(), ((DownloadTask) tasks.get(0)).getLink());
		// Progress 100 means the saved bytes reached the total.
		assertEquals(100, ((DownloadTask) tasks.get(0)).getProgress());

		// The intent started earlier is discarded, so the next nextStarted() returns the one the
		// group starts from the notification's intent.
		AppRunner.nextStarted();
		downloads = Robolectric.buildActivity(DownloadSource_Group.class, open).setup();
		Intent install = AppRunner.nextStarted();
		// Opening a finished download starts the package installer with a file URI and the APK
		// MIME type.
		assertEquals(Uri.parse("file://" + target.getPath()), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void downloadingTabStopsContinuesAndDeletesTasks() throws Exception {
		File source = BIG;
		byte[] bytes = Files.readAllBytes(BIG.toPath());
		File big = download(source.getName());
		File old = download("Old.apk");
		// Three bytes on disk match the stored available count of 3.
		Files.write(old.toPath(), new byte[] { 1, 2, 3 });
		// Left live by an earlier process: the start pauses both.
		DownloadTask bigTask = task(2, "http://updates.example/apk/" + source.getName(), big, 0, 0, true);
		// Rows are listed newest id first, so id 2 (the big file) is row 0 and id 1 is row 1.
		task(1, "http://updates.example/apk/Old.apk", old, 3, 10, true);
		try (UpdateServer server = new UpdateServer(source.getPath(), "1.1")) {
			DownloadSource_Group group = openDownloads();
			// Opening the group clears the live flag of both stored tasks.
			AppRunner.idleUntil(() -> !stored(1).isLive() && !stored(2).isLive());
			DownloadSource downloading = AppRunner.tab(group, "0");
			ListView list = (ListView) downloading.findViewById(R.id.downloading_list);
			// Each row shows four texts: name, bytes, percent and action; 8 texts mean both rows
			// have been drawn.
			AppRunner.idleUntil(() -> AppRunner.visibleTexts(list).size() == 8);
			// With total 0 the big task shows 0B/0B and 0%.
			assertEquals(Arrays.asList(big.getName(), "0B/0B", "0%", "Continue", "Old.apk", "3B/10B", "30%", "Continue"),
					AppRunner.visibleTexts(list));

			// Continue, then Stop while chunks flow: the worker ends with part of the file saved.
			AppRunner.tap(list.getChildAt(0).findViewById(R.id.downloading_continue));
			// Stop is tapped only after some bytes are saved, so the partial-file case is tested.
			AppRunner.idleUntil(() -> stored(2).getAvailable() > 0);
			AppRunner.tap(list.getChildAt(0).findViewById(R.id.downloading_stop));
			// Waits until no DownloadWorker thread is alive, so the stored values read next are
			// final.
			AppRunner.idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof DownloadWorker));
			assertFalse(stored(2).isLive());
			// The total comes from the server's reply, even though the download was stopped.
			assertEquals(bytes.length, stored(2).getTotal());
			long saved = big.length();
			assertTrue(saved > 0 && saved < bytes.length);
			// The stored available count equals the bytes on disk, which is where Continue
			// resumes.
			assertEquals(saved, stored(2).getAvailable());
			// Index 3 is row 0's action text, which reads Continue again once the worker has
			// stopped.
			AppRunner.idleUntil(() -> AppRunner.visibleTexts(list).get(3).equals("Continue"));

			// Continue resumes from the bytes saved.
			AppRunner.tap(list.getChildAt(0).findViewById(R.id.downloading_continue));
			AppRunner.idleUntil(() -> stored(2).getProgress() == 100 && !stored(2).isLive());
			assertArrayEquals(bytes, Files.readAllBytes(big.toPath()));
			// A 206 (Partial Content) status in the server log shows that the resume asked for a
			// byte range rather than the whole file.
			assertTrue(server.log().contains("206"));
			// The resumed download is reported: its completion is notified.
			completedNotification(big);
			// A finished task leaves the downloading list; the old task then moves up to row 0.
			AppRunner.idleUntil(() -> !AppRunner.visibleTexts(list).contains(big.getName()));

			// A tap on a row asks, and Delete removes the task and its file.
			AppRunner.clickItem(list, 0);
			Dialog confirm = ShadowDialog.getLatestDialog();
			AppRunner.tap(confirm.findViewById(R.id.layout_Delete_Confirm));
			assertFalse(confirm.isShowing());
			assertFalse(old.exists());
			// Only the completed big task remains in the database.
			assertEquals(1, new DownloadDatabase(group).queryAll().size());
			AppRunner.idleUntil(() -> downloading.findViewById(R.id.downloading_NoTask_Text).isShown());
		}
	}

	@Test
	public void completedTabListsOpensAndManagesFinishedApks() throws Exception {
		File done = download("AppExplorer.apk");
		// Available and total both equal the file length, so the task counts as finished and is
		// listed in the Completed tab.
		Files.copy(APK.toPath(), done.toPath());
		task(5, "http://updates.example/apk/AppExplorer.apk", done, APK.length(), APK.length(), false);
		DownloadSource_Group group = openDownloads();
		AppRunner.tap(group.findViewById(R.id.layout_downloadCompleted));
		// Tab "1" of the group is the Completed list.
		DownloadSource_Completed completed = AppRunner.tab(group, "1");
		ListView list = (ListView) completed.findViewById(R.id.download_completed_list);
		AppRunner.idleUntil(() -> list.getChildCount() == 1);
		// The row shows the package's label and version, the size as formatted by FormatUtils, and
		// an Open button.
		assertEquals(Arrays.asList("App Explorer", "1.0", FormatUtils.formatSize(APK.length()), "Open"), AppRunner.visibleTexts(list));
		assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.download_appIcon)).getDrawable());
		AppRunner.tap(list.getChildAt(0).findViewById(R.id.download_Install));
		// Open starts the install with the file's URI, the same as the menu's install item below.
		assertEquals(Uri.parse("file://" + done.getPath()), AppRunner.nextStarted().getData());

		AppRunner.clickItem(list, 0);
		// The row menu closes after each choice, so each action is opened with a fresh row tap.
		AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.downloadsource_menu_installation));
		assertEquals(Uri.parse("file://" + done.getPath()), AppRunner.nextStarted().getData());
		AppRunner.clickItem(list, 0);
		AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.downloadsource_menu_send));
		// Send shares the file as EXTRA_STREAM.
		assertEquals(Uri.fromFile(done), AppRunner.nextStarted().getParcelableExtra(Intent.EXTRA_STREAM));
		AppRunner.clickItem(list, 0);
		AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.downloadsource_menu_attribute));
		List<String> attributes = AppRunner.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(attributes.containsAll(Arrays.asList("App Explorer", done.getPath(),
				"http://updates.example/apk/AppExplorer.apk", FormatUtils.formatDate(done.lastModified()))));

		AppRunner.clickItem(list, 0);
		AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.downloadsource_menu_delete));
		AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.downloadsource_delete_sure));
		// Deleting removes the file, the database row and the list entry.
		assertFalse(done.exists());
		assertEquals(0, new DownloadDatabase(group).queryAll().size());
		assertEquals(0, completed.getFileList().size());
		AppRunner.idleUntil(() -> completed.findViewById(R.id.downloadCompleted_NoTask_Text).isShown());

		// The group's Update button runs the silent check.
		try (UpdateServer server = new UpdateServer(APK.getPath(), "1.1")) {
			// The group's Update button checks without a prompt and shows the offer dialog once
			// the server answers.
			AppRunner.tap(group.findViewById(R.id.appExplorer_download_update));
			AppRunner.dialogWith(R.id.update_now_download_layout);
			assertTrue(server.log().contains("swid=11276"));
		}
	}

	@Test
	public void databaseKeepsEveryFieldOfATask() {
		DownloadDatabase database = new DownloadDatabase(RuntimeEnvironment.getApplication());
		// Progress is 5 * 100 / 20 = 25, as asserted below.
		DownloadTask first = task(10, "http://h/a.apk", new File("/tmp/a.apk"), 5, 20, true);
		first.setIcon(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
		first.setFlowmeter(5);
		first.setDate(10);
		// update() writes the icon, flowmeter and date set after the insert.
		database.update(first);
		task(11, "http://h/b.apk", new File("/tmp/b.apk"), 0, 0, false);

		DownloadTask stored = stored(10);
		assertEquals(Arrays.asList("a.apk", "http://h/a.apk", "/tmp/a.apk", 5L, 20L, 5L, 10L, true, 25),
				Arrays.asList(stored.getName(), stored.getLink(), stored.getFile().getPath(), stored.getAvailable(),
						stored.getTotal(), stored.getFlowmeter(), stored.getDate(), stored.isLive(), stored.getProgress()));
		assertEquals(4, stored.getIcon().getWidth());
		// Newest id first.
		assertEquals(11, ((DownloadTask) database.queryAll().get(0)).getId());
		// delete() returns true when it removed the row.
		assertTrue(database.delete(stored));
		assertEquals(1, database.queryAll().size());
	}

	@Test
	public void startDownloadTakesTheFirstFreeFileName() throws Exception {
		File folder = Files.createTempDirectory("downloads").toFile();
		// app.apk and app_0.apk exist already, so the first free name is app_1.apk.
		Files.write(new File(folder, "app.apk").toPath(), new byte[] { 1 });
		Files.write(new File(folder, "app_0.apk").toPath(), new byte[] { 1 });
		DownloadManager manager = new DownloadManager(RuntimeEnvironment.getApplication());
		manager.setTargetFile(new File(folder, "app.apk"));
		manager.setLink("http://updates.example/apk/app.apk");
		// startDownload chooses the file name, creates the file, stores the task under that name
		// and starts it.
		DownloadTask task = manager.startDownload();
		assertEquals(new File(folder, "app_1.apk"), task.getFile());
		assertTrue(task.getFile().exists());
		assertEquals("app_1.apk", stored(task.getId()).getName());
		// Waits until the task is no longer live before the test ends.
		AppRunner.idleUntil(() -> !stored(task.getId()).isLive());
	}
}
