package com.cylaria.download.info;

import android.graphics.drawable.BitmapDrawable;

import java.io.File;

/**
 * A completed APK download as the list shows it: the package read from the file and the file's
 * size, date and attributes.
 */
public final class DownloadInfo {

	/**
	 * The id of the download task that saved the file.
	 */
	private long taskId = 0L;
	private BitmapDrawable icon = null;
	
	private String name = null;
	private String packageName = null;
	private String versionName = null;
	private String url = null;
	
	/**
	 * The version code has a setter but no getter here, so it is written but never read back
	 * through this class.
	 */
	private int versionCode = 0;
	
	private String label = null;
	private String description = null;
	
	private String sizeText = null;
	
	private File file = null;
	
	/**
	 * Error code stays 0 because this class has no setter for it.
	 */
	private int errorCode = 0;
	
	private boolean readable = false;
	
	private boolean writable = false;
	
	private boolean hidden = false;
	
	/**
	 * The local date text of the file's last change.
	 */
	private String date = null;
	
	public final void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	
	public final void setTaskId(long taskId) {
		this.taskId = taskId;
	}
	
	public final void setIcon(BitmapDrawable icon) {
		this.icon = icon;
	}
	
	public final void setFile(File file) {
		this.file = file;
	}
	
	public final void setDate(String date) {
		this.date = date;
	}
	
	public final void setReadable(boolean readable) {
		this.readable = readable;
	}
	
	public final boolean isReadable() {
		return this.readable;
	}
	
	public final void setSizeText(String sizeText) {
		this.sizeText = sizeText;
	}
	
	public final void setWritable(boolean writable) {
		this.writable = writable;
	}
	
	public final boolean isWritable() {
		return this.writable;
	}

	public final void setName(String name) {
		this.name = name;
	}
	
	public final void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
	public final boolean isHidden() {
		return this.hidden;
	}
	
	public final String getSizeText() {
		return this.sizeText;
	}
	
	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public final File getFile() {
		return this.file;
	}
	
	public final void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	
	public final BitmapDrawable getIcon() {
		return this.icon;
	}
	
	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getName() {
		return this.name;
	}
	
	public final String getVersionName() {
		return this.versionName;
	}
	
	public final String getUrl() {
		return this.url;
	}
	
	public final long getTaskId() {
		return this.taskId;
	}

}
