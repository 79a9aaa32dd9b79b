/*
 * Inflates a menu layout with a header icon and name and five action rows, each a LinearLayout
 * with its own label, and looks up every widget by id once. Getters expose the root, the header,
 * each row layout and the cancel label, so callers can fill the header and attach a listener to
 * each row. The class itself sets no text and registers no listeners.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

public final class SourceMenuView {
	
	private View rootView = null;
	
	private ImageView icon = null;
	private TextView name = null;
	
	private LinearLayout installLayout = null;
	private TextView installName = null;
	
	private LinearLayout deleteLayout = null;
	private TextView deleteName = null;
	
	private LinearLayout sendLayout = null;
	private TextView sendName = null;
	
	private LinearLayout attributeLayout = null;
	private TextView attributeName = null;
	
	private LinearLayout cancelLayout = null;
	private TextView cancelName = null;
	
	public SourceMenuView(Context context) {
		// A null parent leaves the tree detached and drops the root's own layout_ attributes, so
		// sizing comes from the dialog or container the caller adds it to.
		this.rootView = LayoutInflater.from(context).inflate(R.layout.downloadsource_menu, null);
		
		// The header icon and name are looked up first. If either id is missing from the layout,
		// that field stays null and its getter returns null.
		this.icon = (ImageView)this.rootView.findViewById(R.id.downloadsource_menu_icon);
		this.name = (TextView)this.rootView.findViewById(R.id.downloadsource_menu_name);
		
		// Each action is a row layout paired with its label. A listener set on the row layout
		// covers the whole row area, not just the text.
		this.installLayout = (LinearLayout)this.rootView.findViewById(R.id.downloadsource_menu_installation);
		this.installName = (TextView)this.rootView.findViewById(R.id.downloadsource_menu_installation_name);
		
		this.deleteLayout = (LinearLayout)this.rootView.findViewById(R.id.downloadsource_menu_delete);
		this.deleteName = (TextView)this.rootView.findViewById(R.id.downloadsource_menu_delete_name);
		
		this.sendLayout = (LinearLayout)this.rootView.findViewById(R.id.downloadsource_menu_send);
		this.sendName = (TextView)this.rootView.findViewById(R.id.downloadsource_menu_send_name);
		
		this.attributeLayout = (LinearLayout)this.rootView.findViewById(R.id.downloadsource_menu_attribute);
		this.attributeName = (TextView)this.rootView.findViewById(R.id.downloadsource_menu_attribute_name);
		
		this.cancelLayout = (LinearLayout)this.rootView.findViewById(R.id.downloadsource_menu_cancel);
		this.cancelName = (TextView)this.rootView.findViewById(R.id.downloadsource_menu_cancel_name);
	}

	/**
	 * @return the rootView
	 */
	public final View getRootView() {
		return rootView;
	}

	/**
	 * @return the icon
	 */
	public final ImageView getIcon() {
		return icon;
	}

	/**
	 * @return the name
	 */
	public final TextView getName() {
		return name;
	}

	/**
	 * @return the installLayout
	 */
	public final LinearLayout getInstallLayout() {
		return installLayout;
	}

	/**
	 * @return the deleteLayout
	 */
	public final LinearLayout getDeleteLayout() {
		return deleteLayout;
	}

	/**
	 * @return the sendLayout
	 */
	public final LinearLayout getSendLayout() {
		return sendLayout;
	}

	/**
	 * @return the attributeLayout
	 */
	public final LinearLayout getAttributeLayout() {
		return attributeLayout;
	}

	/**
	 * @return the cancelLayout
	 */
	public final LinearLayout getCancelLayout() {
		return cancelLayout;
	}

	/**
	 * @return the cancelName
	 */
	public final TextView getCancelName() {
		return cancelName;
	}
	
}
