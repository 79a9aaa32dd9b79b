/*
 * Applies scan progress to the install activity's views on the handler's looper thread, chosen by
 * the message's what value. Callers store the next app or status text with setPendingApp or
 * setPendingText and then send code 1 or 4; code 0 shows the empty view, 2 hides the loading
 * layout, and 3 shows the empty view only when no app has been added.
 */
package com.cylaria.appExplorer;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cylaria.listparse.model.AppInfo;

public final class InstallHandler extends Handler {
	private int normalState = 1;
	private int successState = 0;
	private int failState = 2;
	private int emptyState = 3;
	private int textState = 4;
	private AppExplorer_InstallPackage activity = null;
	private AppInfo pendingApp = null;
	private String pendingText = null;

	public InstallHandler(AppExplorer_InstallPackage activity) {
		this.activity = activity;
	}

	private void showEmptyView() {
		this.activity.getView().getProgressBar().setVisibility(View.GONE);
		this.activity.getView().getEmptyText().setVisibility(View.VISIBLE);
	}

	public final void setPendingApp(AppInfo app) {
		this.pendingApp = app;
	}

	public final void setPendingText(String text) {
		this.pendingText = text;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			showEmptyView();
			break;
		case 1:
			if (pendingApp != null) {
				AppExplorer_InstallPackage.getAllApps().add(pendingApp);
				this.activity.getAdapter().setApps(
						AppExplorer_InstallPackage.getAllApps());
				this.activity.getView().getProgressBar()
						.setVisibility(View.GONE);
				this.activity.getView().getEmptyText()
						.setVisibility(View.GONE);
			}
			this.activity.getAdapter().notifyDataSetChanged();
			// Cleared after each code 1 message, so a repeat without a new setPendingApp only
			// refreshes the list.
			this.pendingApp = null;
			break;
		case 2:
			this.activity.getView().getLoadingLayout().setVisibility(View.GONE);
			break;
		case 3:
			if (AppExplorer_InstallPackage.getAllApps().size() == 0)
				showEmptyView();
			break;
		case 4:
			this.activity.getView().getLoadingText().setText(this.pendingText);
		}
	}
}
