/*
 * Inflates a page layout and keeps its list view and empty-state text, so a caller can attach an
 * adapter to the list and fill the text.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

public final class DownloadingPageView {
	
	private View rootView = null;
	
	private TextView noTaskText = null;
	private ListView listView = null;
	
	public DownloadingPageView(Context context) {
		// Inflated with a null parent, so the caller attaches the returned root.
		this.rootView = LayoutInflater.from(context).inflate(R.layout.downloadsource_downloading, null);
		
		this.noTaskText = (TextView)this.rootView.findViewById(R.id.downloading_NoTask_Text);	
		this.listView = (ListView)this.rootView.findViewById(R.id.downloading_list);
	}

	/**
	 * @return the rootView
	 */
	public final View getRootView() {
		return rootView;
	}

	/**
	 * @return the noTaskText
	 */
	public final TextView getNoTaskText() {
		return noTaskText;
	}

	/**
	 * @return the listView
	 */
	public final ListView getListView() {
		return listView;
	}	

}
