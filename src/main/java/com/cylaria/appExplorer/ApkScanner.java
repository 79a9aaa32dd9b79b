package com.cylaria.appExplorer;

import com.cylaria.listparse.PackageHelper;

import java.util.ArrayList;

/**
 * 
 * Loads the installed app lists in the background.
 * 
 */
public final class ApkScanner extends Thread {
	
	/**
	 * Static list, not used here.
	 */
	private static ArrayList cache = null;
	
	/**
	 * Helper to parse package.
	 */
	private PackageHelper packageHelper = null;
	
	/**
	 * Scanner handler.
	 */
	private ScanResultHandler handler = null;
	
	/**
	 * Enable the scanner.
	 */
	private boolean scanning = false;
	
	/**
	 * Constructor with the context: the AppExplorer.
	 * @param activity The AppExplorer.
	 */
	public ApkScanner(AppExplorer activity) {
		packageHelper = new PackageHelper(activity);
		handler = new ScanResultHandler(activity);
	}
	
	/**
	 * Method to enable the scanner.
	 * @param enable The flag of enable or disable.
	 */
	public final void setScanning(boolean enable) {
		this.scanning = enable;
	}
	
	/**
	 *@see Thread#run() 
	 */
	public final void run() {
		// Nothing is loaded unless setScanning(true) was called before start.
		if (this.scanning) {
			ArrayList systemItems = packageHelper.getUpdatedSystemApps();
			ArrayList userItems = packageHelper.getUserApps();
			// The system and user lists are passed in swapped order; ScanResultHandler swaps them
			// back, so the two must change together.
			handler.setUserItems(systemItems);
			handler.setSystemItems(userItems);
			handler.setItems(userItems);
			// Code 1 means there are user apps to show, and code 2 means the user list is null or
			// empty.
			if (userItems != null && userItems.size() != 0) {
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(2);
			}
		}
		super.run();
	}
}
