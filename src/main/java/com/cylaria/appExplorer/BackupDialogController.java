/*
 * Copies an installed app's APK file to an apk folder on external storage through a confirm
 * dialog. showBackupDialog stores the item and the target folder, then shows either a storage
 * prompt or the confirm view. onTouch gives press feedback on the down event and acts on the up
 * event, matching buttons by view id. A confirmed copy replaces the dialog with a new prompt
 * stating success or failure, so showBackupDialog must run before any touch.
 */
package com.cylaria.appExplorer;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cylaria.appExplorer.view.BackupDialogView;
import com.cylaria.listparse.model.AppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 
 * AppExplorer icon list adapter backup dialog.
 * 
 */
public final class BackupDialogController implements View.OnTouchListener {
	
	/**
	 * Context of AppExplorer.
	 */
	private AppExplorer activity = null;
	
	/**
	 * Layout of the backup dialog.
	 */
	private BackupDialogView backupView = null;
	
	/**
	 * Core components of backup dialog.
	 */
	private AlertDialog dialog = null;
	private AppInfo selectedApp = null;
	/**
	 * Set only when storage is mounted; onTouch builds the destination path from it.
	 */
	private String backupDir = null;
	
	/**
	 * Constructor with the context: the AppExplorer.
	 * @param activity The AppExplorer.
	 */
	public BackupDialogController(AppExplorer activity) {
		this.activity = activity;
		backupView = new BackupDialogView(this.activity);	
	}
	
	/**
	 * Show backup dialog of the list item.
	 * @param app Selected item.
	 */
	public final void showBackupDialog(AppInfo app) {
		this.selectedApp = app;
		// An unreadable storage root gets a prompt-only dialog on a fresh view; a readable root
		// whose state is not MEDIA_MOUNTED shows nothing.
		if (!Environment.getExternalStorageDirectory().canRead()) {
			backupView = new BackupDialogView(this.activity);
			dialog = new AlertDialog.Builder(this.activity).create();
			dialog.show();
			dialog.getWindow().setContentView(backupView.getRootView());
			backupView.getPromptText().setText(R.string.appExplorer_prompt);
			backupView.getMessageText().setVisibility(View.VISIBLE);
			backupView.getCloseButton().setVisibility(View.VISIBLE);
			backupView.getCloseButton().setOnTouchListener(this);
		} else {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File sdcardDir = Environment.getExternalStorageDirectory();
				// The folder is the storage root path plus /apk, created with its parents when
				// missing.
				this.backupDir = sdcardDir.getPath() + "/apk";
				File backupDirPath = new File(this.backupDir);
				if (!backupDirPath.exists()) {
					backupDirPath.mkdirs();
				}				
				dialog = new AlertDialog.Builder(this.activity).create();
				dialog.show();
				dialog.getWindow().setContentView(backupView.getRootView());
				backupView.getIcon().setImageDrawable(app.getIcon());
				backupView.getNameText().setText(app.getName());
				backupView.getVersionText().setText(app.getVersionName());
				backupView.getPathText().setVisibility(View.VISIBLE);
				backupView.getDetermineButton().setVisibility(View.VISIBLE);
				backupView.getCancelButton().setVisibility(View.VISIBLE);
				LinearLayout determine = backupView.getDetermineButton();
				LinearLayout cancel = backupView.getCancelButton();
				determine.setOnTouchListener(this);
				cancel.setOnTouchListener(this);
			}
		}
 	}
	
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The down event only changes colors; the work happens on the up event below.
			switch (view.getId()) {
			case R.id.appexplorer_backup_determine:
				view.setBackgroundResource(R.drawable.button_selected);
				backupView.getDetermineText().setTextColor(Color.WHITE);
				break;
			case R.id.appexplorer_backup_close:
				backupView.getCloseButton().setBackgroundResource(R.drawable.button_selected);
				backupView.getCloseText().setTextColor(Color.WHITE);
				break;
			case R.id.appexplorer_backup_cancel:
				view.setBackgroundResource(R.drawable.button_selected);
				backupView.getCancelText().setTextColor(Color.WHITE);
				break;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (view.getId()) {
			case R.id.appexplorer_backup_determine:
				/* First get the source file. */
				File srcFile = new File(selectedApp.getSourceDir());
				
				File desFile = new File(this.backupDir);
				FileInputStream input = null;
				FileOutputStream output = null;
				// The message starts as success and switches to failure on any exception while
				// opening, reading or writing.
				int message = R.string.appExplorer_copy_success;
				try {
					input = new FileInputStream(srcFile);
					// The copy keeps the source file name inside the backup folder, and
					// FileOutputStream overwrites a file already there.
					output = new FileOutputStream(desFile + "/" + srcFile.getName());
					byte[] bytes = new byte[1024];
					int len = 0;
					// The file is copied in 1 KB chunks. If an exception occurs the prompt tells
					// that the copy failed.
					while ((len = input.read(bytes)) != -1) {
						output.write(bytes, 0, len);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					message = R.string.appExplorer_copy_fail;
				} finally {
					try {
						// Streams are closed whether or not the copy worked; a close error is only
						// logged.
						if (input != null) input.close();
						if (output != null) output.close();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
				// The confirm dialog is replaced by a new one on a fresh view showing the prompt,
				// the message and a close button wired back to this listener.
				dialog.dismiss();
				backupView = new BackupDialogView(this.activity);
				dialog = new AlertDialog.Builder(this.activity).create();
				dialog.show();
				dialog.getWindow().setContentView(backupView.getRootView());
				backupView.getPromptText().setText(R.string.appExplorer_prompt);
				backupView.getMessageText().setText(message);
				backupView.getMessageText().setVisibility(View.VISIBLE);
				backupView.getCloseButton().setVisibility(View.VISIBLE);
				backupView.getCloseButton().setOnTouchListener(this);
				// The tapped determine button gets its normal background back.
				view.setBackgroundResource(R.drawable.button_none);
				backupView.getDetermineText().setTextColor(Color.parseColor("#24364f"));
				break;
			case R.id.appexplorer_backup_close:
				backupView.getCloseButton().setBackgroundResource(R.drawable.button_none);
				backupView.getCloseText().setTextColor(Color.parseColor("#24364f"));
				// Close and cancel only end the current dialog; no file is touched.
				dialog.cancel();
				break;
			case R.id.appexplorer_backup_cancel:
				dialog.cancel();
				view.setBackgroundResource(R.drawable.button_none);
				backupView.getCancelText().setTextColor(Color.parseColor("#24364f"));
				break;
			}
			
		}
		// Returning true consumes every touch, so these buttons get no click events.
		return true;
	}
}
