/*
 * Inflates the main screen layout once and caches every child view it needs. Callers reach the app
 * list, search box, loading area, identity entry, user and system entries, type area and download
 * and about entries through getters instead of repeated lookups. The class only holds references
 * and sets no listeners or content; the caller attaches getRootView() and fills the views.
 */
package com.cylaria.appExplorer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

/** 主界面Layout */
public final class AppExplorerLayout
{
	/** 根View */
	private View rootView = null;

	/** 应用程序列表 */
	private ListView appList = null;
	/** 搜索输入框 */
	private AutoCompleteTextView searchEditText = null;

	/** 加载滚动条 */
	private ProgressBar progressBar = null;
	/** 加载界面 */
	private LinearLayout loadingLayout = null;
	/** 身份切换layout */
	private LinearLayout identityLayout = null;
	/** 用户提示 */
	private TextView emptyText = null;

	/** 分类Layout */
	private LinearLayout typeLayout = null;

	// -------------------------------------------------------------------------
	/** 下载管理Layout */
	private LinearLayout downloadLayout = null;
	/** 关于Layout */
	private LinearLayout aboutLayout = null;

	// -------------------------------------------------------------------------
	private ImageView downloadIcon = null;
	/**
	 * Image views inside the download and about entries, kept apart from those entries' container
	 * layouts above.
	 */
	private ImageView aboutIcon = null;

	/**
	 * Icon and name of the identity entry, which sit inside identityLayout's tree.
	 */
	private ImageView identityIcon = null;
	private TextView identityName = null;

	// -------------------------------------------------------------------------
	private LinearLayout userLayout = null;
	/**
	 * The user and system entries each pair a container layout with its own label text, so
	 * highlighting an entry can change both views separately.
	 */
	private TextView userText = null;
	private LinearLayout systemLayout = null;
	private TextView systemText = null;

	public AppExplorerLayout(Context context)
	{
		// Inflated without a parent, so the view has no container until the caller attaches
		// getRootView(). Every lookup below searches only this tree, and an id missing from the
		// layout leaves its field null.
		rootView = LayoutInflater.from(context).inflate(R.layout.appexplorer, null);
		progressBar = (ProgressBar) rootView.findViewById(R.id.appExplorer_progressBar);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.appExplorer_loading);
		appList = (ListView) rootView.findViewById(R.id.appExplorer_appLayout_list);
		searchEditText = (AutoCompleteTextView) rootView.findViewById(R.id.appExplorer_editText);
		identityLayout = (LinearLayout) rootView.findViewById(R.id.appExplorer_identity);
		identityName = (TextView) rootView.findViewById(R.id.appExplorer_identity_name);
		// The empty-list prompt is looked up under the user layout's id family, not under the
		// list's own id.
		emptyText = (TextView) rootView.findViewById(R.id.appExplorer_user_layout_null);
		downloadLayout = (LinearLayout) rootView.findViewById(R.id.appExplorer_download);
		aboutLayout = (LinearLayout) rootView.findViewById(R.id.appExplorer_about);
		downloadIcon = (ImageView) rootView.findViewById(R.id.appExplorer_download_image);
		aboutIcon = (ImageView) rootView.findViewById(R.id.appExplorer_about_image);
		identityIcon = (ImageView) rootView.findViewById(R.id.appExplorer_identity_icon);
		identityName = (TextView) rootView.findViewById(R.id.appExplorer_identity_name);
		userLayout = (LinearLayout) rootView.findViewById(R.id.appExplorer_user);
		userText = (TextView) rootView.findViewById(R.id.appExplorer_user_text);
		systemLayout = (LinearLayout) rootView.findViewById(R.id.appExplorer_system);
		systemText = (TextView) rootView.findViewById(R.id.appExplorer_system_text);
		typeLayout = (LinearLayout) rootView.findViewById(R.id.appExplorer_type);
	}

	/**
	 * Each getter returns the reference cached in the constructor. Nothing is re-inflated or
	 * looked up again, so repeated calls return the same view for the life of this object.
	 */
	public final TextView getEmptyText()
	{
		return emptyText;
	}

	public final LinearLayout getUserLayout()
	{
		return userLayout;
	}

	public final LinearLayout getSystemLayout()
	{
		return systemLayout;
	}

	public final TextView getUserText()
	{
		return userText;
	}

	public final TextView getSystemText()
	{
		return systemText;
	}

	/**
	 * Root of the inflated tree; none of the child views appear on screen until the caller
	 * attaches it.
	 */
	public final View getRootView()
	{
		return rootView;
	}

	public final LinearLayout getLoadingLayout()
	{
		return loadingLayout;
	}

	public final ProgressBar getProgressBar()
	{
		return progressBar;
	}

	public final AutoCompleteTextView getSearchEditText()
	{
		return searchEditText;
	}

	/**
	 * The same ListView on every call, so an adapter or listener set on it stays in place until
	 * replaced.
	 */
	public final ListView getAppList()
	{
		return appList;
	}

	public final LinearLayout getIdentityLayout()
	{
		return identityLayout;
	}

	public final ImageView getIdentityIcon()
	{
		return identityIcon;
	}

	public final TextView getIdentityName()
	{
		return identityName;
	}

	public final LinearLayout getDownloadLayout()
	{
		return downloadLayout;
	}

	public final LinearLayout getAboutLayout()
	{
		return aboutLayout;
	}

	/**
	 * Type area, cached like the others and exposed for the caller to show, hide or fill.
	 */
	public final LinearLayout getTypeLayout()
	{
		return typeLayout;
	}

}
