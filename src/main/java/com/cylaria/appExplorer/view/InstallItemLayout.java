/*
 * Inflates one row of the install-package list and caches its icon, name, version, size and
 * install button. An adapter can then fill and wire the row without repeated lookups.
 */
package com.cylaria.appExplorer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

public final class InstallItemLayout
{
	/** 根View */
	private View rootView = null;
	/** 应用程序图标 */
	private ImageView icon = null;
	/** 应用名称 */
	private TextView appNameText = null;
	/** 版本名 */
	private TextView versionText = null;
	private TextView sizeText = null;
	/** 安装 */
	private Button installButton = null;

	public InstallItemLayout(Context context)
	{
		// Each instance inflates a new row with no parent, so one instance belongs to exactly one
		// row view.
		rootView = LayoutInflater.from(context).inflate(R.layout.appexplorer_install_item, null);
		icon = (ImageView) rootView.findViewById(R.id.appExplorer_install_icon);
		appNameText = (TextView) rootView.findViewById(R.id.appExplorer_install_appname);
		versionText = (TextView) rootView.findViewById(R.id.appExplorer_install_versionname);
		this.sizeText = (TextView) rootView.findViewById(R.id.appExplorer_install_size);
		// The install control is a Button rather than the LinearLayout-plus-label pair used in the
		// dialog layouts, so a single view carries both its text and its touch handling.
		this.installButton = (Button) rootView.findViewById(R.id.appExplorer_install_button);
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

	public final TextView getVersionText()
	{
		return versionText;
	}

	public final TextView getSizeText()
	{
		return sizeText;
	}

	public final Button getInstallButton()
	{
		return installButton;
	}
}
