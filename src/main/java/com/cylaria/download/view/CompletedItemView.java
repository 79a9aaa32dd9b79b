/*
 * Inflates a list-row layout and caches its icon, name, version, size and install button, so an
 * adapter can fill one row through the getters without searching the tree each time.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

public final class CompletedItemView {
	
	private View rootView = null;
	private ImageView icon = null;
	private TextView name = null;
	private TextView version = null;
	private TextView size = null;
	private Button installButton = null;
	
	public CompletedItemView(Context context) {
		// The row is inflated without a parent, so the caller must attach the returned root
		// itself. Nothing here sets text or listeners.
		this.rootView = LayoutInflater.from(context).inflate(R.layout.downloadsource_downloadcompleted_list, null);
		this.icon = (ImageView)this.rootView.findViewById(R.id.download_appIcon);
		this.name = (TextView)this.rootView.findViewById(R.id.download_appname);
		this.version = (TextView)this.rootView.findViewById(R.id.download_version);
		this.size = (TextView)this.rootView.findViewById(R.id.download_appSize);
		// The install button is only exposed here, so its click handling must be set by the
		// caller.
		this.installButton = (Button)this.rootView.findViewById(R.id.download_Install);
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
	 * @return the version
	 */
	public final TextView getVersion() {
		return version;
	}

	/**
	 * @return the size
	 */
	public final TextView getSize() {
		return size;
	}

	/**
	 * @return the installButton
	 */
	public final Button getInstallButton() {
		return installButton;
	}

}
