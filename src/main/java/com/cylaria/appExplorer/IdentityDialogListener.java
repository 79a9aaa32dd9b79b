/*
 * Lets the user switch between the user and admin identities through a dialog. show marks the
 * current choice from the permission checker's isRootGranted, and onTouch previews a choice on
 * press and applies it on release. disableRoot or enableRoot is called only when the chosen
 * identity differs from the current state, after which the identity icon and name on the main
 * layout are updated; choosing the current identity just dismisses the dialog.
 */
package com.cylaria.appExplorer;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.appExplorer.view.IdentityLayout;

public final class IdentityDialogListener implements View.OnTouchListener {
	private AppExplorer activity = null;
	private IdentityLayout dialogView = null;
	private AlertDialog dialog = null;

	public IdentityDialogListener(AppExplorer activity) {
		this.activity = activity;
		// The layout is built once and reused by every show call, while each show creates a new
		// AlertDialog around it, so show must run before onTouch can dismiss anything.
		this.dialogView = new IdentityLayout(activity);
	}

	public final void show() {
		this.dialog = new AlertDialog.Builder(this.activity).create();
		this.dialog.show();
		this.dialog.getWindow().setContentView(this.dialogView.getRootView());
		if (this.activity.getPermissionChecker().isRootGranted()) {
			this.dialogView.getAdminChoice().setBackgroundResource(
					R.drawable.choice_selected);
			this.dialogView.getUserChoice().setBackgroundResource(
					R.drawable.choice_none);
		} else {
			this.dialogView.getAdminChoice().setBackgroundResource(
					R.drawable.choice_none);
			this.dialogView.getUserChoice().setBackgroundResource(
					R.drawable.choice_selected);
		}
		this.dialogView.getUserButton().setOnTouchListener(this);
		this.dialogView.getAdminButton().setOnTouchListener(this);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.appExplorer_identity_user:
			// Pressing only moves the highlight; the identity changes on release.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				this.dialogView.getUserChoice().setBackgroundResource(
						R.drawable.choice_selected);
				this.dialogView.getAdminChoice().setBackgroundResource(
						R.drawable.choice_none);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Choosing user while root isn't granted only closes the dialog.
				if (this.activity.getPermissionChecker().isRootGranted()) {
					this.activity.getPermissionChecker().disableRoot();
					this.dialog.dismiss();
					this.activity.getMainLayout().getIdentityIcon()
							.setBackgroundResource(
									R.drawable.icon_users_general);
					this.activity.getMainLayout().getIdentityName()
							.setText(R.string.appExplorer_user_general);
				} else {
					this.dialog.dismiss();
				}
			}
			break;
		case R.id.appExplorer_identity_admin:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				this.dialogView.getUserChoice().setBackgroundResource(
						R.drawable.choice_none);
				this.dialogView.getAdminChoice().setBackgroundResource(
						R.drawable.choice_selected);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (this.activity.getPermissionChecker().isRootGranted()) {
					this.dialog.dismiss();
				} else {
					this.activity.getPermissionChecker().enableRoot();
					this.dialog.dismiss();
					this.activity.getMainLayout()
							.getIdentityIcon()
							.setBackgroundResource(R.drawable.icon_users_admin);
					this.activity.getMainLayout().getIdentityName()
							.setText(R.string.appExplorer_user_admin);
				}
			}
			break;
		}
		// Returning true consumes each event, so the buttons' own click handling never runs.
		return true;
	}
}
