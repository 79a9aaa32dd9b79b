/*
 * Inflates a layout with an icon, name, version and size display, plus two action rows that each
 * pair a LinearLayout with its own label, and caches every widget by id. Callers fill the
 * displayed fields and attach listeners to the action rows through the getters. The class itself
 * sets no text, state or listeners.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

public final class DeleteView {

	private View rootView = null;

	private ImageView icon = null;
	private TextView name = null;
	private TextView version = null;
	private TextView size = null;

	private LinearLayout sureLayout = null;
	private TextView sureName = null;

	private LinearLayout cancelLayout = null;
	private TextView cancelName = null;

	public DeleteView(Context context) {
		// A null parent keeps the tree unattached and drops the root's own layout_ attributes, so
		// sizing comes from the container the caller adds it to.
		this.rootView = LayoutInflater.from(context).inflate(
				R.layout.downloadsource_delete, null);

		this.icon = (ImageView) this.rootView
				.findViewById(R.id.downloadsource_delete_icon);
		this.name = (TextView) this.rootView
				.findViewById(R.id.downloadsource_delete_name);
		this.version = (TextView) this.rootView
				.findViewById(R.id.downloadsource_delete_version);
		this.size = (TextView) this.rootView
				.findViewById(R.id.downloadsource_delete_size);

		// The rows are kept as whole layouts, separate from their labels, so a listener set on a
		// row covers the row's full area rather than only its text.
		this.sureLayout = (LinearLayout) this.rootView
				.findViewById(R.id.downloadsource_delete_sure);
		this.sureName = (TextView) this.rootView
				.findViewById(R.id.downloadsource_delete_sure_name);

		this.cancelLayout = (LinearLayout) this.rootView
				.findViewById(R.id.downloadsource_delete_cancel);
		// If this id is missing from the layout, cancelName stays null rather than failing at
		// construction.
		this.cancelName = (TextView) this.rootView
				.findViewById(R.id.downloadsource_detele_cancal_name);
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
	 * @return the sureLayout
	 */
	public final LinearLayout getSureLayout() {
		return sureLayout;
	}

	/**
	 * @return the sureName
	 */
	public final TextView getSureName() {
		return sureName;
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
