/*
 * Shows the action menu for a completed download and runs the chosen action when a row is
 * released. show records the item and opens a new dialog whose content is the menu view built once
 * in the constructor. It fills in the icon and name and hooks this listener to the five rows.
 * onTouch dispatches on the touched row's id. Install, send, details and delete each close the
 * menu after starting their action, and cancel only closes it. Delete hands over to a
 * SourceDeleteDialog, which does the actual removal.
 */
package com.cylaria.download;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.appExplorer.R;
import com.cylaria.download.info.DownloadInfo;
import com.cylaria.download.view.SourceMenuView;
import com.cylaria.listparse.ApkInstaller;
import com.cylaria.listparse.PackageHelper;

public final class DownloadMenuListener implements View.OnTouchListener {
    private DownloadSource_Completed activity = null;
    private SourceMenuView menuLayout = null;
    private AlertDialog dialog = null;
    private AttributeDialogController attributeDialog = null;
    private SourceDeleteDialog deleteDialog = null;
    /**
     * The item from the latest show call, which every action acts on.
     */
    private DownloadInfo item = null;

    public DownloadMenuListener(DownloadSource_Completed activity) {
        this.activity = activity;
        // Built once, so every show on this listener reuses the same menu views.
        this.menuLayout = new SourceMenuView(activity);
    }

    public final void show(DownloadInfo item) {
        this.item = item;
        this.dialog = new AlertDialog.Builder(this.activity).create();
        this.dialog.show();
        this.dialog.getWindow().setContentView(this.menuLayout.getRootView());
        // Items without their own icon fall back to the generic package drawable.
        if (item != null) {
        	this.menuLayout.getIcon().setBackgroundDrawable(item.getIcon());
        }else{
        	this.menuLayout.getIcon().setBackgroundResource(R.drawable.mime_apk);
        }
        this.menuLayout.getName().setText(item.getName());
        // A single listener serves all rows, and onTouch tells them apart by view id.
        this.menuLayout.getInstallLayout().setOnTouchListener(this);
        this.menuLayout.getDeleteLayout().setOnTouchListener(this);
        this.menuLayout.getSendLayout().setOnTouchListener(this);
        this.menuLayout.getAttributeLayout().setOnTouchListener(this);
        this.menuLayout.getCancelLayout().setOnTouchListener(this);
    }

    /**
     * Returns true for every event, so each row receives the rest of its gesture.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Both helpers are created on every touch event, although only a release on install or
        // send uses them.
        PackageHelper new_apkmanager = new PackageHelper(this.activity);
        ApkInstaller apkInstaller = new ApkInstaller(this.activity);
        switch (view.getId()) {
        case R.id.downloadsource_menu_installation:
            // Pressing highlights the row; only releasing runs the action.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.menuLayout.getInstallLayout().setBackgroundResource(R.drawable.list_selector_list);
                break;
            } else if (event.getAction() != MotionEvent.ACTION_UP) {
                break;
            } else {
                // Installs from the item's file, then closes the menu. The row highlight is not
                // reset because the menu is gone.
                new_apkmanager.installApk(this.item.getFile());
                this.dialog.dismiss();
                break;
            }
        case R.id.downloadsource_menu_delete:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.menuLayout.getDeleteLayout().setBackgroundResource(R.drawable.list_selector_list);
                break;
            } else if (event.getAction() != MotionEvent.ACTION_UP) {
                break;
            } else {
                // A new delete dialog is built for each request. The menu closes right after it
                // opens, leaving only the confirmation visible.
                this.deleteDialog = new SourceDeleteDialog(this.activity);
                this.deleteDialog.show(this.item);
                this.dialog.dismiss();
                break;
            }
        case R.id.downloadsource_menu_send:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.menuLayout.getSendLayout().setBackgroundResource(R.drawable.list_selector_list);
                break;
            } else if (event.getAction() != MotionEvent.ACTION_UP) {
                break;
            } else {
                // Passes the item's file to the installer's send action.
                apkInstaller.send(this.item.getFile());
                this.dialog.dismiss();
                break;
            }
        case R.id.downloadsource_menu_attribute:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.menuLayout.getAttributeLayout().setBackgroundResource(R.drawable.list_selector_list);
                break;
            } else if (event.getAction() != MotionEvent.ACTION_UP) {
                break;
            } else {
                // Opens the details dialog for the item.
                this.attributeDialog = new AttributeDialogController(this.activity);
                this.attributeDialog.showAttributes(this.item);
                this.dialog.dismiss();
                break;
            }
        case R.id.downloadsource_menu_cancel:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Unlike the list rows, cancel uses the button look and restores its normal look
                // on release.
                this.menuLayout.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
                this.menuLayout.getCancelName().setTextColor(Color.WHITE);
                break;
            } else if (event.getAction() != MotionEvent.ACTION_UP) {
                break;
            } else {
                this.menuLayout.getCancelLayout().setBackgroundResource(R.drawable.button_none);
                this.menuLayout.getCancelName().setTextColor(Color.parseColor("#2c4870"));
                this.dialog.dismiss();
                break;
            }
        }
        return true;
    }
}
