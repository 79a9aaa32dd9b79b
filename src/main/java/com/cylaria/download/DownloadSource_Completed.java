/*
 * Activity that lists downloaded APK files whose tasks are complete. onResume starts a
 * RefreshThread, which sends a message every second while the running flag is true; onPause and
 * onStop clear the flag. refreshList reads every task from a DownloadDatabase and keeps the
 * finished, not-live tasks whose file name ends in apk. It turns each file into a DownloadInfo
 * through ApkInfoParser, drops the entries that could not be built and hands the rest to the
 * adapter.
 */
package com.cylaria.download;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.appExplorer.R;
import com.cylaria.download.apk.ApkInfoParser;
import com.cylaria.download.info.DownloadInfo;
import com.cylaria.download.view.CompletedPageView;
import com.cylaria.listparse.BitmapUtil;
import com.cylaria.listparse.FormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * This activity is used to show downloads completed interface.
 * </p>
 * 
 */
public class DownloadSource_Completed extends Activity {

	// Layout for activity.
	private CompletedPageView layoutHolder = null;

	// Adapter of the completed list.
	private DownloadSourceAdapter adapter = null;

	DownloadMenuListener fileListener = null;

	// Used to parser apk informations.
	private ApkInfoParser infoParser = null;

	// Model for apk file.
	private DownloadInfo currentFile = null;

	private FormatUtils sizeFormatter = null;

	private BitmapUtil iconHelper = null;

	private Resources resources = null;

	// List of the completed downloads.
	private ListView listView = null;

	private TextView emptyView = null;

	DownloadInfo selectedFile = null;

	// File list.
	private ArrayList fileList = null;

	// Mark for the thread whether stop or not.
	boolean running = true;

	/**
	 * <p>
	 * Read information for file.
	 * </p>
	 */
	private DownloadInfo buildFileInfo(File file) {
		// Returns null when any step throws NullPointerException, for example when the parser
		// yields no info for the file, so callers must drop null results.
		DownloadInfo model = null;
		final Date date = new Date(file.lastModified());
		// The local date text of the last change.
		final String dateText = date.toLocaleString();
		try {
			model = new DownloadInfo();
			model.setFile(file);
			model.setSizeText(FormatUtils.formatSize(file.length()));
			// Used to judge apk file to fetch informations.
			currentFile = infoParser.getApkInfo(file);
			model.setName(currentFile.getName());
			if (currentFile.getIcon() != null) {
				// The parser's icon bitmap is passed through BitmapUtil.copyBitmap and wrapped in
				// a new drawable for the model.
				final Bitmap bitmap = BitmapUtil.copyBitmap(currentFile
						.getIcon().getBitmap());
				final BitmapDrawable iconDrawable = new BitmapDrawable(bitmap);
				model.setIcon(iconDrawable);
			} else {
				// Default icon
				resources = getResources();
				final BitmapDrawable bitmapDrawable = (BitmapDrawable) resources
						.getDrawable(R.drawable.icon);
				model.setIcon(bitmapDrawable);
			}
			model.setVersionName(currentFile.getVersionName());
			model.setDate(dateText);
			model.setReadable(file.canRead());
			model.setWritable(file.canWrite());
			model.setHidden(file.isHidden());
		} catch (NullPointerException e) {
			model = null;
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * Builds the list models for the completed APK downloads.
	 */
	private ArrayList collectApkFiles() {
		final ArrayList files = new ArrayList();
		final List downloadedFiles = findCompletedApks();
		if (downloadedFiles.size() > 0) {
			for (Iterator iterator = downloadedFiles.iterator(); iterator
					.hasNext();) {
				final DownloadTask task = (DownloadTask) iterator.next();
				// Tasks without a link are skipped entirely and produce no list entry.
				if (task == null || task.getLink() == null) {
					continue;
				}
				final DownloadInfo fileInfo = buildFileInfo(task.getFile());
				// A file that could not be read stays null and is dropped later.
				if (fileInfo != null) {
					fileInfo.setUrl(task.getLink());
					fileInfo.setTaskId(task.getId());
				}
				// The model is added even when null, so files holds one entry per linked task;
				// refreshList removes the nulls.
				files.add(fileInfo);
			}
			return files;
		} else {
			return files;
		}
	}

	/**
	 * Returns the finished APK download tasks.
	 */
	private List findCompletedApks() {
		final List downloadedFiles = new ArrayList();
		// A new database helper is created on each call.
		final DownloadDatabase database = new DownloadDatabase(this);
		try {
			final ArrayList completedFiles = database.queryAll();
			for (Iterator iterator = completedFiles.iterator(); iterator
					.hasNext();) {
				final DownloadTask task = (DownloadTask) iterator.next();
				// Keeps tasks with total equal to available, not live, and a file name ending in
				// apk in any letter case. For example, a name ending in .APK passes, while total
				// 100 with available 40 does not, and total 0 with available 0 passes this test.
				if (task.getTotal() == task.getAvailable()
						&& !task.isLive()
						&& task.getFile().getName().toLowerCase()
								.endsWith("apk")) {
					downloadedFiles.add(task);
				}
			}
			return downloadedFiles;
		} catch (Exception e) {
			// On a database error the tasks collected so far are returned.
			e.printStackTrace();
		}
		return downloadedFiles;
	}

	public final DownloadSourceAdapter getAdapter() {
		return adapter;
	}

	public final ArrayList getFileList() {
		return fileList;
	}

	/**
	 * Reloads the completed list.
	 */
	public final void refreshList() {
		// Null models from buildFileInfo are filtered out before fileList is replaced, so after
		// this call fileList holds only built models.
		final ArrayList modelList = new ArrayList();
		fileList = collectApkFiles();
		for (int index = 0; index < fileList.size(); index++) {
			final DownloadInfo model = (DownloadInfo) fileList.get(index);
			if (model == null) {
				continue;
			}
			modelList.add(model);
		}
		fileList = modelList;
		if (fileList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// The item click listener is attached only when the list has at least one entry.
			listView.setOnItemClickListener(new SourceItemClickListener(this));
		}
		// The same adapter instance is reused, given the new items and set on the list again each
		// time.
		adapter.setItems(fileList);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutHolder = new CompletedPageView(this);
		setContentView(layoutHolder.getRootView());
		sizeFormatter = new FormatUtils();
		infoParser = new ApkInfoParser(this);
		iconHelper = new BitmapUtil();
		adapter = new DownloadSourceAdapter(this);
		listView = layoutHolder.getListView();
		emptyView = layoutHolder.getNoTaskText();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing running stops the RefreshThread loop after its current sleep.
		running = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		running = true;
		// A new RefreshThread is started on every resume and sends messages every second until
		// running is cleared.
		new RefreshThread(this).start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		running = false;
	}

}
