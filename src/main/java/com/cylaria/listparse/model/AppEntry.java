package com.cylaria.listparse.model;

import android.graphics.Bitmap;

import java.io.File;

/**
 * One parsed line of an "ls -l" listing: type flags, permissions, owner, group, size and paths,
 * with UI state such as icon and selection.
 */
public final class AppEntry {

	/**
	 * -1 means no list position yet; resetPosition sets it to 0.
	 */
	private int     				position        = -1;			//list索引
	private boolean 				directory       = false;		//是否为目录
	private boolean 				link            = false;		//是否为符号链接
	private String  				permissions     = null;
	private String  				owner           = null;
	private String  				group           = null;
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
	 * The parser sets this to "" for entries that are not links, and to the part after "->" for
	 * links.
	 */
	public final void setTargetPath(String string) {
		this.targetPath = string;
	}

	public final void setLink(boolean boolean1) {
		this.link = boolean1;
	}

	public final boolean getLink() {
		return link;
	}

	public final void resetPosition() {
		position = 0;
	}
	
	public final void setPermissions(String string) {
		this.permissions = string;
	}

	public final void setDirectory(boolean boolean1) {
		this.directory = boolean1;
	}

	public final String getSourcePath() {
		return sourcePath;
	}

	public final void setOwner(String string) {
		this.owner = string;
	}

	public final void setGroup(String string) {
		this.group = string;
	}

	public final void setSourcePath(String string) {
		this.sourcePath = string;
	}

}
