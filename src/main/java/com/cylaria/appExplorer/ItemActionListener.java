package com.cylaria.appExplorer;

import android.view.View;

import com.cylaria.listparse.model.AppInfo;

final class ItemActionListener implements View.OnClickListener {
	private AppListAdapter2 listener;
	private final AppInfo app;

	ItemActionListener(AppListAdapter2 listener, AppInfo app) {
		this.listener = listener;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		// Without root access the no-root prompt is shown; with access but root not granted, the
		// switch dialog is offered; only with root granted is the uninstall screen opened.
		if (this.listener.activity.getPermissionChecker().checkRootAccess()) {
			if (this.listener.activity.getPermissionChecker().isRootGranted())
				this.listener.activity.openUninstall(this.app);
			else {
				this.listener.holderCache = new SwitchConfirmListener(
						this.listener.activity);
				this.listener.holderCache.showSwitchDialog();
			}
		} else
			new NorootDialogListener(this.listener.activity).show();
	}
}
