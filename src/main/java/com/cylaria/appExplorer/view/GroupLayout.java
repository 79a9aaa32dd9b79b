/*
 * Inflates the group selector layout and caches its outer container. It also caches the two group
 * entries, installed applications and install packages, together with each entry's label text.
 * Callers read these views through getters and add any behaviour themselves.
 */
package com.cylaria.appExplorer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

/** 分组Layout */
public final class GroupLayout
{
	/** 根View */
	private View rootView = null;
	/** 应用程序分组 */
	private LinearLayout applicationLayout = null;
	/** 安装包分组 */
	private LinearLayout installPackageLayout = null;

	/** 分组 */
	private LinearLayout groupLayout = null;

	/** 分类本地应用 */
	private TextView applicationText = null;
	/** 分类安装包 */
	private TextView installPackageText = null;

	public GroupLayout(Context context)
	{
		// Inflated without a parent; an id that is not in this layout leaves the matching field
		// null, and a view of another type makes its cast throw.
		rootView = LayoutInflater.from(context).inflate(R.layout.appexplorer_group, null);
		applicationLayout = (LinearLayout) rootView.findViewById(R.id.layout_appExplorer_application);
		installPackageLayout = (LinearLayout) rootView.findViewById(R.id.layout_appExplorer_installPackage);
		applicationText = (TextView) rootView.findViewById(R.id.appExplorer_application_text);
		installPackageText = (TextView) rootView.findViewById(R.id.appExplorer_installPackage_text);
		groupLayout = (LinearLayout) rootView.findViewById(R.id.layout_appExplorer_group);
	}

	public final View getRootView()
	{
		return rootView;
	}

	public final LinearLayout getApplicationLayout()
	{
		return applicationLayout;
	}

	public final LinearLayout getInstallPackageLayout()
	{
		return installPackageLayout;
	}

	public final LinearLayout getGroupLayout()
	{
		return groupLayout;
	}

	/**
	 * The label texts are separate from their entry layouts, so a selected state can restyle the
	 * text and the container independently.
	 */
	public final TextView getApplicationText()
	{
		return applicationText;
	}

	public final TextView getInstallPackageText()
	{
		return installPackageText;
	}

}
