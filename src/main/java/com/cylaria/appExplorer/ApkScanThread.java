/*
 * Scans external storage on a background thread for APK files and reports each one as an AppInfo
 * item. run collects files with scanApkFiles, builds an item for each with buildAppInfo, and
 * passes results to an InstallHandler. It always stores the pending value on the handler before
 * sending the matching message code. The running flag gates both phases, so enableScanning must be
 * called before start.
 */
package com.cylaria.appExplorer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.cylaria.listparse.BitmapUtil;
import com.cylaria.listparse.FormatUtils;
import com.cylaria.listparse.PackageHelper;
import com.cylaria.listparse.model.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * APK file scanner thread class.
 * 
 */
public final class ApkScanThread extends Thread {
	
	/**
	 * Context.
	 */
	private AppExplorer_InstallPackage activity = null;
	
	/**
	 * Message codes.
	 */
	private final int whatLoading = 1;
	private final int whatDone = 2;
	private FormatUtils fileUtil = null;
	private PackageHelper packageHelper = null;
	
	/**
	 * Core components of thread service.
	 */
	private AppInfo currentInfo = null;
	private Resources resources = null;
	private List apkFiles = null;
	private InstallHandler handler = null;
	private boolean running = false;
	private BitmapUtil bitmapUtil = null;
	
	/**
	 * Constructor with the context: the AppExplorer_InstallPackage.
	 * @param activity The AppExplorer_InstallPackage.
	 */
	public ApkScanThread(AppExplorer_InstallPackage activity) {
		this.activity = activity;
		packageHelper = new PackageHelper(activity);
		this.handler = new InstallHandler(this.activity);
		bitmapUtil = new BitmapUtil();
		fileUtil = new FormatUtils();
	}
	
	/**
	 * Builds the list item for an APK file.
	 * @param file The APK file.
	 * @return The item, or null when the package cannot be read.
	 */
	private AppInfo buildAppInfo(File file) {
		AppInfo appInfo = null;
		Date date = new Date(file.lastModified());
		String dateDescription = date.toLocaleString();
		try {
			appInfo = new AppInfo();
			appInfo.setFile(file);
			appInfo.setSizeText(FormatUtils.formatSize(file.length()));
			// Position 2 marks an item built from an APK file; AppMenuDialog adds its install,
			// delete, send and attribute labels only for this position.
			appInfo.setPosition(2);
			currentInfo = packageHelper.parseApkFile(file);
			appInfo.setName(currentInfo.getName());
			if (currentInfo.getIcon() != null) {
				Bitmap  bitmap = BitmapUtil.compress(currentInfo.getIcon().getBitmap());
				appInfo.setIcon(new BitmapDrawable(bitmap));
			} else {
				this.resources = activity.getResources();
				appInfo.setIcon(((BitmapDrawable)resources.getDrawable(R.drawable.icon)));
			}
			appInfo.setVersionName(currentInfo.getVersionName());
			appInfo.setPackageName(currentInfo.getPackageName());
			appInfo.setDate(dateDescription);
			appInfo.setReadable(file.canRead());
			appInfo.setWritable(file.canWrite());
			appInfo.setHidden(file.isHidden());
		} catch (NullPointerException exception) {
			// A NullPointerException anywhere above, such as from a null parse result, discards
			// the half-built item and the method returns null.
			exception.printStackTrace();
			appInfo = null;
		}
		return appInfo;
	}
	
	/**
	 * Scans for all the APK files on the external storage.
	 */
	private List scanApkFiles() {
		
		List list = new ArrayList();
		apkFiles = new ArrayList();
		// The walk is breadth-first: the root's subdirectories seed the queue, and a root file
		// counts when its lowercase name ends with apk.
		for (File file : new File(Environment.getExternalStorageDirectory().toString()).listFiles()) {
			if (file.isDirectory() && file != null) {
				list.add(file);
			} else {
				if (file.isFile() && file.canRead()
						&& file.getName().toLowerCase().endsWith("apk")) {
					// With running false the scan stops before recording this file, so no APK is
					// ever collected unless enableScanning came first.
					if (!running) {
						break;
					}
					handler.setPendingText(file.getParent());
					handler.sendEmptyMessage(4);
					apkFiles.add(file);
				}
			}
		}
		// Directories leave from the front of the queue and join at the back, so the tree is read
		// level by level; a null listFiles result skips that directory.
		while (!list.isEmpty()) {
			
			File currentDir = (File)list.remove(0);
			if (currentDir.isDirectory()) {
				File[] items = currentDir.listFiles();
				if (items != null) {
					for (File file : items) {
						if (file.isDirectory() && file != null) {
							handler.setPendingText(file.getParent());
							handler.sendEmptyMessage(4);
							list.add(file);
						} else {
							if (file.isFile() && file.canRead()
									&& file.getName().toLowerCase().endsWith(".apk")) {
								if (!running) {
									// This break leaves only the loop over the current directory's
									// entries.
									break;
								}
								handler.setPendingText(file.getParent());
								handler.sendEmptyMessage(4);
								apkFiles.add(file);
							}
						}
					}
				}
			}
		}
		return apkFiles;
	}
	
	/**
	 * Enables scanning for the APK files.
	 */
	public final void enableScanning() {
		this.running = true;
	}
	
	/**
	 *@see Thread#run()
	 */
	public final void run() {
		if (scanApkFiles().size() != 0) {
			for (File file : (List<File>)scanApkFiles()) {
				if (running) {
					AppInfo appInfo = buildAppInfo(file);
					handler.setPendingApp(appInfo);
					handler.sendEmptyMessage(whatLoading);
					// Code 1 carries the built item, which is null when buildAppInfo failed, and
					// code 4 then reports the file's folder.
					handler.setPendingText(file.getParent());
					handler.sendEmptyMessage(4);
					try {
						// A 150 ms pause after each item limits output to under seven items a
						// second; an interrupt is only logged and the loop goes on.
						sleep(150);
					} catch (InterruptedException exception) {
						exception.printStackTrace();
					}
				} else {
					break;
				}
			}
		} else {
			handler.sendEmptyMessage(0);
		}
		// Codes 3 and 2 close the run only when running is still true.
		if (this.running) {
			handler.sendEmptyMessage(3);
			handler.sendEmptyMessage(whatDone);			
		}
		super.run();
	}
}
