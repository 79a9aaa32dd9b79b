/*
 * Tells the user that no newer version exists, using a one-button custom dialog. Pressing the
 * button highlights it; releasing it restores the style and cancels the dialog. show() creates the
 * dialog and the views that onTouch changes, so it must run first.
 */
package com.cylaria.update;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

public final class NewestVersionDialog implements OnTouchListener{
	private Context context=null;
	private LinearLayout layout=null;
	private TextView text=null;
	private View view=null;
	private AlertDialog dialog=null;
	
	public NewestVersionDialog(Context context){
		this.context=context;
	}

	public final void show() {
		dialog=new AlertDialog.Builder(context).create();
		dialog.show();
		view=LayoutInflater.from(context).inflate(R.layout.update_newest, null);
		dialog.getWindow().setContentView(view);
		layout=(LinearLayout)view.findViewById(R.id.update_newest_layout);
		text=(TextView)view.findViewById(R.id.update_newest_text);
		layout.setOnTouchListener(this);
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		// Only one view has this listener, so the action alone decides the branch. Other actions,
		// such as moves, change nothing but are still consumed by returning true.
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			layout.setBackgroundResource(R.drawable.button_selected);
			text.setTextColor(Color.WHITE);
			break;
		case MotionEvent.ACTION_UP:
			layout.setBackgroundResource(R.drawable.button_none);
			text.setTextColor(Color.parseColor("#184d80"));
			dialog.cancel();
			break;
		}
		return true;
	}
}
