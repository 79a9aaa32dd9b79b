/*
 * Gives list item buttons press feedback: down sets the selected background and white text, while
 * up or cancel restores the normal background and text color. Returning false leaves the event
 * unconsumed, so the button's click listener still fires.
 */
package com.cylaria.appExplorer;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 
 * Install package apps list item button touch listener.
 * 
 */
public final class MenuButtonTouchListener implements View.OnTouchListener {
	
	private AppListAdapter owner;

	public MenuButtonTouchListener(AppListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// A view that is not a TextView makes this cast fail.
		TextView button = (TextView) view;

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
