/*
 * Touch handler for the button on a completed download row. Press and cancel only change the
 * button's background and text color, and release also hands the row's file to the adapter's
 * fileOpener for installation. The model is fixed when the listener is created.
 */
package com.cylaria.download;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

import com.cylaria.appExplorer.R;
import com.cylaria.download.info.DownloadInfo;

/**
 * <p>
 * Handles touches on the button of a completed item and opens its file.
 * </p>
 * 
 */
final class ItemTouchListener implements OnTouchListener {

	private DownloadSourceAdapter adapter;

	// Current model.
	private final DownloadInfo item;

	ItemTouchListener(DownloadSourceAdapter adapter, DownloadInfo model) {
		this.adapter = adapter;
		this.item = model;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		final Button openButton = (Button) v;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			openButton.setBackgroundResource(R.drawable.button_selected);
			openButton.setTextColor(Color.WHITE);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			openButton.setBackgroundResource(R.drawable.button_none);
			openButton.setTextColor(Color
					.parseColor("#184d80"));
			// The installation request is made only on ACTION_UP, after the idle look is restored.
			adapter.fileOpener.installApk(item.getFile());
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			openButton.setBackgroundResource(R.drawable.button_none);
			openButton.setTextColor(Color
					.parseColor("#184d80"));
		}
		// Returning true keeps the button receiving the rest of the gesture.
		return true;
	}

}
