/*
 * Inflates the identity layout and keeps the two selectable rows and their choice images. Callers
 * attach click handling to the rows and switch the two images so that only the picked row looks
 * selected.
 */
package com.cylaria.appExplorer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cylaria.appExplorer.R;

/**
 * Identity dialog: a user row and an admin row, each with the mark that shows the chosen one.
 */
public final class IdentityLayout
{
	/** 根View */
	private View rootView = null;
	private LinearLayout userButton = null;
	private LinearLayout adminButton = null;
	private ImageView userChoice = null;
	private ImageView adminChoice = null;

	public IdentityLayout(Context context)
	{
		rootView = LayoutInflater.from(context).inflate(R.layout.appexplorer_identity, null);
		userButton = (LinearLayout) rootView.findViewById(R.id.appExplorer_identity_user);
		adminButton = (LinearLayout) rootView.findViewById(R.id.appExplorer_identity_admin);
		// The choice images are separate from the row containers, so a row can be tapped while its
		// selection mark is updated on its own.
		userChoice = (ImageView) rootView.findViewById(R.id.appExplorer_identity_user_choice);
		adminChoice = (ImageView) rootView.findViewById(R.id.appExplorer_identity_admin_choice);
	}

	public final View getRootView()
	{
		return rootView;
	}

	public final LinearLayout getUserButton()
	{
		return userButton;
	}

	public final LinearLayout getAdminButton()
	{
		return adminButton;
	}

	public final ImageView getUserChoice()
	{
		return userChoice;
	}

	public final ImageView getAdminChoice()
	{
		return adminChoice;
	}

}
