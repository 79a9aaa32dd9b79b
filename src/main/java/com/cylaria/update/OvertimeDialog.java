/*
 * Shown when an update check throws, offering retry or cancel. Releasing retry cancels this dialog
 * and starts a new check through a fresh controller. That controller is built with the stored
 * context and update type, and it shows the linking progress dialog and a new check thread.
 * Releasing cancel just closes the dialog. Both buttons are highlighted on press and restored on
 * release.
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

public final class OvertimeDialog implements OnTouchListener{
	private Context context=null;
	private LinearLayout retryLayout=null;
	private LinearLayout cancelLayout=null;
	private TextView retryText=null;
	private TextView cancelText=null;
	private AlertDialog dialog=null;
	private View view=null;
	/**
	 * Kept so that a retry repeats the same kind of check; 0 or 1 chooses the feed link in the
	 * check thread.
	 */
	private int updateType=0;
	
	public OvertimeDialog(Context context,int updateType){
		this.context=context;
		this.updateType=updateType;
	}

	public final void show() {
		dialog=new AlertDialog.Builder(context).create();
		dialog.show();
		view=LayoutInflater.from(context).inflate(R.layout.update_overtime, null);
		dialog.getWindow().setContentView(view);
		retryLayout=(LinearLayout)view.findViewById(R.id.update_overtime_retry_layout);
		cancelLayout=(LinearLayout)view.findViewById(R.id.update_overtime_cancel_layout);
		retryText=(TextView)view.findViewById(R.id.update_overtime_retry);
		cancelText=(TextView)view.findViewById(R.id.update_overtime_cancel);
		retryLayout.setOnTouchListener(this);
		cancelLayout.setOnTouchListener(this);
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()){
		case R.id.update_overtime_retry_layout:
			// Actions other than down and up change nothing but are still consumed.
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				retryLayout.setBackgroundResource(R.drawable.button_selected);
				retryText.setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				retryLayout.setBackgroundResource(R.drawable.button_none);
				retryText.setTextColor(Color.parseColor("#184d80"));
				dialog.cancel();
				// Constructing a controller also replaces the static context and ApkInfoParser
				// that all controllers share.
				UpdateController newController=new UpdateController(context,updateType);
				newController.showLinkingDialog();
				break;
			}
		break;
		case R.id.update_overtime_cancel_layout:
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				cancelLayout.setBackgroundResource(R.drawable.button_selected);
				cancelText.setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				cancelLayout.setBackgroundResource(R.drawable.button_none);
				cancelText.setTextColor(Color.parseColor("#184d80"));
				dialog.cancel();
				break;
			}
		break;
		}
		return true;
	}
}
