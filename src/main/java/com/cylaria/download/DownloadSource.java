/*
 * Activity that lists the download tasks not yet finished and reloads that list about once per
 * second while it is in the foreground. onResume starts a thread that posts message 1 to a
 * RefreshHandler every second until onPause clears the resumed flag. The handler calls refreshList
 * on the main thread, which reloads all tasks from the database, rebuilds the adapter and switches
 * between the list and the empty text. knownTasks keeps one entry per task id across refreshes.
 */
package com.cylaria.download;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.download.apk.DownloadNotifier;
import com.cylaria.download.view.DownloadingPageView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <p>
 * Shows the download tasks that are not finished yet.
 * </p>
 * 
 */
public class DownloadSource extends Activity implements
		OnItemClickListener, Runnable {

	private ListView listView = null;

	// View for current download list.
	private DownloadingPageView layout = null;

	private TextView emptyView = null;

	/**
	 * Written by the lifecycle callbacks and read by the polling thread; the loop in run ends
	 * after the flag turns false.
	 */
	private boolean resumed = false;

	// DB used to download.
	private DownloadDatabase database = null;

	private DownloadNotifier notifier = null;

	// Download task from DB.
	private ArrayList knownTasks = null;

	// Current download task.
	private ArrayList currentTasks = null;

	private RefreshHandler refreshHandler = null;

	/**
	 * Reloads the unfinished tasks and shows them in the list.
	 */
	public final void refreshList() {
		try {
			final ArrayList tasks = database.queryAll();
			final ArrayList uncompletedTasks = new ArrayList();
			for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
				final DownloadTask task = (DownloadTask) iterator.next();
				// A task counts as finished only when total equals available and total is nonzero,
				// so total 500 with available 500 is skipped, while total 0 with available 0 stays
				// in the list.
				if (task.getTotal() == task.getAvailable()
						&& task.getTotal() != 0)
					continue;
				// count ends as the index of the matching known task, because it is incremented
				// once for each entry before the match; for example, a match at the third entry
				// leaves count at 2.
				int count = 0;
				boolean found = false;
				for (Iterator knownIterator = knownTasks.iterator(); knownIterator
						.hasNext();) {
					final DownloadTask knownTask = (DownloadTask) knownIterator
							.next();
					// Two tasks are the same when their ids are equal; the fresh copy replaces the
					// known one.
					if (knownTask.getId() != task.getId()) {
						++count;
					} else {
						found = true;
						break;
					}
				}

				if (found) {
					knownTasks.set(count, task);
				} else {
					knownTasks.add(task);
				}
				uncompletedTasks.add(task);
			}
			currentTasks = uncompletedTasks;
			// A new adapter is built on every refresh and given the task list, the database and
			// the notifier before it is attached to the list.
			final DownloadTaskAdapter downloadAdapter = new DownloadTaskAdapter(
					this);
			downloadAdapter.setTasks(currentTasks);
			downloadAdapter.setDatabase(database);
			downloadAdapter.setBroadcaster(notifier);
			listView.setAdapter(downloadAdapter);
			listView.setOnItemClickListener(this);
			if (currentTasks.size() > 0) {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			if (currentTasks.size() > 0) {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				// The download notification is cancelled once no unfinished task remains.
				notifier.cancelNotification();
			}
			downloadAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new DownloadingPageView(this);
		setContentView(layout.getRootView());
		database = new DownloadDatabase(this);
		refreshHandler = new RefreshHandler(this);
		knownTasks = new ArrayList();
		notifier = new DownloadNotifier(this);
		listView = layout.getListView();
		emptyView = layout.getNoTaskText();
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		final DeleteConfirmDialog dialog = new DeleteConfirmDialog(this);
		dialog.setDatabase(database);
		dialog.show(id);
		// refreshList runs immediately after show(id) returns; the id passed is the row id the
		// adapter reports for the clicked item.
		refreshList();
	}

	@Override
	protected void onPause() {
		// Clearing the flag ends the refresh thread after its current sleep.
		resumed = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// A new thread is started on each resume and keeps posting until onPause.
		new Thread(this).start();
	}

	@Override
	public void run() {
		while (resumed) {
			try {
				// Message 1 is the what value that RefreshHandler handles by calling refreshList
				// on the thread of the handler created in onCreate.
				refreshHandler.sendEmptyMessage(1);
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
