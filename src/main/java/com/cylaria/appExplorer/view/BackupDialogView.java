/*
 * Inflates the backup prompt layout once and looks up each child by id, keeping the references so
 * callers can fill, show and wire the parts through the getters without searching the view tree
 * again. Each getter returns the reference found in the constructor. A view that is missing from
 * the layout comes back as null, and a view of another type makes the constructor's cast throw.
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
 * Prompt dialog layout shared by the backup and the system app uninstall: the message, path and
 * buttons start hidden and the caller shows the ones it needs.
 */
public final class BackupDialogView
{
	/** 根View */
	private View rootView = null;
	private TextView promptText = null;
	private TextView messageText = null;
	private ImageView icon = null;
	private TextView nameText = null;
	private TextView versionText = null;
	private TextView pathText = null;

	private LinearLayout determineButton = null;
	private TextView determineText = null;

	private LinearLayout cancelButton = null;
	private TextView cancelText = null;

	private LinearLayout closeButton = null;
	private TextView closeText = null;

	public BackupDialogView(Context context)
	{
		// Inflating with a null parent ignores the layout parameters of the layout's root element.
		// The caller gets the tree through getRootView and decides where it goes.
		rootView = LayoutInflater.from(context).inflate(R.layout.appexplorer_backup, null);
		promptText = (TextView) rootView.findViewById(R.id.appexplorer_backup_prompt);
		messageText = (TextView) rootView.findViewById(R.id.appexplorer_backup_message);
		icon = (ImageView) rootView.findViewById(R.id.appexplorer_backup_icon);
		nameText = (TextView) rootView.findViewById(R.id.appexplorer_backup_name);
		versionText = (TextView) rootView.findViewById(R.id.appexplorer_backup_version);
		pathText = (TextView) rootView.findViewById(R.id.appexplorer_backup_path);
		// Each button is a LinearLayout container with its own TextView label. Click handling goes
		// on the container, and the wording is changed through the matching text getter.
		determineButton = (LinearLayout) rootView.findViewById(R.id.appexplorer_backup_determine);
		determineText = (TextView) rootView.findViewById(R.id.appexplorer_backup_determine_name);
		cancelButton = (LinearLayout) rootView.findViewById(R.id.appexplorer_backup_cancel);
		cancelText = (TextView) rootView.findViewById(R.id.appexplorer_backup_cancel_name);
		closeButton = (LinearLayout) rootView.findViewById(R.id.appexplorer_backup_close);
		closeText = (TextView) rootView.findViewById(R.id.appexplorer_backup_close_name);
	}

	/**
	 * This is the view to set as the dialog content. Every other getter points inside this tree.
	 */
	public final View getRootView()
	{
		return rootView;
	}

	public final TextView getPromptText()
	{
		return promptText;
	}

	public final TextView getMessageText()
	{
		return messageText;
	}

	public final ImageView getIcon()
	{
		return icon;
	}

	public final TextView getNameText()
	{
		return nameText;
	}

	public final TextView getVersionText()
	{
		return versionText;
	}

	public final TextView getPathText()
	{
		return pathText;
	}

	public final LinearLayout getDetermineButton()
	{
		return determineButton;
	}

	public final TextView getDetermineText()
	{
		return determineText;
	}

	public final LinearLayout getCancelButton()
	{
		return cancelButton;
	}

	public final TextView getCancelText()
	{
		return cancelText;
	}

	public final LinearLayout getCloseButton()
	{
		return closeButton;
	}

	public final TextView getCloseText()
	{
		return closeText;
	}

}
