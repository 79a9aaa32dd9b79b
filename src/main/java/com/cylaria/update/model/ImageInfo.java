package com.cylaria.update.model;

/**
 * <p>
 * Image information of an APP.
 * </p>
 * 
 */
public final class ImageInfo {
	
	/**
	 * Both fields are raw attribute values and may be null.
	 */
	private String imageId = null;
	
	private String imagePath = null;

	public final void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public final void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

}
