/*
 * Mutable holder for one mount-table record, filled only through its setters; no value is checked
 * or derived. Getters exist only for device, mount point and options.
 */
package com.cylaria.listparse.model;

/**
 * One line of the mount table: device, mount point, file system type and options.
 */
public final class AppDetails {

	/**
	 * Starts at 0 until setSortOrder is called.
	 */
	private int	sortOrder	= 0;
	private String	device		= null;
	private String	mountPoint	= null;
	private String	type		= null;
	private String	options		= null;

	public final String getDevice() {
		return device;
	}

	public final void setDevice( final String string) {
		this.device = string;
	
	}

	public final void setSortOrder( final int int1) {
		this.sortOrder = int1;
	}

	

	public final String getMountPoint() {
		return mountPoint;
	}

	public final void setMountPoint(String string) {
		this.mountPoint = string;
	}

	public final String getOptions() {
		return options;
	}

	public final void setType(String string) {
		this.type = string;
	}

	public final void setOptions(String string) {
		this.options = string;
		
	}

}
