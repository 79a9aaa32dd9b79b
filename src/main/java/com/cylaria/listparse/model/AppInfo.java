/*
 * Mutable record for one app or APK file: label, package name, version, directories, icon, size
 * text, file, list position, file attributes and date. Every value comes in through a setter, with
 * no checks or derived values. AppExplorer filters on getName and matches removed packages on
 * getPackageName.
 */
package com.cylaria.listparse.model;

import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public final class AppInfo {
	
	private BitmapDrawable icon			= null;			//图标
	
	private String	name			= null;			//应用程序名称
	
	private String	packageName		= null;			//包名
	
	private String	versionName		= null;			//应用程序的版本名称
	
	/**
	 * Stays 0 until setVersionCode is called.
	 */
	private int		versionCode		= 0;			//应用程序的版本号
	
	private String	dataDir			= null;			//数据目录
	
	private String	sourceDir		= null;			//安装包路径
	
	private String	sizeText		= null;			//安装包文件大小
	
	private File	file			= null;					//文件对象
	
	/**
	 * Stays 0 until setPosition is called.
	 */
	private int		position		= 0;			//指针位置
		
	/**
	 * The read, write and hidden attributes of an APK file; false for installed apps.
	 */
	private boolean	readable		= false;
	
	private boolean	writable		= false;
	
	private boolean	hidden			= false;
	
	/**
	 * The local date text of an APK file's last change.
	 */
	private String	date			= null;

	public final void setPosition(int int1) {
		this.position = int1;
	}

	public final void setFile(File file) {
		this.file = file;
	}

	public final void setDate(String string) {
		this.date = string;
	}

	public final void setReadable(boolean boolean1) {
		this.readable = boolean1;
	}

	/**
	 * False unless setReadable(true) was called.
	 */
	public final boolean getReadable() {
		return readable;
	}

	public final void setVersionCode( int value ) {
		this.versionCode = value;	
	}

	/**
	 * Stored as text; no numeric size is kept.
	 */
	public final void setSizeText( String string ) {
		this.sizeText = string;
	}

	public final void setWritable( boolean value ) {
		this.writable = value;
	}

	public final boolean getWritable() {
		return writable;
	}

	public final void setDataDir(String string) {
		this.dataDir = string;
	}

	public final void setPackageName(String string) {
		packageName = string;
	}

	public final void setHidden(boolean boolean1) {
		this.hidden = boolean1;
	}

	public final boolean getHidden() {
		return hidden;
	}

	public final void setIcon( BitmapDrawable drawable ) {
		this.icon = drawable;
	}

	public final String getSizeText() {
		return sizeText;
	}

	public final void setName( String string ) {
		this.name = string;
	}

	public final int getPosition() {
		return position;
	}

	/**
	 * AppExplorer.onResume calls equals on this value, so a null here makes that pass throw.
	 */
	public final String getPackageName() {
		return packageName;
	}

	public final File getFile() {
		return file;
	}

	public final void setVersionName( String string ) {
		this.versionName = string;
	}

	public final String getDataDir() {
		return dataDir;
	}

	public final void setSourceDir( String string ) {
		this.sourceDir = string;
	}
	public final BitmapDrawable getIcon() {
		return icon;
	}

	/**
	 * The search in AppExplorer calls methods on this value, so a null name throws there and ends
	 * that scan.
	 */
	public final String getName() {
		return name;
	}


	public final String getVersionName() {
		return versionName;
	}

	public final int getVersionCode() {
		return versionCode;
	}

	public final String getSourceDir() {
		return sourceDir;
	}

}
