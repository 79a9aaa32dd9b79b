/*
 * Shows an action menu for an item of the install-package list and runs the chosen action.
 * showMenu records the item, appends the four file labels when its position is 2, and shows an
 * AlertDialog holding the MenuLayout with a MenuAdapter over menuItems. onItemClick maps the
 * tapped row back to an action by comparing its label text and then always dismisses the dialog.
 * onTouch closes it when the cancel button is released. showMenu must run first so that dialog and
 * selectedApp are set.
 */
package com.cylaria.appExplorer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cylaria.appExplorer.view.MenuLayout;
import com.cylaria.listparse.ApkInstaller;
import com.cylaria.listparse.PackageHelper;
import com.cylaria.listparse.model.AppInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * 
 * AppExplorer_InstallPackage icon list adapter menu dialog controller.
 * 
 */
public final class AppMenuDialog implements View.OnTouchListener, AdapterView.OnItemClickListener {
	
	/**
	 * Context of AppExplorer_InstallPackage.
	 */
	private AppExplorer_InstallPackage activity = null;
	
	/**
	 * Layout of the menu dialog.
	 */
	private MenuLayout menuView = null;
	
	/**
	 * Selected item in the list.
	 */
	private AppInfo selectedApp = null;
	
	/**
	 * Core components of menu dialog.
	 */
	private Dialog dialog = null;
	
	/**
	 * Attribute dialog.
	 */
	private InstallDialogListener attributeDialog = null;
	
	/**
	 * Delete dialog.
	 */
	private DeleteDialogController deleteDialog = null;
	
	/**
	 * Items that should be add into menu list.
	 */
	private ArrayList menuItems = null;
	
	/**
	 * Menu item labels.
	 */
	private String informationLabel = null;
	/**
	 * Label text is the only link between a menu row and its action, so these strings are compared
	 * in onItemClick.
	 */
	private String installationLabel = null;
	private String deleteLabel = null;
	private String sendLabel = null;
	private String attributeLabel = null;
	
	/**
	 * Constructor with the context: the AppExplorer_InstallPackage.
	 * @param activity The AppExplorer_InstallPackage.
	 */
	public AppMenuDialog(AppExplorer_InstallPackage activity) {
		this.activity = activity;
		installationLabel = activity.getString(R.string.appExplorer_installation);
		deleteLabel = activity.getString(R.string.appExplorer_dele);
		sendLabel = activity.getString(R.string.appExplorer_send);
		attributeLabel = activity.getString(R.string.appExplorer_attribute);
		informationLabel = activity.getString(R.string.appExplorer_information);
		
		menuItems = new ArrayList();
		menuView = new MenuLayout(activity);
		// The attribute and delete dialogs are built once here and reused for every item shown.
		attributeDialog = new InstallDialogListener(activity);
		deleteDialog = new DeleteDialogController(activity);
		
	}
	
	/**
	 * Show the menu dialog of the list item.
	 * @param app Selected item.
	 */
	final void showMenu(AppInfo app) {
		this.selectedApp = app;
		if (app.getPosition() == 2) {
			menuItems.add(installationLabel);
			menuItems.add(deleteLabel);
			menuItems.add(sendLabel);
			menuItems.add(attributeLabel);
		}
		
		// show comes before setContentView because AlertDialog installs its own layout when first
		// shown and would replace content set earlier.
		dialog = new AlertDialog.Builder(this.activity).create();
		dialog.show();
		dialog.getWindow().setContentView(menuView.getRootView());
		
		menuView.getIcon().setImageDrawable(app.getIcon());
		menuView.getNameText().setText(app.getName());
		MenuAdapter menuAdapter = new MenuAdapter(this.activity);
		menuAdapter.setItems(menuItems);
		menuView.getMenuList().setAdapter(menuAdapter);
		menuView.getMenuList().setOnItemClickListener(this);
		menuView.getCancelButton().setOnTouchListener(this);
		// In the natural orientation the list only gets a 250-pixel minimum height. Otherwise its
		// height is fixed at 250 pixels, which needs the list's layout params to be LinearLayout
		// params or the cast fails.
		if(activity.getWindowManager().getDefaultDisplay().getOrientation() == Surface.ROTATION_0) {
			menuView.getMenuList().setMinimumHeight(250);
		} else {
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) menuView.getMenuList().getLayoutParams();
			param.height = 250;
			menuView.getMenuList().setLayoutParams(param);
		}
		
	}
	
	/**
	 *@see AdapterView.OnItemClickListener#onItemClick(AdapterView, View, int, long) 
	 */
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// A fresh PackageHelper and ApkInstaller are made for each tap.
		PackageHelper packageHelper = new PackageHelper(this.activity);
		ApkInstaller apkInstaller = new ApkInstaller(activity);
		try {
			// Labels are tested in this order, so if two label strings had the same text the
			// earlier branch would handle the tap.
			if ((menuItems.get(position)).equals(informationLabel)) {
				packageHelper.openAppSettings(selectedApp.getPackageName());
			} else if ((menuItems.get(position)).equals(installationLabel)) {
				/* Install the APK file. */
				packageHelper.installApk(selectedApp.getFile());
			} else if ((menuItems.get(position)).equals(deleteLabel)) {
				deleteDialog.showDeleteDialog(this.selectedApp);
			} else if ((menuItems.get(position)).equals(sendLabel)) {
				// A position of 1 sends the file at the source dir; any other position sends
				// the item's own file.
				if (selectedApp.getPosition() == 1) {
					apkInstaller.send(new File(selectedApp.getSourceDir()));
				} else {
					apkInstaller.send(selectedApp.getFile());
				}
			} else if ((menuItems.get(position)).equals(this.attributeLabel)) {
				attributeDialog.show(selectedApp);
			}
		} catch (Exception exception) {
			/* Ignore exception here. */
		}
		// Exceptions from any action are swallowed above, so the menu is dismissed whether or not
		// the action succeeded.
		dialog.dismiss();
		
	}
	
	/**
	 *@see View.OnTouchListener#onTouch(View, MotionEvent)
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		// Press highlights the cancel button; release restores its look and closes the menu, and
		// returning true consumes every event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			menuView.getCancelButton().setBackgroundResource(R.drawable.button_selected);
			menuView.getCancelText().setTextColor(Color.WHITE);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			menuView.getCancelButton().setBackgroundResource(R.drawable.button_none);
			menuView.getCancelText().setTextColor(Color.parseColor("#24364f"));
			dialog.dismiss();
		}
		return true;
	}
}
