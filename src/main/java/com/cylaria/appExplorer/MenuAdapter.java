package com.cylaria.appExplorer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylaria.appExplorer.view.MenuItemView;

import java.util.ArrayList;

/**
 * 
 * Menu list adapter for menu dialog.
 * 
 */
public final class MenuAdapter extends BaseAdapter {
	
	/**
	 * Context of the adapter.
	 */
	private Context context = null;
	
	/**
	 * ItemView for the menu list.
	 */
	private MenuItemView holder = null;
	
	/**
	 * List of items.
	 */
	private ArrayList items = null;
	
	/**
	 * Constructor with the context.
	 * @param context The context.
	 */
	public MenuAdapter(Context context) {
		this.context = context;
	}
	
	
	
	/**
	 * Method to set the list of items.
	 * @param items The list of items.
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}

	/**
	 *@see BaseAdapter#getCount()
	 */
	public final int getCount() {
		// setItems must be called before the list uses this adapter, because a null item list
		// throws here.
		return this.items.size();
	}

	/**
	 *@see BaseAdapter#getItem(int)
	 */
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 *@see BaseAdapter#getItemId(int)
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 *@see BaseAdapter#getView(int, View, ViewGroup)
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Recycled rows keep their MenuItemView in the view tag, so only new rows inflate a
		// layout.
		if (convertView == null) {
			this.holder = new MenuItemView(this.context);
			view = this.holder.getRootView();
			view.setTag(holder);
		} else {
			view = convertView;
			this.holder = (MenuItemView)view.getTag();
		}
		String stringName = (String)this.items.get(position);
		this.holder.getTextView().setText(stringName);
		return view;
	}

}
