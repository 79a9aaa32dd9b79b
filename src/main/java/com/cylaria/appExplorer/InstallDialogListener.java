/*
 * Shows a read-only attributes dialog for a scanned APK: icon, name, the fixed type "apk", file
 * path, size, package name, version, last-modified date and the readable, writable and hidden
 * flags from AppInfo. One AttributeLayout is built in the constructor and reused, while each show
 * wraps it in a new AlertDialog. The sure button is the only wired control, and releasing or
 * cancelling a touch on it restores its look and dismisses the dialog.
 */
package com.cylaria.appExplorer;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.appExplorer.view.AttributeLayout;
import com.cylaria.listparse.FormatUtils;
import com.cylaria.listparse.model.AppInfo;

public final class InstallDialogListener implements View.OnTouchListener {
	private AppExplorer_InstallPackage activity = null;
	private AttributeLayout dialogView = null;
	private AlertDialog dialog = null;
	private FormatUtils infoReader = null;

	public InstallDialogListener(AppExplorer_InstallPackage activity) {
		this.activity = activity;
		this.infoReader = new FormatUtils();
		this.dialogView = new AttributeLayout(this.activity);
	}

	/**
	 * Must run before any touch reaches onTouch, which dismisses the dialog set here.
	 */
	public final void show(AppInfo app) {
		this.dialog = new AlertDialog.Builder(this.activity).create();
		this.dialog.show();
		this.dialog.getWindow().setContentView(this.dialogView.getRootView());
		this.dialogView.getIcon().setImageDrawable(app.getIcon());
		this.dialogView.getNameText().setText(app.getName());
		this.dialogView.getTypeText().setText("apk");
		this.dialogView.getLocationText().setText(app.getFile().toString());
		this.dialogView.getSizeText().setText(app.getSizeText());
		this.dialogView.getPackageNameText().setText(app.getPackageName());
		this.dialogView.getVersionText().setText(app.getVersionName());
		// File.lastModified gives milliseconds since the epoch, or 0 if the file no longer exists,
		// and FormatUtils.formatDate turns that into the shown text.
		this.dialogView.getDateModifiedText().setText(
				FormatUtils.formatDate(app.getFile().lastModified()));
		// Each flag maps to one of two string resources rather than to the literal boolean text.
		if (app.getReadable())
			this.dialogView.getReadText().setText(R.string.appExplorer_true);
		else
			this.dialogView.getReadText().setText(R.string.appExplorer_false);
		if (app.getWritable())
			this.dialogView.getWriteText().setText(R.string.appExplorer_true);
		else
			this.dialogView.getWriteText().setText(R.string.appExplorer_false);
		if (app.getHidden())
			this.dialogView.getHideText().setText(R.string.appExplorer_true);
		else
			this.dialogView.getHideText().setText(R.string.appExplorer_false);
		this.dialogView.getSureButton().setOnTouchListener(this);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.appExplorer_att_sure:
			// Handling ACTION_CANCEL like ACTION_UP makes a cancelled gesture still reset the
			// button and close the dialog.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				this.dialogView.getSureButton().setBackgroundResource(
						R.drawable.button_selected);
				this.dialogView.getSureText().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				this.dialogView.getSureButton().setBackgroundResource(
						R.drawable.button_none);
				this.dialogView.getSureText().setTextColor(
						Color.parseColor("#24364f"));
				this.dialog.dismiss();
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				this.dialogView.getSureButton().setBackgroundResource(
						R.drawable.button_none);
				this.dialogView.getSureText().setTextColor(
						Color.parseColor("#24364f"));
				this.dialog.dismiss();
			}
			break;
		}
		return true;
	}
}
