/*
 * Confirms and deletes the APK file behind an install-package list item. showDeleteDialog stores
 * the item and shows the DeleteLayout with its icon, name, version and size. onTouch matches
 * buttons by view id, changing colors on press and acting on release. A confirmed delete removes
 * the item from the static all-apps list and the activity's filtered list, refreshes both
 * adapters, and shows a prompt with a close button.
 */
package com.cylaria.appExplorer;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.appExplorer.view.DeleteLayout;
import com.cylaria.listparse.model.AppInfo;

import java.io.File;

/**
 * 
 * AppExplorer_InstallPackage icon list adapter delete dialog controller.
 * 
 */
public final class DeleteDialogController implements View.OnTouchListener {
	
	/**
	 * Context of AppExplorer_InstallPackage.
	 */
	private AppExplorer_InstallPackage activity = null;
	
	/**
	 * Layout of the delete dialog.
	 */
	private DeleteLayout deleteView = null;
	
	/**
	 * Target file, the file will be deleted.
	 */
	private File targetFile = null;
	
	/**
	 * Core components of delete dialog.
	 */
	private AlertDialog dialog = null;
	/**
	 * Set by showDeleteDialog and read on release of the confirm button, so that method must run
	 * first.
	 */
	private AppInfo selectedApp = null;
	
	/**
	 * Constructor with the context: the AppExplorer_InstallPackage.
	 * @param activity The AppExplorer_InstallPackage.
	 */
	public DeleteDialogController(AppExplorer_InstallPackage activity) {
		this.activity = activity;
		deleteView = new DeleteLayout(this.activity);		
	}
	
	/**
	 * Show delete dialog of the list item.
	 * @param app Selected item.
	 */
	public final void showDeleteDialog(AppInfo app) {
		this.selectedApp = app;
		dialog = new AlertDialog.Builder(this.activity).create();
		dialog.show();
		dialog.getWindow().setContentView(deleteView.getRootView());
		deleteView.getAppIcon().setImageDrawable(app.getIcon());
		deleteView.getAppNameText().setText(app.getName());
		deleteView.getVersionText().setText(app.getVersionName());
		deleteView.getSizeText().setText(app.getSizeText());
		deleteView.getDetermineButton().setOnTouchListener(this);
		deleteView.getCancelButton().setOnTouchListener(this);
	}
	
	/**
	 *@see View.OnTouchListener#onTouch(View, MotionEvent) 
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		// Down and up are handled per button; move and other actions do nothing.
		switch (view.getId()) {
		case R.id.appexplorer_delete_determine:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				deleteView.getDetermineButton().setBackgroundResource(R.drawable.button_selected);
				deleteView.getDetermineText().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				deleteView.getDetermineButton().setBackgroundResource(R.drawable.button_none);
				deleteView.getDetermineText().setTextColor(Color.parseColor("#24364f"));
				// The confirm dialog closes before the delete, so a failed delete leaves no dialog
				// open and no list changed.
				dialog.dismiss();
				this.targetFile = new File(selectedApp.getFile().toString());
				/* Delete the APK file. */
				if (this.targetFile.delete()) {
					// Each list is updated only when present; remove(Object) drops the first
					// element equal to selectedApp before the adapter is re-fed and notified.
					if (AppExplorer_InstallPackage.getAllApps() != null) {
						AppExplorer_InstallPackage.getAllApps().remove(selectedApp);
						activity.getAdapter().setApps(AppExplorer_InstallPackage.getAllApps());
						activity.getAdapter().notifyDataSetChanged();
					}
					if (activity.getFilteredApps() != null) {
						activity.getFilteredApps().remove(selectedApp);
						activity.getFilteredAdapter().setApps(activity.getFilteredApps());
						activity.getFilteredAdapter().notifyDataSetChanged();
					}
					// A new layout is built for the result prompt, with the list and confirm
					// buttons hidden; deleteView now refers to it, so close touches act on this
					// view.
					deleteView = new DeleteLayout(this.activity);
					dialog = new AlertDialog.Builder(this.activity).create();
					dialog.show();
					dialog.getWindow().setContentView(deleteView.getRootView());
					deleteView.getListLayout().setVisibility(View.GONE);
					deleteView.getCancelButton().setVisibility(View.GONE);
					deleteView.getDetermineButton().setVisibility(View.GONE);
					deleteView.getPromptText().setVisibility(View.VISIBLE);
					deleteView.getCloseButton().setVisibility(View.VISIBLE);
					deleteView.getCloseButton().setOnTouchListener(this);
				}
			}
			break;
		// The close button gets this listener only in the result prompt, where release dismisses
		// it.
		case R.id.appexplorer_delete_close:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				deleteView.getCloseButton().setBackgroundResource(R.drawable.button_selected);
				deleteView.getCloseText().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				deleteView.getCloseButton().setBackgroundResource(R.drawable.button_none);
				deleteView.getCloseText().setTextColor(Color.parseColor("#24364f"));
				dialog.dismiss();
			}
			break;
		// Cancel closes the confirm dialog without deleting anything.
		case R.id.appexplorer_delete_cancel:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				deleteView.getCancelButton().setBackgroundResource(R.drawable.button_selected);
				deleteView.getCancelText().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				deleteView.getCancelButton().setBackgroundResource(R.drawable.button_none);
				deleteView.getCancelText().setTextColor(Color.parseColor("#24364f"));
				dialog.dismiss();
			}
			break;
		}
		// Every touch is consumed, so these buttons get no click events.
		return true;
	}
}
