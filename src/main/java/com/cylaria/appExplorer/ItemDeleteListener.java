/*
 * On click, asks the adapter's shared PackageHelper to uninstall the row's app by its package
 * name.
 */
package com.cylaria.appExplorer;

import android.view.View;

import com.cylaria.listparse.model.AppInfo;

final class ItemDeleteListener implements View.OnClickListener {
	private AppListAdapter2 adapter;
	private final AppInfo app;

	ItemDeleteListener(AppListAdapter2 adapter, AppInfo app) {
		this.adapter = adapter;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.packageHelper.uninstallPackage(app.getPackageName());
	}
}
