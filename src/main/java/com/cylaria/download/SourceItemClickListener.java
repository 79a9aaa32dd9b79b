/*
 * On a click in the completed list, stores the clicked item in the activity and opens a new action
 * menu for it, replacing the activity's previous menu listener.
 */
package com.cylaria.download;

import android.view.View;
import android.widget.AdapterView;

import com.cylaria.download.info.DownloadInfo;

public final class SourceItemClickListener implements AdapterView.OnItemClickListener {
	private DownloadSource_Completed activity;
	
	public SourceItemClickListener(DownloadSource_Completed activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> view, View itemView, int position,
			long id) {
		activity.selectedFile = (DownloadInfo) view.getItemAtPosition(position);
		activity.fileListener = new DownloadMenuListener(activity);
		activity.fileListener.show(activity.selectedFile);
	}
}
