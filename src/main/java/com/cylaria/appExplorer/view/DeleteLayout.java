/*
 * Inflates the delete confirmation layout and caches its views. These are a prompt, a list area
 * with one app's icon, name, version and size, and three buttons (determine, close, cancel), each
 * paired with its label text. It holds no logic; the code that shows the layout fills the texts
 * and attaches listeners.
 */
package com.cylaria.appExplorer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

public final class DeleteLayout
{
	/** 根View */
	private View rootView = null;
	/** 提示 */
	private TextView promptText = null;
	/** 卸载列表 */
	private RelativeLayout listLayout = null;
	/**
	 * One icon, name, version and size view, all inside the list area, describing the app the
	 * prompt refers to.
	 */
	private ImageView appIcon = null;
	private TextView appNameText = null;
	private TextView versionText = null;
	private TextView sizeText = null;

	/**
	 * Each button is a LinearLayout container with a separate TextView label. Pressed-state
	 * colours therefore have to be set on both views, as SwitchConfirmListener does for its
	 * buttons.
	 */
	private LinearLayout determineButton = null;
	private TextView determineText = null;

	private LinearLayout closeButton = null;
	private TextView closeText = null;

	private LinearLayout cancelButton = null;
	private TextView cancelText = null;

	public DeleteLayout(Context context)
	{

		// Inflated without a parent; the caller must attach getRootView() to a window for any of
		// these views to show.
		rootView = LayoutInflater.from(context).inflate(R.layout.appexplorer_delete, null);
		promptText = (TextView) rootView.findViewById(R.id.appExplorer_delete_prompt);
		// Two statements share this line: the list-area lookup and the app-icon lookup.
		listLayout = (RelativeLayout) rootView.findViewById(R.id.appExplorer_delete_list); appIcon = (ImageView) rootView.findViewById(R.id.appexplorer_delete_image);
		appNameText = (TextView) rootView.findViewById(R.id.appexplorer_delete_appname);
		versionText = (TextView) rootView.findViewById(R.id.appexplorer_delete_version);
		sizeText = (TextView) rootView.findViewById(R.id.appexplorer_delete_size);
		determineButton = (LinearLayout) rootView.findViewById(R.id.appexplorer_delete_determine);
		determineText = (TextView) rootView.findViewById(R.id.appexplorer_delete_determine_name);
		closeButton = (LinearLayout) rootView.findViewById(R.id.appexplorer_delete_close);
		closeText = (TextView) rootView.findViewById(R.id.appexplorer_delete_close_name);
		cancelButton = (LinearLayout) rootView.findViewById(R.id.appexplorer_delete_cancel);
		cancelText = (TextView) rootView.findViewById(R.id.appexplorer_delete_cancel_name);

	}

	public final View getRootView()
	{
		return rootView;
	}

	public final TextView getPromptText()
	{
		return promptText;
	}

	public final RelativeLayout getListLayout()
	{
		return listLayout;
	}

	public final ImageView getAppIcon()
	{
		return appIcon;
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

	public final LinearLayout getDetermineButton()
	{
		return determineButton;
	}

	public final TextView getDetermineText()
	{
		return determineText;
	}

	public final LinearLayout getCloseButton()
	{
		return closeButton;
	}

	public final TextView getCloseText()
	{
		return closeText;
	}

	public final LinearLayout getCancelButton()
	{
		return cancelButton;
	}

	public final TextView getCancelText()
	{
		return cancelText;
	}

}
