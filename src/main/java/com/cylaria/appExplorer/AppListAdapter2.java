package com.cylaria.appExplorer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylaria.appExplorer.view.ItemLayout;
import com.cylaria.listparse.PackageHelper;
import com.cylaria.listparse.model.AppInfo;

import java.util.ArrayList;

/**
 * 
 * Installed apps list adapter.
 *
 */
public final class AppListAdapter2 extends BaseAdapter {
	
	/**
	 * The type of the item.
	 */
	private final int viewType = 1;
	
	/**
	 * The list items.
	 */
	private ArrayList items = null;
	
	/**
	 * Switch confirm listener; not set by this adapter.
	 */
	SwitchConfirmListener switchDialog = null;

	/**
	 * List item view.
	 */
	private ItemLayout itemView = null;
	
	/**
	 * Parser of the package.
	 */
	PackageHelper packageHelper = null;
	
	/**
	 * Context of the list adapter.
	 */
	AppExplorer activity = null;
	
	/**
	 * Constructor with context.
	 * @param activity AppExplorer.
	 */
	public AppListAdapter2(AppExplorer activity) {
		this.activity = activity;
		packageHelper = new PackageHelper(activity);
	}
	
	/**
	 * Method to set the list items.
	 * @param items The list items.
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}
	
	/**
	 *@see BaseAdapter#getCount() 
	 */
	public final int getCount() {
		return this.items.size();
	}
	
	/**
	 * @see BaseAdapter#getItem(int)
	 */
	public final Object getItem(int position) {
		return this.items.get(position);
	}
	
	/**
	 * @see BaseAdapter#getItemId(int)
	 */
	public final long getItemId(int position) {
		return position;
	}
	
	/**
	 *@see BaseAdapter#getView(int, View, ViewGroup) 
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		/* List item button touch effect listener. */
		ButtonTouchListener buttonTouchListener = new ButtonTouchListener(this);
		View view;
		if (convertView == null) {
			this.itemView = new ItemLayout(this.activity);
			view = itemView.getRootView();
			// Recycled rows carry their ItemLayout in the view tag.
			view.setTag(itemView);
		} else {
			view = convertView;
			this.itemView = (ItemLayout)view.getTag();
		}
		
		AppInfo appInfo = (AppInfo)this.items.get(position);
		this.itemView.getIcon().setImageDrawable(appInfo.getIcon());
		this.itemView.getAppNameText().setText(appInfo.getName());
		this.itemView.getVersionText().setText(appInfo.getVersionName());
		this.itemView.getPackageText().setText(appInfo.getPackageName());
		
		// A position of 1 gets a visible uninstall button with a delete listener.
		if (appInfo.getPosition() == 1) {
			this.itemView.getButton().setVisibility(View.VISIBLE);
			this.itemView.getButton().setText(R.string.appExplorer_uninstall);
			this.itemView.getButton().setBackgroundResource(R.drawable.button_none);
			this.itemView.getButton().setOnClickListener(new ItemDeleteListener(this, appInfo));
			this.itemView.getButton().setOnTouchListener(buttonTouchListener);
		} else {
			// The other branch sets its listeners twice; the second pair replaces the first, so
			// ItemActionListener handles the click. The button's visibility is not set in this
			// branch, so a recycled row keeps whatever state it had.
			this.itemView.getButton().setText(R.string.appExplorer_uninstall);
			this.itemView.getButton().setBackgroundResource(R.drawable.button_none);
			this.itemView.getButton().setOnClickListener(new ItemInstallListener(this, appInfo));
			this.itemView.getButton().setOnTouchListener(buttonTouchListener);
			
			this.itemView.getButton().setText(R.string.appExplorer_uninstall);
			this.itemView.getButton().setBackgroundResource(R.drawable.button_none);
			this.itemView.getButton().setOnClickListener(
					new ItemActionListener(this, appInfo));
			this.itemView.getButton().setOnTouchListener(buttonTouchListener);
		}

		return view;
	}
}
