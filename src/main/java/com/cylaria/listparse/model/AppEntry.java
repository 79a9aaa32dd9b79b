package com.cylaria.listparse.model;

import android.graphics.Bitmap;

import java.io.File;

/**
 * One parsed package line: flags, names, paths and size, with UI state such as icon and selection.
 */
public final class AppEntry {

	/**
	 * -1 means no list position yet; resetPosition sets it to 0.
	 */
	private int     				position        = -1;			//list索引
	private boolean 				disabled        = false;		//包是否可用
	private boolean 				locked          = false;		//包锁
	private String  				name            = null;
	private String  				label           = null;
	private String  				path            = null;
	/**
	 * -1 marks a size never set; the parser stores 0 when the text is not a number.
	 */
	private long    				size            = -1;			//包的大小
	private String  				sourcePath      = null;
	private String  				targetPath      = null;
	private Bitmap  				icon            = null;			//包的icon
	private int     				revision        = 0;			//版本
	private boolean 				selected        = false;		//包是否被选中
	private File	file			= null;								//文件对象

	public final void setSize(long long1) {
		this.size = long1;
	}


	public final void setFile(File file) {
		this.file = file;
	}

	/**
	 * The parser sets this to "" for entries that are not locked, and to the part after "->" for
	 * locked ones.
	 */
	public final void setTargetPath(String string) {
		this.targetPath = string;
	}

	public final void setLocked(boolean boolean1) {
		this.locked = boolean1;
	}

	public final boolean getLocked() {
		return locked;
	}

	public final void resetPosition() {
		position = 0;
	}
	
	public final void setName(String string) {
		this.name = string;
	}

	public final void setDisabled(boolean boolean1) {
		this.disabled = boolean1;
	}

	public final String getSourcePath() {
		return sourcePath;
	}

	public final void setLabel(String string) {
		this.label = string;
	}

	public final void setPath(String string) {
		this.path = string;
	}

	public final void setSourcePath(String string) {
		this.sourcePath = string;
	}

}
