/*
 * Inflates one row layout with an icon, name, size text, progress text, progress bar and two
 * buttons, and caches each widget by id. A caller fills these through the getters. The class keeps
 * no progress value of its own, so the bar and text show only what the caller last wrote.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

/**
 * 正在下载各条目控件类；
 */

public final class DownloadingItemView {
	
	private View rootView = null;
	
	private ImageView icon = null;
	private TextView name = null;
	private TextView sizeText = null;
	private TextView progressText = null;
	private ProgressBar progressBar = null;
	private Button stopButton = null;
	private Button continueButton = null;
	
	public DownloadingItemView(Context context) {
		// The row comes back unattached because the parent is null, so the caller must add it to a
		// list or container.
		this.rootView = LayoutInflater.from(context).inflate(R.layout.downloadsource_downloading_list, null);
		
		this.icon = (ImageView)this.rootView.findViewById(R.id.downloading_list_Image);
		this.name = (TextView)this.rootView.findViewById(R.id.downloading_name);
		this.sizeText = (TextView)this.rootView.findViewById(R.id.downloading_downloadSize_text);
		this.progressText = (TextView)this.rootView.findViewById(R.id.downloading_progress_text);
		// The progress bar's range and value come from the layout file until the caller changes
		// them, because nothing here sets a maximum or progress.
		this.progressBar = (ProgressBar)this.rootView.findViewById(R.id.downloading_progress);
		this.stopButton = (Button)this.rootView.findViewById(R.id.downloading_stop);
		this.continueButton = (Button)this.rootView.findViewById(R.id.downloading_continue);
	}
	
	/**
	 * @return the progressBar
	 */
	public final ProgressBar getProgressBar() {
		return progressBar;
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
	 * @return the sizeText
	 */
	public final TextView getSizeText() {
		return sizeText;
	}
	
	/**
	 * @return the progressText
	 */
	public final TextView getProgressText() {
		return progressText;
	}
	
	/**
	 * @return the stopButton
	 */
	public final Button getStopButton() {
		return stopButton;
	}
	
	/**
	 * @return the continueButton
	 */
	public final Button getContinueButton() {
		return continueButton;
	}

}
