/*
 * Confirms and carries out removal of one installed app by deleting its APK, data directory and
 * odex file. onCreate picks the app from the current list by the "apk_id" extra;
 * UninstallTouchListener then calls showConfirmDialog and, on confirmation, deleteAppFiles.
 * deleteAppFiles finds the mount entry holding the APK's directory and, if its options don't start
 * with "rw", goes through MountManager.toggleWriteAccess first. Both dialogs store themselves in
 * the shared dialog and dialogView fields, which the touch listener reads to act on whichever
 * dialog was built last.
 */
package com.cylaria.appExplorer;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cylaria.appExplorer.view.BackupDialogView;
import com.cylaria.appExplorer.view.UninstallLayout;
import com.cylaria.listparse.FileDeleter;
import com.cylaria.listparse.MountManager;
import com.cylaria.listparse.model.AppDetails;
import com.cylaria.listparse.model.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class AppExplorer_Uninstall extends Activity {
	/**
	 * Package-private so UninstallTouchListener can restyle its buttons.
	 */
	UninstallLayout view = null;
	private UninstallTouchListener listener = null;
	private AppInfo selectedApp = null;
	private MountManager mountManager = null;
	private FileDeleter fileOps = null;
	/**
	 * Always the most recently built dialog; showPromptDialog and showConfirmDialog each overwrite
	 * this and dialogView.
	 */
	AlertDialog dialog = null;
	BackupDialogView dialogView = null;

	// Returns the last entry sharing a path segment (after the first) with the given path, else the
	// root entry, whose mount point "/" has no segments, or null.
	private static AppDetails findMatchingEntry(ArrayList entries,
			String path) {
		// For path "/system/app" the parts are "", "system", "app"; an entry "/system" matches at
		// k = 1, and at k = 2 its parts run out, so the index exception is caught and ends that
		// entry's loop. One equal segment at any k is enough, and a later matching entry overrides
		// an earlier one.
		String[] pathParts = path.trim().split(File.separator);
		int i = -1;
		if (pathParts.length != 0) {
			for (int j = 0; j < entries.size(); j++) {
				int k = 1;
				AppDetails entry = (AppDetails) entries.get(j);
				String[] entryParts = entry.getMountPoint().trim()
						.split(File.separator);
				// An entry whose mount point splits to nothing is taken only while no earlier
				// entry has matched.
				if (entryParts.length != 0) {
					while (k < pathParts.length) {
						try {
							String entryPart = entryParts[k];
							if (pathParts[k].equals(entryPart))
								i = j;
							k++;
						} catch (Exception e) {
							break;
						}
					}
				} else if (i == -1)
					i = j;
			}
			if (i != -1) {
				return (AppDetails) entries.get(i);
			}
			return null;
		}
		return (AppDetails) entries.get(-1);
	}

	/**
	 * Keeps the entries whose mount point is a prefix of the given path.
	 */
	private ArrayList getMatchingEntries(String path) {
		// A plain string prefix test, so a mount point "/sys" also matches "/system/app";
		// findMatchingEntry then ranks only these.
		ArrayList matches = new ArrayList();
		Iterator iterator = this.mountManager.getMounts().iterator();
		while (iterator.hasNext()) {
			AppDetails entry = (AppDetails) iterator.next();
			if (path.startsWith(entry.getMountPoint()))
				matches.add(entry);
		}
		return matches;
	}

	/**
	 * Shown once deletion starts; its only wired button is close, which in UninstallTouchListener
	 * cancels the dialog and finishes the activity.
	 */
	private void showPromptDialog() {
		this.dialogView = new BackupDialogView(this);
		this.dialog = new AlertDialog.Builder(this).create();
		this.dialog.show();
		this.dialog.getWindow().setContentView(this.dialogView.getRootView());
		this.dialogView.getPromptText().setText(R.string.appExplorer_prompt);
		this.dialogView.getMessageText().setVisibility(View.VISIBLE);
		this.dialogView.getMessageText().setText(R.string.appExplorer_prompt3);
		this.dialogView.getCloseButton().setVisibility(View.VISIBLE);
		this.dialogView.getCloseButton().setOnTouchListener(this.listener);
	}

	/**
	 * Its determine button leads to deleteAppFiles and its cancel button only closes the dialog,
	 * both through UninstallTouchListener.
	 */
	public final void showConfirmDialog() {
		this.dialogView = new BackupDialogView(this);
		this.dialog = new AlertDialog.Builder(this).create();
		this.dialog.show();
		this.dialog.getWindow().setContentView(this.dialogView.getRootView());
		this.dialogView.getPromptText().setText(R.string.appExplorer_prompt);
		this.dialogView.getDetermineText()
				.setText(R.string.appExplorer_att_sure);
		this.dialogView.getMessageText().setVisibility(View.VISIBLE);
		this.dialogView.getMessageText().setText(R.string.appExplorer_prompt1);
		this.dialogView.getDetermineButton().setVisibility(View.VISIBLE);
		this.dialogView.getCancelButton().setVisibility(View.VISIBLE);
		this.dialogView.getDetermineButton().setOnTouchListener(this.listener);
		this.dialogView.getCancelButton().setOnTouchListener(this.listener);
	}

	public final void deleteAppFiles() {
		File apkFile = new File(this.selectedApp.getSourceDir());
		File dataDir = new File(this.selectedApp.getDataDir());
		// For source dir "/system/app/Foo.apk" this gives "/system/app"; a path with no separator,
		// or with its only one at index 0 like "/Foo.apk", gives an empty directory.
		String dirPath = apkFile.getPath();
		int i = dirPath.lastIndexOf(File.separator);
		if (i <= 0)
			dirPath = "";
		else
			dirPath = dirPath.substring(0, i);
		String baseName = apkFile.getName();
		// A name with no dot, or with only a leading dot such as ".Foo", keeps its whole name as
		// the base.
		int j = baseName.lastIndexOf(".");
		if (j <= 0)
			baseName = apkFile.getName();
		else
			baseName = baseName.substring(0, j);
		// The odex beside the APK: the example above yields "/system/app/Foo.odex".
		File odexFile = new File(new StringBuilder(String
				.valueOf(dirPath)).append(File.separator).append(baseName).append(".odex").toString());
		// Mounts are first narrowed to prefixes of the directory, then the best segment match is
		// chosen among them.
		AppDetails mountEntry = findMatchingEntry(
				getMatchingEntries(dirPath), dirPath);
		// These run before either branch deletes anything.
		this.fileOps.checkRootAccess();
		this.fileOps.enableRoot();
		// An entry whose options start with "rw" is deleted from directly; any other entry is
		// first remounted and must pass toggleWriteAccess.
		if (mountEntry.getOptions().startsWith("rw")) {
			// The prompt dialog is shown before the deletions and replaces the confirm dialog in
			// the shared fields.
			showPromptDialog();
			this.fileOps.deleteFile(apkFile);
			this.fileOps.deleteFile(dataDir);
			this.fileOps.deleteFile(odexFile);
		} else {
			this.mountManager.checkRootAccess();
			this.mountManager.enableRoot();
			// If toggleWriteAccess returns false nothing is deleted and no prompt appears.
			if (this.mountManager.toggleWriteAccess(mountEntry)) {
				showPromptDialog();
				this.fileOps.deleteFile(apkFile);
				this.fileOps.deleteFile(dataDir);
				this.fileOps.deleteFile(odexFile);
			}
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.view = new UninstallLayout(this);
		setContentView(this.view.getRootView());
		this.mountManager = new MountManager();
		this.fileOps = new FileDeleter();
		this.listener = new UninstallTouchListener(this);
		// If no app carries the "apk_id" package name, selectedApp stays null and the buttons get
		// no listener; if several do, the last one wins.
		Iterator iterator = AppExplorer.getCurrentList().iterator();
		while (iterator.hasNext()) {
			AppInfo app = (AppInfo) iterator.next();
			if (!app.getPackageName().equals(
					getIntent().getExtras().getString("apk_id")))
				continue;
			this.selectedApp = app;
			this.view.getAppIcon().setImageDrawable(app.getIcon());
			this.view.getAppNameText().setText(app.getName());
			this.view.getDetermineButton().setOnTouchListener(this.listener);
			this.view.getCancelButton().setOnTouchListener(this.listener);
		}
	}
}
