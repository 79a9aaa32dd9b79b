/*
 * Gives the installed-apps list button press feedback: down shows the selected background with
 * white text, and up or cancel restores the normal look. onTouch returns false, so the event is
 * not consumed and the button's own click listener still runs.
 */
package com.cylaria.appExplorer;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 
 * Installed apps list item button touch listener.
 * 
 */
public final class ButtonTouchListener implements View.OnTouchListener {
	
	private AppListAdapter2 owner;
	
	public ButtonTouchListener(AppListAdapter2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// The view must be a TextView.
		TextView button = (TextView)view;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				button.setBackgroundResource(R.drawable.button_selected);
				button.setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				button.setBackgroundResource(R.drawable.button_none);
				button.setTextColor(Color.parseColor("#2c4870"));
				break;
			case MotionEvent.ACTION_CANCEL:
				button.setBackgroundResource(R.drawable.button_none);
				button.setTextColor(Color.parseColor("#2c4870"));
				break;
		}
		return false;
	}
}
