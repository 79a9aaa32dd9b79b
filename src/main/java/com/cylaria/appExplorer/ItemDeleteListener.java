package com.cylaria.appExplorer;

import android.view.View;

import com.cylaria.listparse.model.AppInfo;

final class ItemDeleteListener implements View.OnClickListener {
	private AppListAdapter2 listener;
	private final AppInfo app;

	ItemDeleteListener(AppListAdapter2 listener, AppInfo app) {
		this.listener = listener;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		// Asks the package helper to uninstall by package name.
		this.listener.packageHelper.uninstallPackage(app.getPackageName());
	}
}
