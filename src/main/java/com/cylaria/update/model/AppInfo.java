package com.cylaria.update.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Model for the informations of the Application.
 * </p>
 * 
 */
public final class AppInfo {

	// Software id.
	private String swid = null;

	// APP name.
	private String name = null;

	// File path.
	private String filepath = null;

	// Description of the APP.
	private String description = null;

	// The version of the APP.
	private String edition = null;

	// The number of downloading the APP.
	private String downloadNum = null;

	// Software form.
	private String softwareForm = null;

	// The size of the APP.
	private String softwareSize = null;

	// The keyword.
	private String keyword = null;

	/**
	 * Filled from the usemobile element.
	 */
	private String usemobile = null;

	// The language of the APP.
	private String language = null;

	// To see the APP is whether hot or not.
	private String hot = null;

	// The number of browsed the APP.
	private String hits = null;

	/**
	 * Filled from the authorid element.
	 */
	private String authorId = null;

	// Store image path.
	private String imagePath = null;

	// The create date of the APP.
	private String createdDate = null;

	// The modify date of the APP.
	private String modifiedDate = null;

	// Package name of the APP.
	private String packageName = null;

	// To recommend the APP.
	private String recommend = null;

	// The category of the APP.
	private String categoryName = null;

	// Score of the APP.
	private String score = null;

	// The author's name who release the APP.
	private String authorName = null;

	// Contact details of the author.
	private String phone = null;
	/**
	 * Filled from the email element and stored unchanged.
	 */
	private String email = null;
	private String webPath = null;

	// Images of the APP.
	private List images = null;

	// To see the APP whether in our interest or not.
	private String favority = null;

	/**
	 * All fields stay null until the handler sets them; every value is kept as the raw string from
	 * the document.
	 */
	public AppInfo() {
		images = new ArrayList();
	}

	public final String getName() {
		return name;
	}

	public final void addImage(ImageInfo image) {
		images.add(image);
	}

	public final void setSwid(String swid) {
		this.swid = swid;
	}

	public final String getFilepath() {
		return filepath;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getDescription() {
		return description;
	}

	public final void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public final String getEdition() {
		return edition;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getSoftwareSize() {
		return softwareSize;
	}

	public final void setEdition(String edition) {
		this.edition = edition;
	}

	public final String getImagePath() {
		return imagePath;
	}

	public final void setDownloadNum(String downloadNum) {
		this.downloadNum = downloadNum;
	}

	public final void setSoftwareForm(String softwareForm) {
		this.softwareForm = softwareForm;
	}

	public final void setSoftwareSize(String softwareSize) {
		this.softwareSize = softwareSize;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public final void setUsemobile(String usemobile) {
		this.usemobile = usemobile;
	}

	public final void setLanguage(String language) {
		this.language = language;
	}

	public final void setHot(String hot) {
		this.hot = hot;
	}

	public final void setHits(String hits) {
		this.hits = hits;
	}

	public final void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public final void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public final void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public final void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * The setter spelling matches the handler; it stores into the recommend field.
	 */
	public final void setRecomment(String recommend) {
		this.recommend = recommend;
	}

	public final void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public final void setScore(String score) {
		this.score = score;
	}

	public final void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final void setWebPath(String webPath) {
		this.webPath = webPath;
	}

	public final void setFavority(String favority) {
		this.favority = favority;
	}

}
