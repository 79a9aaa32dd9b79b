/*
 * Lists APK files found by an ApkScanThread loader and lets the user filter them by name, open a
 * menu on a row, and rescan. init builds a fresh layout and a fresh static allApps list, then
 * starts whatever loader this.loader holds; InstallHandler reaches allApps through getAllApps and
 * adds scanned apps to it. Typing rebuilds filteredApps in onTextChanged, and afterTextChanged
 * then swaps in a second adapter over it. The first visible row is remembered when scrolling stops
 * and restored each time init rebuilds the list.
 */
package com.cylaria.appExplorer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.cylaria.appExplorer.view.InstallLayout;
import com.cylaria.listparse.VibrationHelper;
import com.cylaria.listparse.model.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class AppExplorer_InstallPackage extends Activity implements
		TextWatcher, View.OnTouchListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {
	/**
	 * Static so InstallHandler can reach it through getAllApps; init replaces it with a new empty
	 * list on every call, so a rescan starts from no apps.
	 */
	private static ArrayList allApps = null;
	private InstallLayout view = null;
	private ArrayList filteredApps = null;
	private AppListAdapter adapter = null;
	private AppListAdapter filteredAdapter = null;
	/**
	 * Kept across rescans, since init runs again on the same activity and restores this row.
	 */
	private int scrollPosition = 0;
	private AppMenuDialog installDialog = null;
	private ApkScanThread loader = null;
	private AppInfo selectedApp = null;

	public static ArrayList getAllApps() {
		return allApps;
	}

	private void init() {
		this.view = new InstallLayout(this);
		setContentView(this.view.getRootView());
		allApps = new ArrayList();
		// When external storage can't be read no scan starts and the empty text gives the reason;
		// the list still gets an adapter over the empty allApps.
		if (!Environment.getExternalStorageDirectory().canRead()) {
			this.view.getProgressBar().setVisibility(View.GONE);
			this.view.getEmptyText().setVisibility(View.VISIBLE);
			this.view.getEmptyText().setText(R.string.appExplorer_sdcard_null);
			this.view.getLoadingLayout().setVisibility(View.GONE);
		} else {
			this.loader.enableScanning();
			this.loader.start();
		}
		this.view.getSearchEditText().addTextChangedListener(this);
		this.adapter = new AppListAdapter(this);
		this.adapter.setApps(allApps);
		this.view.getAppList().setAdapter(this.adapter);
		this.view.getAppList().setOnItemClickListener(this);
		this.view.getAppList().setSelection(this.scrollPosition);
		this.view.getAppList().setOnScrollListener(this);
		this.view.getRefreshButton().setOnTouchListener(this);
	}

	public final InstallLayout getView() {
		return this.view;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The adapter is swapped only when at least one app matches; with no match the list keeps
		// showing its previous adapter. Each edit builds a new AppListAdapter, and with it a new
		// PackageHelper.
		if (this.filteredApps.size() > 0) {
			this.filteredAdapter = new AppListAdapter(this);
			this.filteredAdapter.setApps(this.filteredApps);
			this.view.getAppList().setAdapter(this.filteredAdapter);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	public final AppListAdapter getAdapter() {
		return this.adapter;
	}

	public final ArrayList getFilteredApps() {
		return this.filteredApps;
	}

	public final AppListAdapter getFilteredAdapter() {
		return this.filteredAdapter;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The loader must exist before init, which starts it.
		this.loader = new ApkScanThread(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		init();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The row is read from the parent's current adapter, so this works for both the full and
		// the filtered list.
		this.selectedApp = (AppInfo) parent.getItemAtPosition(position);
		new VibrationHelper(this).vibrate();
		this.installDialog = new AppMenuDialog(this);
		this.installDialog.showMenu(this.selectedApp);
	}

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The position is saved only once scrolling has stopped.
		if (scrollState == SCROLL_STATE_IDLE)
			this.scrollPosition = view.getFirstVisiblePosition();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// TextWatcher calls this before afterTextChanged for the same edit, so that method always
		// sees the list built here.
		this.filteredApps = new ArrayList();
		String fieldText = this.view.getSearchEditText().getText().toString();
		// Any exception inside, such as an app with a null name, ends the loop early and keeps the
		// matches found so far.
		try {
			Iterator iterator = allApps.iterator();
			while (iterator.hasNext()) {
				AppInfo app = (AppInfo) iterator.next();
				String name = app.getName();
				// An app matches when its name equals the query ignoring case, starts with it
				// ignoring case, or contains the query or the field's text with case; for query
				// "cal", "Calendar" matches by prefix while "MyCalc" does not. An empty query
				// matches every app.
				if (!name.equalsIgnoreCase(s.toString())
						&& !name.toLowerCase().startsWith(
								s.toString().toLowerCase())
								&& !name.contains(s.toString())
								&& !name.contains(fieldText))
					continue;
				this.filteredApps.add(app);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every event, so the refresh button's own click handling never
		// runs; only a release on it can start a rescan.
		switch (v.getId()) {
		case R.id.appExplorer_install_refresh:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				this.view.getRefreshButton().setBackgroundResource(
						R.drawable.button_selected);
				this.view.getRefreshText().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				this.view.getRefreshButton().setBackgroundResource(
						R.drawable.button_none);
				this.view.getRefreshText().setTextColor(
						Color.parseColor("#666666"));
				// A rescan starts only once the loading layout has been hidden, so two scans
				// never run at once.
				if (this.view.getLoadingLayout().getVisibility() == View.GONE) {
					// A new loader is built here because init starts whatever this.loader holds.
					this.loader = new ApkScanThread(this);
					init();
				}
			}
			break;
		}
		return true;
	}
}
