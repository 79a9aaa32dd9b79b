/*
 * Inflates the switch confirmation popup and caches its confirm and cancel buttons with their
 * labels. SwitchConfirmListener shows the popup and handles both buttons.
 */
package com.cylaria.appExplorer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

public final class SwitchingLayout
{

	/** 根View */
	private View rootView = null;
	private LinearLayout determineButton = null;
	private TextView determineText = null;

	private LinearLayout cancelButton = null;
	private TextView cancelText = null;

	public SwitchingLayout(Context context)
	{
		// Inflated with no parent; SwitchConfirmListener places getRootView() into its dialog
		// window.
		rootView = LayoutInflater.from(context).inflate(R.layout.appexplorer_switching, null);
		// SwitchConfirmListener tells the buttons apart by comparing view ids with these same two
		// ids, so a change to either id must be made in both places.
		determineButton = (LinearLayout) rootView.findViewById(R.id.appexplorer_switching_determine);
		determineText = (TextView) rootView.findViewById(R.id.appexplorer_switching_determine_name);
		cancelButton = (LinearLayout) rootView.findViewById(R.id.appexplorer_switching_cancel);
		cancelText = (TextView) rootView.findViewById(R.id.appexplorer_switching_cancel_name);
	}

	public final View getRootView()
	{
		return rootView;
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

}
