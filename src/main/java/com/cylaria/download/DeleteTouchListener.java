/*
 * Touch handler for an item button in the downloading list that resumes the item's download task
 * on release. Press and cancel only swap the button's background and text color. On release it
 * looks up the stored task by the id the adapter reports for the bound position, resumes it
 * through a new DownloadManager that reports to the adapter's broadcaster, and switches the
 * adapter to its downloading state.
 */
package com.cylaria.download;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

import com.cylaria.appExplorer.R;

/**
 * <p>
 * Resumes the download task of the touched item.
 * </p>
 * 
 */
final class DeleteTouchListener implements OnTouchListener {

	private DownloadTaskAdapter adapter;

	private final int position;

	DeleteTouchListener(DownloadTaskAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// The id is read on every event from the position fixed at construction.
		final long taskId = adapter.getItemId(position);
		final Button continueButton = (Button) v;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			continueButton.setBackgroundResource(R.drawable.button_selected);
			continueButton.setTextColor(Color.WHITE);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			continueButton.setBackgroundResource(R.drawable.button_none);
			continueButton.setTextColor(Color
					.parseColor("#184d80"));
			// A task holding only the id serves as the query key; the stored task returned by the
			// database is what gets resumed.
			final DownloadTask task = new DownloadTask();
			task.setId(taskId);
			try {
				final DownloadTask oldTask = adapter.database
						.queryById(task);
				// If no stored task has this id, nothing is resumed and showDownloadingState is
				// not called; database errors are printed and swallowed.
				if (oldTask != null) {
					final DownloadManager manager = new DownloadManager(
							adapter.context);
					manager.setCallback(adapter.broadcaster);
					manager.resumeTask(oldTask);
					adapter.showDownloadingState();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			continueButton.setBackgroundResource(R.drawable.button_none);
			continueButton.setTextColor(Color
					.parseColor("#184d80"));
		}
		return true;
	}

}
