package com.cylaria.preload;

import android.content.Context;

import com.cylaria.download.DownloadManager;

/**
 * Started at launch: tasks an earlier process left live in the download database have no worker
 * any more, so they are marked paused and the list offers to continue them.
 */
public final class PreloadThread extends Thread {
	private Context context = null;

	public PreloadThread(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		// Runs on this thread, off the main thread, since it reads and writes the download
		// database.
		new DownloadManager(context).pauseAll();
	}
}
