/*
 * Inflates the guide layout in the constructor and keeps the guide image and its button container.
 * The caller shows getGuideView and attaches handlers to the image and the button.
 */
package com.cylaria.appExplorer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cylaria.appExplorer.R;

/**
 * Holds the first-run guide shown by AppExplorer; a touch on the guide image closes it.
 */
public final class GuideLayout
{
	/** 根View */
	private View guideView = null;
	private ImageView guideImage = null;
	private LinearLayout guideButton = null;

	public GuideLayout(Context context)
	{
		// With no parent, the root element's layout parameters are not applied until the view is
		// placed somewhere.
		guideView = LayoutInflater.from(context).inflate(R.layout.appexplorer_guide, null);
		guideImage = (ImageView) guideView.findViewById(R.id.guide_appexplorer);
		guideButton = (LinearLayout) guideView.findViewById(R.id.appexplorer_guide_button);
	}

	public final View getGuideView()
	{
		return guideView;
	}

	public final ImageView getGuideImage()
	{
		return guideImage;
	}

	public final LinearLayout getGuideButton()
	{
		return guideButton;
	}

}
