/*
 * Adapts a list of AppInfo to rows showing icon, name, version, size and an install button.
 * setApps must be called before the list asks for a count, since apps starts null. Rows are
 * recycled through the InstallItemLayout stored as each row view's tag, and every bind attaches a
 * fresh click listener bound to that row's app, so a recycled row never installs the app it showed
 * before.
 */
package com.cylaria.appExplorer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylaria.appExplorer.view.InstallItemLayout;
import com.cylaria.listparse.PackageHelper;
import com.cylaria.listparse.model.AppInfo;

import java.util.ArrayList;

public final class AppListAdapter extends BaseAdapter {
	private ArrayList apps = null;
	private Context context = null;
	/**
	 * Holds only the holder of the row bound last; getView reassigns it on each call.
	 */
	private InstallItemLayout viewHolder = null;
	/**
	 * Package-private so AdapterClickListener can install through it.
	 */
	PackageHelper packageHelper = null;

	public AppListAdapter(Context context)
	{
		this.context = context;
		packageHelper = new PackageHelper(context);
	}

	public final void setApps(ArrayList apps)
	{
		this.apps = apps;
	}

	@Override
	public final int getCount()
	{
		return this.apps.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.apps.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// A new touch listener is made for every row bound.
		MenuButtonTouchListener touchListener = new MenuButtonTouchListener(this);
		View itemView;
		if (convertView == null)
		{
			this.viewHolder = new InstallItemLayout(this.context);
			itemView = this.viewHolder.getRootView();
			itemView.setTag(this.viewHolder);
		}
		else
		{
			itemView = convertView;
			this.viewHolder = ((InstallItemLayout)itemView.getTag());
		}
		AppInfo app = (AppInfo)this.apps.get(position);
		this.viewHolder.getIcon().setImageDrawable(app.getIcon());
		this.viewHolder.getAppNameText().setText(app.getName());
		this.viewHolder.getVersionText().setText(app.getVersionName());
		this.viewHolder.getSizeText().setText(app.getSizeText());
		this.viewHolder.getInstallButton().setOnClickListener(new AdapterClickListener(this, app));
		this.viewHolder.getInstallButton().setOnTouchListener(touchListener);
		return itemView;
	}
}
