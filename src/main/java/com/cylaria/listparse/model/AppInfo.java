package com.cylaria.listparse.model;

import android.graphics.drawable.BitmapDrawable;

import java.io.File;

/**
 * Describes one installed application as shown in the explorer lists.
 */
public final class AppInfo {
	
	private BitmapDrawable icon			= null;			//图标
	
	private String	name			= null;			//应用程序名称
	
	private String	packageName		= null;			//包名
	
	private String	versionName		= null;			//应用程序的版本名称
	
	private int		versionCode		= 0;			//应用程序的版本号
	
	private String	installer		= null;			//安装者名称
	
	private String	installerPath	= null;			//安装者路径
	
	private String	source			= null;			//应用程序的源位置
	
	private File	file			= null;					//文件对象
	
	/**
	 * Index of this item in its list; 0 until setPosition is called.
	 */
	private int		position		= 0;			//指针位置
		
	/**
	 * Separates entries kept in the system list from those in the user list.
	 */
	private boolean	system			= false;		//系统应用标记位
	
	/**
	 * Starts false, so an item counts as not removable unless set.
	 */
	private boolean	removable		= false;		//应用程序可删除标记位
	
	/**
	 * Starts false; an item reads as disabled until setEnabled(true).
	 */
	private boolean	enabled			= false;		//应用程序可用标记位
	
	private String	apkPath			= null;

	public final void setPosition(int int1) {
		this.position = int1;
	}

	public final void setFile(File file) {
		this.file = file;
	}

	public final void setApkPath(String string) {
		this.apkPath = string;
	}

	public final void setSystem(boolean boolean1) {
		this.system = boolean1;
	}

	public final boolean getSystem() {
		return system;
	}

	public final void setVersionCode( int value ) {
		this.versionCode = value;	
	}

	public final void setSource( String string ) {
		this.source = string;
	}

	public final void setRemovable( boolean value ) {
		this.removable = value;
	}

	public final boolean getRemovable() {
		return removable;
	}

	public final void setInstaller(String string) {
		this.installer = string;
	}

	public final void setPackageName(String string) {
		packageName = string;
	}

	public final void setEnabled(boolean boolean1) {
		this.enabled = boolean1;
	}

	public final boolean getEnabled() {
		return enabled;
	}

	public final void setIcon( BitmapDrawable drawable ) {
		this.icon = drawable;
	}

	public final String getSource() {
		return source;
	}

	public final void setName( String string ) {
		this.name = string;
	}

	public final int getPosition() {
		return position;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final File getFile() {
		return file;
	}

	public final void setVersionName( String string ) {
		this.versionName = string;
	}

	public final String getInstaller() {
		return installer;
	}

	public final void setInstallerPath( String string ) {
		this.installerPath = string;
	}
	public final BitmapDrawable getIcon() {
		return icon;
	}

	public final String getName() {
		return name;
	}


	public final String getVersionName() {
		return versionName;
	}

	public final int getVersionCode() {
		return versionCode;
	}

	public final String getInstallerPath() {
		return installerPath;
	}

}
