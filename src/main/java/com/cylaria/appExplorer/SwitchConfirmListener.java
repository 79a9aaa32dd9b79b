/*
 * Shows a confirm-or-cancel popup built from SwitchingLayout. One touch listener handles both
 * buttons and tells them apart by view id. Pressing either button highlights it, and releasing it
 * restores its colours and dismisses the popup. Releasing confirm also opens an
 * IdentityDialogListener. showSwitchDialog must be called before any touch, since onTouch
 * dismisses the dialog it creates.
 */
package com.cylaria.appExplorer;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.appExplorer.view.SwitchingLayout;

public final class SwitchConfirmListener implements View.OnTouchListener
{
	private AppExplorer explorer = null;
	private SwitchingLayout switchingLayout = null;
	private AlertDialog dialog = null;
	private IdentityDialogListener switchingDialog = null;

	public SwitchConfirmListener(AppExplorer explorer)
	{
		this.explorer = explorer;
		this.switchingLayout = new SwitchingLayout(explorer);
	}

	/** 显示切换确认对话框 */
	public final void showSwitchDialog()
	{
		// The layout goes into the window after show(). Both buttons get this same object as their
		// touch listener, which is why onTouch checks the view id.
		dialog = new AlertDialog.Builder(explorer).create();
		dialog.show();
		dialog.getWindow().setContentView(switchingLayout.getRootView());
		switchingLayout.getDetermineButton().setOnTouchListener(this);
		switchingLayout.getCancelButton().setOnTouchListener(this);
	}

	/** 确定和取消按钮的触摸监听 */
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (v.getId() == R.id.appexplorer_switching_determine)
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				switchingLayout.getDetermineButton().setBackgroundResource(R.drawable.button_selected);
				switchingLayout.getDetermineText().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				switchingLayout.getDetermineButton().setBackgroundResource(R.drawable.button_none);
				switchingLayout.getDetermineText().setTextColor(Color.parseColor("#24364f"));
				// The confirm popup is dismissed first, then a new IdentityDialogListener is
				// created and shown on every release of confirm.
				dialog.dismiss();
				switchingDialog = new IdentityDialogListener(explorer);
				switchingDialog.show();
				break;
			}
		}
		else if (v.getId() == R.id.appexplorer_switching_cancel)
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				switchingLayout.getCancelButton().setBackgroundResource(R.drawable.button_selected);
				switchingLayout.getCancelText().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				switchingLayout.getCancelButton().setBackgroundResource(R.drawable.button_none);
				switchingLayout.getCancelText().setTextColor(Color.parseColor("#24364f"));
				dialog.dismiss();
				break;
			}
		}
		// Returning true for both buttons keeps the later events, including the release, coming
		// after a press.
		return true;
	}

}
