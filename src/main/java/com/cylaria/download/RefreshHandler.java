package com.cylaria.download;

import android.os.Handler;
import android.os.Message;

/**
 * <p>
 * Refreshes the downloading list when message 1 arrives.
 * </p>
 * 
 */
public final class RefreshHandler extends Handler {

	/**
	 * Kept alongside the literal 1 in the switch; only what values of 1 refresh the list.
	 */
	private int refreshCode = 1;

	private DownloadSource activity = null;

	public RefreshHandler(DownloadSource activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.refreshList();
			break;
		}
		super.handleMessage(msg);
	}
}
