/*
 * Inflates the install-package screen and caches its list, empty prompt, loading views, search box
 * and refresh button with its label. The class only keeps references; the code using it decides
 * which views are visible and attaches listeners.
 */
package com.cylaria.appExplorer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

/** 安装包列表界面 */
public final class InstallLayout
{
	/**
	 * Root of the inflated tree, returned by getRootView for the caller to attach.
	 */
	private View rootView = null;
	private ListView appList = null;
	private TextView emptyText = null;

	/**
	 * Loading views: a text, a progress bar and their container layout, each exposed separately.
	 */
	private TextView loadingText = null;
	private ProgressBar progressBar = null;
	private LinearLayout loadingLayout = null;

	/** 搜索输入框 */
	private AutoCompleteTextView searchEditText = null;

	/**
	 * Refresh is a LinearLayout with a separate label, like the dialog buttons, so pressed colours
	 * go on both views.
	 */
	private LinearLayout refreshButton = null;
	private TextView refreshText = null;

	/**
	 * Any Context works here; it is used only to obtain the inflater, and the tree is inflated
	 * without a parent.
	 */
	public InstallLayout(Context application)
	{
		rootView = LayoutInflater.from(application).inflate(R.layout.appexplorer_install, null);
		appList = (ListView) rootView.findViewById(R.id.appExplorer_install_appLayout_list);
		emptyText = (TextView) rootView.findViewById(R.id.appExplorer_install_layout_null);
		loadingText = (TextView) rootView.findViewById(R.id.appExplorer_install_loading_text);
		progressBar = (ProgressBar) rootView.findViewById(R.id.appExplorer_install_progressBar);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.appExplorer_install_loading);
		searchEditText = (AutoCompleteTextView) rootView.findViewById(R.id.appExplorer_install_editText);
		refreshButton = (LinearLayout) rootView.findViewById(R.id.appExplorer_install_refresh);
		refreshText = (TextView) rootView.findViewById(R.id.appExplorer_install_refresh_name);
	}

	public final View getRootView()
	{
		return rootView;
	}

	public final ListView getAppList()
	{
		return appList;
	}

	public final TextView getEmptyText()
	{
		return emptyText;
	}

	public final TextView getLoadingText()
	{
		return loadingText;
	}

	public final ProgressBar getProgressBar()
	{
		return progressBar;
	}

	public final LinearLayout getLoadingLayout()
	{
		return loadingLayout;
	}

	public final AutoCompleteTextView getSearchEditText()
	{
		return searchEditText;
	}

	public final LinearLayout getRefreshButton()
	{
		return refreshButton;
	}

	public final TextView getRefreshText()
	{
		return refreshText;
	}

}
