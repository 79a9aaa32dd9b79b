/*
 * On click, opens the activity's uninstall screen for the row's app directly, without the
 * permission checks ItemActionListener makes.
 */
package com.cylaria.appExplorer;

import android.view.View;

import com.cylaria.listparse.model.AppInfo;

final class ItemInstallListener implements View.OnClickListener {
	private AppListAdapter2 adapter;
	private final AppInfo app;

	ItemInstallListener(AppListAdapter2 adapter, AppInfo app) {
		this.adapter = adapter;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.activity.openUninstall(this.app);
	}
}
