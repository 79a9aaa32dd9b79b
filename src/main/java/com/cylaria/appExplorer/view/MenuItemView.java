package com.cylaria.appExplorer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

/** One row of a menu dialog's list; the row is its text view. */
public final class MenuItemView
{
	/** 根View */
	private View rootView = null;
	private TextView textView = null;

	public MenuItemView(Context context)
	{
		// Each instance inflates a new row with no parent, so the list that adds it supplies the
		// row's layout params.
		rootView = LayoutInflater.from(context).inflate(R.layout.appexplorer_menu_item, null);
		textView = (TextView) rootView.findViewById(R.id.appExplorer_menu_item_text);
	}

	public final View getRootView()
	{
		return rootView;
	}

	public final TextView getTextView()
	{
		return textView;
	}

}
