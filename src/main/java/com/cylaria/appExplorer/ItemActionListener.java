/*
 * Chooses what a row click does from the activity's permission checker: if checkRootAccess passes
 * and root is granted the app's uninstall screen opens, if it passes without root a switch-confirm
 * dialog is shown and kept on the adapter, otherwise a no-root dialog appears.
 */
package com.cylaria.appExplorer;

import android.view.View;

import com.cylaria.listparse.model.AppInfo;

final class ItemActionListener implements View.OnClickListener {
	private AppListAdapter2 adapter;
	private final AppInfo app;

	ItemActionListener(AppListAdapter2 adapter, AppInfo app) {
		this.adapter = adapter;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		if (this.adapter.activity.getPermissionChecker().checkRootAccess()) {
			if (this.adapter.activity.getPermissionChecker().isRootGranted())
				this.adapter.activity.openUninstall(this.app);
			else {
				this.adapter.switchDialog = new SwitchConfirmListener(
						this.adapter.activity);
				this.adapter.switchDialog.showSwitchDialog();
			}
		} else
			new NorootDialogListener(this.adapter.activity).show();
	}
}
