/*
 * Shown when no network is available, with two buttons: one opens the system wireless settings and
 * the other closes the dialog. Each button is highlighted on press and restored on release, where
 * its action happens. Unlike the other dialogs, the AlertDialog is built in the constructor;
 * show() then inflates the layout into it and wires the touch listeners.
 */
package com.cylaria.update;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;

public final class OfflineDialog implements OnTouchListener{
	
	private Context context=null;
	private LinearLayout closeLayout=null;
	private LinearLayout setLayout=null;
	private TextView setText=null;
	private TextView closeText=null;
	private View view=null;
	
	private AlertDialog dialog=null;
	
	public OfflineDialog(Context context){
		this.context=context;
		dialog=new AlertDialog.Builder(context).create();
	}

	public final void show() {
		// The dialog is shown first so that its window exists before setContentView.
		dialog.show();
		view=LayoutInflater.from(context).inflate(R.layout.update_unline, null);
		dialog.getWindow().setContentView(view);
		setLayout=(LinearLayout)view.findViewById(R.id.unline_set_layout);
		closeLayout=(LinearLayout)view.findViewById(R.id.unline_close_layout);
		setText=(TextView)view.findViewById(R.id.unline_set_text);
		closeText=(TextView)view.findViewById(R.id.unline_close_text);
		setLayout.setOnTouchListener(this);
		closeLayout.setOnTouchListener(this);
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()){
		case R.id.unline_set_layout:
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				setLayout.setBackgroundResource(R.drawable.button_selected);
				setText.setTextColor(Color.WHITE);
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				setLayout.setBackgroundResource(R.drawable.button_none);
				setText.setTextColor(Color.parseColor("#184d80"));
				// The dialog is cancelled before settings opens, so it is gone when the user
				// returns.
				dialog.cancel();
				Intent wirelessIntent=new Intent("/");
				// The explicit component targets the WirelessSettings activity of the system
				// settings app; setAction then replaces the constructor's action with ACTION_VIEW.
				wirelessIntent.setComponent(new ComponentName("com.android.settings","com.android.settings.WirelessSettings"));
				wirelessIntent.setAction(Intent.ACTION_VIEW);
				context.startActivity(wirelessIntent);
			}
			break;
		case R.id.unline_close_layout:
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				closeLayout.setBackgroundResource(R.drawable.button_selected);
				closeText.setTextColor(Color.WHITE);
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				closeLayout.setBackgroundResource(R.drawable.button_none);
				closeText.setTextColor(Color.parseColor("#184d80"));
				dialog.cancel();
			}
			break;
		}
		// Returning true consumes each event, so the release reaches this listener after a press.
		return true;
	}
	
}
