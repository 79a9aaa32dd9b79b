/*
 * Inflates a group layout holding two section layouts, each paired with a text label, plus a
 * content container and a further layout, and caches each by id. Callers reach them through the
 * getters to set labels, listeners or child views. The class sets no state itself.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

public final class DownloadGroupView {

	private LinearLayout downloadingLayout = null;
	private LinearLayout completedLayout = null;
	
	private LinearLayout contentLayout = null;
	private LinearLayout updateLayout = null;
	
	private TextView downloadingText = null;
	private TextView completedText = null;
	
	private View rootView = null;

	/**
	 * Constructor of DownloadGroupView;
	 * @param context
	 */
	public DownloadGroupView(Context context) {
		// Inflated without a parent, so the root returned by getRootView must be attached by the
		// caller, and the root's own layout_ attributes are dropped in favour of whatever the
		// parent assigns.
		this.rootView = LayoutInflater.from(context).inflate(R.layout.downloadsource_group, null);

		this.downloadingLayout = (LinearLayout) this.rootView
				.findViewById(R.id.layout_Downloading);
		this.completedLayout = (LinearLayout) this.rootView
				.findViewById(R.id.layout_downloadCompleted);
		// The content container is looked up like the rest. This constructor adds no children to
		// it, so any child views must come from the caller.
		this.contentLayout = (LinearLayout) this.rootView
				.findViewById(R.id.layout_download_content);
		this.updateLayout = (LinearLayout) this.rootView
				.findViewById(R.id.appExplorer_download_update);
		this.downloadingText = (TextView) this.rootView
				.findViewById(R.id.downloading_text);
		this.completedText = (TextView) this.rootView
				.findViewById(R.id.downloadCompleted_text);
	}
	
	/**
	 * @return the downloadingLayout
	 */
	public final LinearLayout getDownloadingLayout() {
		return downloadingLayout;
	}
	
	/**
	 * @return the completedLayout
	 */
	public final LinearLayout getCompletedLayout() {
		return completedLayout;
	}
	
	/**
	 * @return the contentLayout
	 */
	public final LinearLayout getContentLayout() {
		return contentLayout;
	}
	
	/**
	 * @return the updateLayout
	 */
	public final LinearLayout getUpdateLayout() {
		return updateLayout;
	}
	
	/**
	 * @return the downloadingText
	 */
	public final TextView getDownloadingText() {
		return downloadingText;
	}
	
	/**
	 * @return the completedText
	 */
	public final TextView getCompletedText() {
		return completedText;
	}
	
	/**
	 * @return the rootView
	 */
	public final View getRootView() {
		return rootView;
	}

}
