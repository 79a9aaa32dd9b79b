package com.cylaria.download.info;

import android.graphics.drawable.BitmapDrawable;

import java.io.File;

/**
 * Model of the entity info.
 */
public final class DownloadInfo {

	/**
	 * Size as a long, so values past the int range fit.
	 */
	private long size = 0L;
	private BitmapDrawable icon = null;
	
	private String name = null;
	private String version = null;
	private String location = null;
	private String url = null;
	
	/**
	 * Progress has a setter but no getter here, so it is written but never read back through this
	 * class.
	 */
	private int progress = 0;
	
	private String label = null;
	private String description = null;
	
	private String displayName = null;
	
	private File file = null;
	
	/**
	 * Error code stays 0 because this class has no setter for it.
	 */
	private int errorCode = 0;
	
	private boolean selected = false;
	
	/**
	 * Paused, selected and installed are independent flags; nothing here keeps them consistent
	 * with each other.
	 */
	private boolean paused = false;
	
	private boolean installed = false;
	
	private String errorMessage = null;
	
	public final void setProgress(int progress) {
		this.progress = progress;
	}
	
	public final void setSize(long size) {
		this.size = size;
	}
	
	public final void setIcon(BitmapDrawable icon) {
		this.icon = icon;
	}
	
	public final void setFile(File file) {
		this.file = file;
	}
	
	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public final boolean isSelected() {
		return this.selected;
	}
	
	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public final void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	public final boolean isPaused() {
		return this.paused;
	}

	public final void setName(String name) {
		this.name = name;
	}
	
	public final void setInstalled(boolean installed) {
		this.installed = installed;
	}
	
	public final boolean isInstalled() {
		return this.installed;
	}
	
	public final String getDisplayName() {
		return this.displayName;
	}
	
	public final void setVersion(String version) {
		this.version = version;
	}
	
	public final File getFile() {
		return this.file;
	}
	
	public final void setLocation(String location) {
		this.location = location;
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
	
	public final String getLocation() {
		return this.location;
	}
	
	public final String getUrl() {
		return this.url;
	}
	
	public final long getSize() {
		return this.size;
	}

}
