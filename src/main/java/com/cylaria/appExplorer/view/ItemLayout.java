/*
 * Inflates one row of the application list and caches its name, icon, version, package name and
 * button views for the adapter that binds the row.
 */
package com.cylaria.appExplorer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

/** 应用程序列表选项(单个应用程序条目) */
public final class ItemLayout
{
	/** 根View */
	private View rootView = null;
	/** 应用程序图标 */
	private ImageView icon = null;
	/** 应用名称 */
	private TextView appNameText = null;
	/** 版本名 */
	private TextView versionText = null;
	private Button button = null;
	private TextView packageText=null;
	/**
	 * Each call inflates a new row with no parent, so one instance belongs to one list row.
	 */
	public ItemLayout(Context context)
	{
		rootView = LayoutInflater.from(context).inflate(
				R.layout.appexplorer_item, null);
		appNameText = (TextView) rootView.findViewById(R.id.appExplorer_appname);
		icon = (ImageView) rootView.findViewById(R.id.appExplorer_icon);
		versionText = (TextView) rootView.findViewById(R.id.appExplorer_versionname);
		packageText=(TextView)rootView.findViewById(R.id.appExplorer_package);
		button = (Button) rootView.findViewById(R.id.appExplorer_button);
	}
	
	/**
	 * Returns the cached package-name view; the caller sets its text when binding the row.
	 */
	public final TextView getPackageText()
	{
		return packageText;
	}
	
	public final Button getButton()
	{
		return button;
	}
	public final TextView getVersionText()
	{
		return versionText;
	}
	public final View getRootView()
	{
		return rootView;
	}
	
	public final ImageView getIcon()
	{
		return icon;
	}
	
	public final TextView getAppNameText()
	{
		return appNameText;
	}


}
