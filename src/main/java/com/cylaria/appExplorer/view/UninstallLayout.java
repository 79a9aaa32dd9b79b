/*
 * Inflates the uninstall layout in the constructor and keeps the icon, the name label and the two
 * button containers. The caller fills in the icon and name, attaches click handling to the buttons
 * and uses getRootView as the screen content.
 */
package com.cylaria.appExplorer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

/**
 * Screen of AppExplorer_Uninstall: the system app to remove and its confirm and cancel buttons.
 */
public final class UninstallLayout
{
	/** 根View */
	private View rootView = null;
	private ImageView appIcon = null;
	private TextView appNameText = null;
	private LinearLayout determineButton = null;
	private LinearLayout cancelButton = null;

	public UninstallLayout(Context context)
	{
		rootView = LayoutInflater.from(context).inflate(R.layout.appexplorer_uninstall, null);
		appIcon = (ImageView) rootView.findViewById(R.id.appExplorer_uninstall_icon);
		appNameText = (TextView) rootView.findViewById(R.id.appExplorer_uninstall_name);
		// These LinearLayout buttons carry no label reference here, so their wording comes from
		// the layout itself.
		determineButton = (LinearLayout) rootView.findViewById(R.id.appExplorer_uninstall_determine);
		cancelButton = (LinearLayout) rootView.findViewById(R.id.appExplorer_uninstall_cancel);
	}

	public final View getRootView()
	{
		return rootView;
	}

	public final ImageView getAppIcon()
	{
		return appIcon;
	}

	public final TextView getAppNameText()
	{
		return appNameText;
	}

	public final LinearLayout getDetermineButton()
	{
		return determineButton;
	}

	public final LinearLayout getCancelButton()
	{
		return cancelButton;
	}

}
