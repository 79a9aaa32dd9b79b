/*
 * Shows a dialog built from NoRootLayout with its prompt layout visible and a close button as its
 * only wired control. The layout is made once in the constructor; each show wraps it in a new
 * AlertDialog, which onTouch later cancels, so show must run before the button can be touched.
 */
package com.cylaria.appExplorer;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.appExplorer.view.NoRootLayout;

public final class NorootDialogListener implements View.OnTouchListener {
	private AppExplorer activity = null;
	private NoRootLayout dialogView = null;
	private AlertDialog dialog = null;

	public NorootDialogListener(AppExplorer activity) {
		this.activity = activity;
		this.dialogView = new NoRootLayout(activity);
	}

	public final void show() {
		this.dialog = new AlertDialog.Builder(this.activity).create();
		this.dialog.show();
		this.dialog.getWindow().setContentView(this.dialogView.getRootView());
		this.dialogView.getPromptLayout().setVisibility(View.VISIBLE);
		this.dialogView.getCloseButton().setOnTouchListener(this);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Pressing highlights the button; releasing restores its colour and cancels the dialog.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			switch (v.getId()) {
			case R.id.appexplorer_noroot_close:
				this.dialogView.getCloseButton().setBackgroundResource(
						R.drawable.button_selected);
				this.dialogView.getCloseText().setTextColor(Color.WHITE);
				break;
			}
		else if (event.getAction() == MotionEvent.ACTION_UP)
			switch (v.getId()) {
			case R.id.appexplorer_noroot_close:
				this.dialogView.getCloseButton().setBackgroundResource(
						R.drawable.button_none);
				this.dialogView.getCloseText().setTextColor(
						Color.parseColor("#24364f"));
				this.dialog.cancel();
			}
		// Returning true consumes every event, including ones from views other than the close
		// button.
		return true;
	}
}
