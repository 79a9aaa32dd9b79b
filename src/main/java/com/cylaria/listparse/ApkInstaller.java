package com.cylaria.listparse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class ApkInstaller {
	private Context context = null;

	public ApkInstaller(Context context) {
		this.context = context;
	}

	/**
	 * 发送安装包文件
	 * 
	 * Hands the file to the system's share intent as an APK.
	 */
	public final void send(File file) {
		// ACTION_SEND with the package MIME type lets the system offer the apps that accept an
		// APK; no chooser is built here.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		intent.setType("application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
