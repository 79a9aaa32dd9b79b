/*
 * Serves as the one touch listener for both the uninstall screen's buttons and the buttons of
 * whichever dialog AppExplorer_Uninstall last built, telling them apart by view id. A press
 * highlights the touched button; a release restores it and acts: the screen's determine button
 * opens the confirm dialog, whose determine button starts deleteAppFiles, while the close and
 * screen-cancel buttons finish the activity. Dialog buttons are reached through the activity's
 * dialog and dialogView fields at event time, so they must belong to the dialog most recently
 * shown.
 */
package com.cylaria.appExplorer;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

public final class UninstallTouchListener implements View.OnTouchListener {
	private AppExplorer_Uninstall uninstallActivity;
	
	public UninstallTouchListener(AppExplorer_Uninstall uninstall) {
		uninstallActivity = uninstall;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			switch (v.getId()) {
			case R.id.appexplorer_backup_determine:
				uninstallActivity.dialogView.getDetermineButton().setBackgroundResource(
						R.drawable.button_selected);
				uninstallActivity.dialogView.getDetermineText().setTextColor(Color.WHITE);
				break;
			case R.id.appexplorer_backup_close:
				uninstallActivity.dialogView.getCloseButton().setBackgroundResource(
						R.drawable.button_selected);
				uninstallActivity.dialogView.getCloseText().setTextColor(Color.WHITE);
				break;
			case R.id.appexplorer_backup_cancel:
				uninstallActivity.dialogView.getCancelButton().setBackgroundResource(
						R.drawable.button_selected);
				uninstallActivity.dialogView.getCancelText().setTextColor(Color.WHITE);
				break;
			// Screen buttons use a different drawable from dialog buttons and are cleared to no
			// background on release instead of reset to button_none.
			case R.id.appExplorer_uninstall_determine:
				uninstallActivity.view.getDetermineButton().setBackgroundResource(
						R.drawable.button_tool_seleted);
				break;
			case R.id.appExplorer_uninstall_cancel:
				uninstallActivity.view.getCancelButton().setBackgroundResource(
						R.drawable.button_tool_seleted);
				break;
			}
		else if (event.getAction() == MotionEvent.ACTION_UP)
			switch (v.getId()) {
			case R.id.appexplorer_backup_determine:
				uninstallActivity.dialogView.getDetermineButton().setBackgroundResource(
						R.drawable.button_none);
				uninstallActivity.dialogView.getDetermineText().setTextColor(
						Color.parseColor("#24364f"));
				// The dialog is cancelled first because deleteAppFiles may build the prompt dialog
				// and overwrite the activity's dialog fields.
				uninstallActivity.dialog.cancel();
				uninstallActivity.deleteAppFiles();
				break;
			case R.id.appexplorer_backup_close:
				uninstallActivity.dialog.cancel();
				uninstallActivity.dialogView.getCloseButton().setBackgroundResource(
						R.drawable.button_none);
				uninstallActivity.dialogView.getCloseText().setTextColor(
						Color.parseColor("#24364f"));
				uninstallActivity.finish();
				break;
			case R.id.appexplorer_backup_cancel:
				uninstallActivity.dialogView.getCancelButton().setBackgroundResource(
						R.drawable.button_none);
				uninstallActivity.dialogView.getCancelText().setTextColor(
						Color.parseColor("#24364f"));
				uninstallActivity.dialog.cancel();
				break;
			case R.id.appExplorer_uninstall_determine:
				uninstallActivity.view.getDetermineButton().setBackgroundDrawable(null);
				uninstallActivity.showConfirmDialog();
				break;
			case R.id.appExplorer_uninstall_cancel:
				uninstallActivity.view.getCancelButton().setBackgroundDrawable(null);
				uninstallActivity.finish();
				break;
			}
		return true;
	}
}
