/*
 * Inflates the app action popup and caches its header icon and name, the menu list, and the cancel
 * button with its label. AppMenuDialog2 fills the header, sets the list adapter, sizes the list,
 * and recolours cancelButton and cancelText on touch.
 */
package com.cylaria.appExplorer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

/** 菜单Layout */
public final class MenuLayout
{
	/** 根View */
	private View rootView = null;
	/** 应用程序图标 */
	private ImageView icon = null;
	/** 应用程序名称 */
	private TextView nameText = null;
	/** 菜单ListView */
	private ListView menuList = null;

	/**
	 * Label inside cancelButton. AppMenuDialog2 turns it white on press and sets its normal colour
	 * back on release.
	 */
	private TextView cancelText = null;
	/** 关闭按钮 */
	private LinearLayout cancelButton = null;

	public MenuLayout(Context context)
	{
		rootView = LayoutInflater.from(context).inflate(R.layout.appexplorer_menu, null);
		icon = (ImageView) rootView.findViewById(R.id.appExplorer_menu_image);
		nameText = (TextView) rootView.findViewById(R.id.appExplorer_menu_name);
		// AppMenuDialog2 casts this list's layout params to LinearLayout.LayoutParams, so in the
		// layout file the list must stay a direct child of a LinearLayout.
		menuList = (ListView) rootView.findViewById(R.id.appExplorer_menu_list);
		cancelButton = (LinearLayout) rootView.findViewById(R.id.appExplorer_menu_cancelButton);
		cancelText = (TextView) rootView.findViewById(R.id.appExplorer_menu_cancelName);
	}

	public final View getRootView()
	{
		return rootView;
	}

	public final ImageView getIcon()
	{
		return icon;
	}

	public final TextView getNameText()
	{
		return nameText;
	}

	public final ListView getMenuList()
	{
		return menuList;
	}

	public final TextView getCancelText()
	{
		return cancelText;
	}

	public final LinearLayout getCancelButton()
	{
		return cancelButton;
	}

}
