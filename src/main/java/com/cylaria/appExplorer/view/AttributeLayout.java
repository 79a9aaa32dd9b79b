/*
 * Inflates the app attribute layout and caches its views: an icon and name header, six detail text
 * fields, three read, write and hide text fields, and a confirm button with its label. It only
 * exposes these views through getters; whoever shows the layout fills the texts and wires the
 * button.
 */
package com.cylaria.appExplorer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

public final class AttributeLayout
{
	/** 根View */
	private View rootView = null;

	private ImageView icon = null;

	private TextView nameText = null;

	/**
	 * Detail values for type, version, size, package name, location and modification date. Nothing
	 * here sets their text, so they hold whatever the layout file defines until the caller fills
	 * them.
	 */
	private TextView typeText = null;
	private TextView versionText = null;
	private TextView sizeText = null;
	private TextView packageNameText = null;
	private TextView locationText = null;
	private TextView dateModifiedText = null;

	/**
	 * Read, write and hide texts are separate views from the details above and are filled on their
	 * own.
	 */
	private TextView readText = null;
	private TextView writeText = null;
	private TextView hideText = null;

	/**
	 * The confirm control is a LinearLayout wrapping sureText. Touch handling goes on sureButton
	 * and colour changes on sureText, the same way the other dialogs in this package treat their
	 * button pairs.
	 */
	private LinearLayout sureButton = null;
	private TextView sureText = null;

	public AttributeLayout(Context context)
	{
		// Inflated with no parent; each findViewById below searches only this tree and returns
		// null for an id the layout lacks.
		rootView = LayoutInflater.from(context).inflate(R.layout.appexplorer_attribute, null);
		icon = (ImageView) rootView.findViewById(R.id.appExplorer_att_image);
		nameText = (TextView) rootView.findViewById(R.id.appExplorer_att_name);
		typeText = (TextView) rootView.findViewById(R.id.appExplorer_att_type);
		versionText = (TextView) rootView.findViewById(R.id.appExplorer_att_version);
		sizeText = (TextView) rootView.findViewById(R.id.appExplorer_att_size);
		packageNameText = (TextView) rootView.findViewById(R.id.appExplorer_att_packageName);
		locationText = (TextView) rootView.findViewById(R.id.appExplorer_att_location);
		dateModifiedText = (TextView) rootView.findViewById(R.id.appExplorer_att_date_modified);
		readText = (TextView) rootView.findViewById(R.id.appExplorer_att_read);
		writeText = (TextView) rootView.findViewById(R.id.appExplorer_att_write);
		hideText = (TextView) rootView.findViewById(R.id.appExplorer_att_hide);
		sureButton = (LinearLayout) rootView.findViewById(R.id.appExplorer_att_sure);
		sureText = (TextView) rootView.findViewById(R.id.appExplorer_att_sure_name);
	}

	/**
	 * Caller attaches this root, typically as a dialog window's content, before any child view is
	 * visible.
	 */
	public final View getRootView()
	{
		return rootView;
	}

	public final ImageView getIcon()
	{
		return icon;
	}

	public final TextView getNameText()
	{
		return nameText;
	}

	public final TextView getTypeText()
	{
		return typeText;
	}

	public final TextView getVersionText()
	{
		return versionText;
	}

	public final TextView getSizeText()
	{
		return sizeText;
	}

	public final TextView getPackageNameText()
	{
		return packageNameText;
	}

	public final TextView getLocationText()
	{
		return locationText;
	}

	public final TextView getDateModifiedText()
	{
		return dateModifiedText;
	}

	public final TextView getReadText()
	{
		return readText;
	}

	public final TextView getWriteText()
	{
		return writeText;
	}

	public final TextView getHideText()
	{
		return hideText;
	}

	public final LinearLayout getSureButton()
	{
		return sureButton;
	}

	public final TextView getSureText()
	{
		return sureText;
	}

}
