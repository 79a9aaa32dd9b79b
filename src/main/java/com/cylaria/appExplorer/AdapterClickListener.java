/*
 * Handles a click on a list row's install button by passing that row's APK file to installApk on
 * the adapter's shared PackageHelper; each row gets its own listener bound to one AppInfo.
 */
package com.cylaria.appExplorer;

import android.view.View;

import com.cylaria.listparse.model.AppInfo;

final class AdapterClickListener implements View.OnClickListener {
	private AppListAdapter adapter;
	private final AppInfo app;

	AdapterClickListener(AppListAdapter adapter, AppInfo app) {
		this.adapter = adapter;
		this.app = app;
	}

	@Override
	public final void onClick(View view) {
		this.adapter.packageHelper.installApk(this.app.getFile());
	}
}
