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
	 * Only this what value refreshes the list.
	 */
	private final int refreshCode = 1;

	private DownloadSource activity = null;

	public RefreshHandler(DownloadSource activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case refreshCode:
			activity.refreshList();
			break;
		}
		super.handleMessage(msg);
	}
}
