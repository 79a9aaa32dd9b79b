/*
 * Inflates the no-root notice and caches its close button, close label and prompt area for the
 * dialog code that shows it.
 */
package com.cylaria.appExplorer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

public final class NoRootLayout
{
	/** 根View */
	private View rootView = null;
	/**
	 * Close is a LinearLayout container with a separate label view, matching the button style of
	 * the other dialog layouts.
	 */
	private LinearLayout closeButton = null;
	private TextView closeText = null;
	private LinearLayout promptLayout = null;
	
	
	public NoRootLayout(Context context)
	{
		rootView = LayoutInflater.from(context).inflate(R.layout.appexplorer_noroot, null);
		closeButton=(LinearLayout)rootView.findViewById(R.id.appexplorer_noroot_close);
		closeText=(TextView)rootView.findViewById(R.id.appexplorer_noroot_close_name);
		promptLayout=(LinearLayout)rootView.findViewById(R.id.appExplorer_noroot_prompt);
	}
	
	public final View getRootView()
	{
		return rootView;
	}
	
	
	public final LinearLayout getCloseButton()
	{
		return closeButton;
	}
	public final TextView getCloseText()
	{
		return closeText;
	}
	public final LinearLayout getPromptLayout()
	{
		return promptLayout;
	}
	
	
	
	
}
