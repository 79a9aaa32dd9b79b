/*
 * Inflates a two-choice layout, with a confirm row and a cancel row that each pair a LinearLayout
 * with its own text label. It caches all four widgets by id so callers can label and wire them
 * through the getters.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

public final class DownloadingMenuView {
	
	private View rootView = null;
	
	private TextView confirmText = null;
	private TextView cancelText = null;
	
	private LinearLayout confirmLayout = null;
	private LinearLayout cancelLayout = null;
	
	public DownloadingMenuView(Context context) {
		// No parent is given, so the caller must place the returned root. The row layouts get no
		// listeners until the caller adds them.
		this.rootView = LayoutInflater.from(context).inflate(R.layout.downloadsource_downloading_menu, null);
		
		this.confirmText = (TextView)this.rootView.findViewById(R.id.delete_Confirm_Text);
		this.cancelText = (TextView)this.rootView.findViewById(R.id.delete_Cancel_Text);
		
		this.confirmLayout = (LinearLayout)this.rootView.findViewById(R.id.layout_Delete_Confirm);
		this.cancelLayout = (LinearLayout)this.rootView.findViewById(R.id.layout_Delete_Cancel);
	}
	
	/**
	 * @return the rootView
	 */
	public final View getRootView() {
		return rootView;
	}
	
	/**
	 * @return the confirmText
	 */
	public final TextView getConfirmText() {
		return confirmText;
	}
	
	/**
	 * @return the cancelText
	 */
	public final TextView getCancelText() {
		return cancelText;
	}
	
	/**
	 * @return the confirmLayout
	 */
	public final LinearLayout getConfirmLayout() {
		return confirmLayout;
	}
	
	/**
	 * @return the cancelLayout
	 */
	public final LinearLayout getCancelLayout() {
		return cancelLayout;
	}	

}
