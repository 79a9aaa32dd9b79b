package com.cylaria.listparse.model;

/**
 * Plain holder of one item's display text, category and icon address.
 */
public final class AppDetails {

	/**
	 * Starts at 0 until setSortOrder is called.
	 */
	private int	sortOrder	= 0;
	private String	title		= null;
	private String	summary		= null;
	private String	category	= null;
	private String	iconUrl		= null;

	public final String getTitle() {
		return title;
	}

	public final void setTitle( final String string) {
		this.title = string;
	
	}

	public final void setSortOrder( final int int1) {
		this.sortOrder = int1;
	}

	

	public final String getSummary() {
		return summary;
	}

	public final void setSummary(String string) {
		this.summary = string;
	}

	public final String getIconUrl() {
		return iconUrl;
	}

	public final void setCategory(String string) {
		this.category = string;
	}

	public final void setIconUrl(String string) {
		this.iconUrl = string;
		
	}

}
