package com.cylaria.download;

import android.graphics.Bitmap;

import java.io.File;

/**
 * One row of the download_process table: a download, its file and its progress.
 */
public final class DownloadTask {
	/**
	 * The creation time in milliseconds, which is also the row's _id.
	 */
	private long id = 0;
	private String name = null;
	/**
	 * True while a worker downloads the task; a row still live at launch is set paused, as its
	 * worker ended with the earlier process.
	 */
	private boolean live = false;
	private String link = null;
	private File file = null;
	/**
	 * Bytes saved so far, of total bytes; flowmeter counts the bytes this task has received.
	 */
	private long available = 0;
	private long total = 0;
	private long flowmeter = 0;
	private long date = 0;
	private Bitmap icon = null;

	public final long getId() {
		return id;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final boolean isLive() {
		return live;
	}

	public final void setLive(boolean live) {
		this.live = live;
	}

	public final String getLink() {
		return link;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	public final File getFile() {
		return file;
	}

	public final void setFile(File file) {
		this.file = file;
	}

	public final long getAvailable() {
		return available;
	}

	public final void setAvailable(long available) {
		this.available = available;
	}

	public final long getTotal() {
		return total;
	}

	public final void setTotal(long total) {
		this.total = total;
	}

	public final long getFlowmeter() {
		return flowmeter;
	}

	public final void setFlowmeter(long flowmeter) {
		this.flowmeter = flowmeter;
	}

	public final long getDate() {
		return date;
	}

	public final void setDate(long date) {
		this.date = date;
	}

	public final Bitmap getIcon() {
		return icon;
	}

	public final void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	/**
	 * Whole percent of the total saved so far; 0 while the total is not known.
	 */
	public final int getProgress() {
		// Keeps the division below from running before the size is known.
		if (total == 0) {
			return 0;
		}
		// Multiplying before dividing keeps whole percents: 512 of 2048 bytes gives 51200 / 2048 =
		// 25. The result is not clamped, and the product fits a long up to about 9.2e16 bytes.
		return (int) (available * 100 / total);
	}
}
