/*
 * Activity group that hosts the downloading and completed pages as two tabs and offers an
 * update-check button. switchTab starts the chosen page through the local activity manager, using
 * the tab index as id, puts that page's decor view into the content layout and recolors the two
 * tab headers. currentTab keeps the tab already shown from being reloaded. onCreate opens tab 0 or
 * tab 1 from the downloadInfo extra, and for tab 1 also starts installing the file named by
 * downloadFileName.
 */
package com.cylaria.download;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.LinearLayout;

import com.cylaria.appExplorer.R;
import com.cylaria.download.view.DownloadGroupView;
import com.cylaria.listparse.PackageHelper;
import com.cylaria.update.UpdateController;

import java.io.File;

/**
 * <p>
 * Hosts the downloading and the completed list as tabs.
 * </p>
 * 
 */
public class DownloadSource_Group extends ActivityGroup implements
		OnTouchListener {

	private DownloadGroupView view = null;

	// Download source and completed directory are add through LinearLayout.
	private LinearLayout contentLayout = null;

	/**
	 * Starts at 2, a value neither tab uses, so the first switchTab call always loads a page.
	 */
	private int currentTab = 2;

	/**
	 * Shows the tab with the given index.
	 */
	private void switchTab(int tabIndex) {
		// Selecting the tab already shown does nothing, which also keeps the repeated touch events
		// of one gesture from restarting the page.
		if (this.currentTab != tabIndex) {
			contentLayout.removeAllViews();
			final LinearLayout downloadingLayout = view.getDownloadingLayout();
			final LinearLayout completedLayout = view.getCompletedLayout();
			Intent i = null;
			switch (tabIndex) {
			case 0:
				downloadingLayout.setBackgroundResource(R.drawable.tab_selected);
				view.getDownloadingText().setTextColor(Color.WHITE);
				completedLayout.setBackgroundResource(R.drawable.tab_none);
				view.getCompletedText().setTextColor(
						Color.parseColor("#184d80"));
				i = new Intent(this, DownloadSource.class);
				break;
			case 1:
				completedLayout.setBackgroundResource(R.drawable.tab_selected);
				view.getCompletedText().setTextColor(Color.WHITE);
				downloadingLayout.setBackgroundResource(R.drawable.tab_none);
				view.getDownloadingText().setTextColor(
						Color.parseColor("#184d80"));
				i = new Intent(this, DownloadSource_Completed.class);
				break;
			}
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The tab index as a string, "0" or "1", is the id under which the local activity
			// manager tracks the page.
			final Window window = getLocalActivityManager().startActivity(
					tabIndex + "", i);
			// This local view shadows the view field for the rest of the block and holds the
			// started page's decor view.
			final View view = window.getDecorView();
			view.setFocusable(true);
			contentLayout.addView(view, LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			currentTab = tabIndex;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = new DownloadGroupView(this);
		setContentView(view.getRootView());
		contentLayout = view.getContentLayout();
		view.getDownloadingLayout().setOnTouchListener(this);
		view.getCompletedLayout().setOnTouchListener(this);
		view.getUpdateLayout().setOnTouchListener(this);
		Intent i = getIntent();
		// A missing extra defaults to 0, the downloading tab; values other than 0 and 1 open no
		// tab.
		int selectedItem = i.getIntExtra("downloadInfo", 0);
		if (selectedItem == 0) {
			switchTab(0);
		} else if (selectedItem == 1) {
			// Value 1 also needs the downloadFileName extra, because its path is passed to new
			// File for installation.
			String apkPathName = i.getStringExtra("downloadFileName");
			switchTab(1);
			final PackageHelper helper = new PackageHelper(this);
			helper.installApk(new File(apkPathName));
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		// The two tab headers switch on any touch event, not only on release.
		case R.id.layout_Downloading:
			switchTab(0);
			break;
		case R.id.layout_downloadCompleted:
			switchTab(1);
			break;
		case com.cylaria.appExplorer.R.id.appExplorer_download_update:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				view.getUpdateLayout().setBackgroundResource(
						R.drawable.button_tool_seleted);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// The update check starts on release, after the pressed background is removed.
				view.getUpdateLayout().setBackgroundDrawable(null);
				UpdateController requestUpdate = new UpdateController(this, 1);
				requestUpdate.startCheck();
			}
			break;
		}
		// Every touch is consumed, whichever view received it.
		return true;
	}

}
