/*
 * Inflates one layout resource and looks up its icon, text fields, confirm row and url field by
 * id, keeping each reference so callers fill and wire the widgets through the getters rather than
 * searching the tree again. Each instance builds its own separate view tree. Nothing here sets
 * text or listeners, so the caller does that after construction.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

public final class AttributeView {
	
	/**
	 * Root of the inflated tree; it has no parent until the caller adds it somewhere, such as a
	 * dialog or container.
	 */
	private View rootView = null;
	
	private ImageView icon = null;
	private TextView name = null;
	private TextView type = null;
	private TextView versionName = null;
	private TextView size = null;
	private TextView location = null;
	private TextView date = null;
	private TextView readFlag = null;
	private TextView writeFlag = null;
	private TextView hideFlag = null;
	
	private LinearLayout sureLayout = null;
	private TextView sureName = null;
	
	private TextView url = null;
	
	public AttributeView(Context context) {
		// Passing null as the parent returns the layout's root detached and drops its own layout_
		// attributes, so sizing is left to the parent the caller adds it to. The context's theme
		// styles the inflated widgets.
		this.rootView = LayoutInflater.from(context).inflate(R.layout.downloadsource_attribute, null);
		
		// Each lookup runs only once, here. A missing id leaves the field null, and an id whose
		// widget is of another class throws ClassCastException at this cast, so the layout file
		// and these casts must change together.
		this.icon = (ImageView)this.rootView.findViewById(R.id.downloadsource_attribute_icon);
		this.name = (TextView)this.rootView.findViewById(R.id.downloadsource_attribute_name);
		this.type = (TextView)this.rootView.findViewById(R.id.downloadsource_attribute_type);
		this.versionName = (TextView)this.rootView.findViewById(R.id.downloadsource_attribute_versionname);
		this.size = (TextView)this.rootView.findViewById(R.id.downloadsource_attribute_size);
		this.location = (TextView)this.rootView.findViewById(R.id.downloadsource_attribute_location);
		this.date = (TextView)this.rootView.findViewById(R.id.downloadsource_attribute_date);
		this.readFlag = (TextView)this.rootView.findViewById(R.id.downloadsource_attribute_read);
		this.writeFlag = (TextView)this.rootView.findViewById(R.id.downloadsource_attribute_write);
		this.hideFlag = (TextView)this.rootView.findViewById(R.id.downloadsource_attribute_hide);
		
		this.sureLayout = (LinearLayout)this.rootView.findViewById(R.id.downloadsource_attribute_sure);
		this.sureName = (TextView)this.rootView.findViewById(R.id.downloadsource_attribute_sure_name);
		
		this.url = (TextView)this.rootView.findViewById(R.id.downloadsource_attribute_url);
	}
	
	/**
	 * @return the url
	 */
	public final TextView getUrl() {
		return url;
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
	 * @return the size
	 */
	public final TextView getSize() {
		return size;
	}

	/**
	 * @return the location
	 */
	public final TextView getLocation() {
		return location;
	}

	/**
	 * @return the date
	 */
	public final TextView getDate() {
		return date;
	}

	/**
	 * @return the readFlag
	 */
	public final TextView getRead() {
		return readFlag;
	}

	/**
	 * @return the writeFlag
	 */
	public final TextView getWrite() {
		return writeFlag;
	}

	/**
	 * @return the hideFlag
	 */
	public final TextView getHide() {
		return hideFlag;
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
	
}
