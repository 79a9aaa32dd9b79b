package com.cylaria.appExplorer;

import android.view.View;

import com.cylaria.listparse.model.AppInfo;

final class ItemInstallListener implements View.OnClickListener {
	private AppListAdapter2 listener;
	private final AppInfo app;

	ItemInstallListener(AppListAdapter2 listener, AppInfo app) {
		this.listener = listener;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		// Opens the uninstall screen for this row's app, without checking root.
		this.listener.activity.openUninstall(this.app);
	}
}
