package com.cylaria.download;

import android.os.Handler;
import android.os.Message;

/**
 * <p>
 * Sends a refresh message every second while the completed page is running.
 * </p>
 * 
 */
final class RefreshThread extends Thread {

	/**
	 * The loop reads owner.running, so it stops only when the activity clears that flag.
	 */
	final DownloadSource_Completed owner;

	private Handler handler = new RefreshHandler2(this);

	RefreshThread(DownloadSource_Completed completed) {
		super();
		this.owner = completed;
	}

	@Override
	public final void run() {
		super.run();
		while (owner.running) {
			// Sends an empty message each second, and the handler reacts to it on its own thread.
			final Message msg = new Message();
			handler.sendMessage(msg);
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
