/*
 * Touch handler for an item button in the downloading list that pauses the item's download task on
 * release. On ACTION_UP it pauses the task through a new DownloadManager, reloads all tasks and
 * passes them to the adapter's broadcaster through onTasksLoaded. It then switches the adapter to
 * its paused state. Press and cancel only change the button's look.
 */
package com.cylaria.download;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

import com.cylaria.appExplorer.R;

import java.util.ArrayList;

/**
 * <p>
 * Pauses the download task of the touched item.
 * </p>
 * 
 */
final class RemoveTouchListener implements OnTouchListener {

	private DownloadTaskAdapter adapter;

	private final int position;

	RemoveTouchListener(DownloadTaskAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		final long taskId = adapter.getItemId(position);
		final Button pauseButton = (Button) v;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pauseButton.setBackgroundResource(R.drawable.button_selected);
			pauseButton.setTextColor(Color.WHITE);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			final DownloadManager manager = new DownloadManager(
					adapter.context);
			// The pause uses the id the adapter reports for the fixed position, read at the start
			// of each event.
			manager.pauseTask(taskId);
			ArrayList tasks = null;
			try {
				// If the query fails, the error is printed and tasks stays null, and that null is
				// still passed to onTasksLoaded.
				tasks = adapter.database.queryAll();
			} catch (Exception e) {
				e.printStackTrace();
			}
			adapter.broadcaster.onTasksLoaded(tasks);
			adapter.showPausedState();
			pauseButton.setBackgroundResource(R.drawable.button_none);
			pauseButton.setTextColor(Color
					.parseColor("#184d80"));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			pauseButton.setBackgroundResource(R.drawable.button_none);
			pauseButton.setTextColor(Color
					.parseColor("#184d80"));
		}
		return true;
	}

}
