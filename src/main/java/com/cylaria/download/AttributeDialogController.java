/*
 * Shows a dialog with the properties of one completed download and closes it when its confirm area
 * is released or the touch is cancelled. The constructor builds one AttributeView, and the
 * controller reuses it for every dialog. Each showAttributes call creates a new AlertDialog, fills
 * the shared view from a DownloadInfo and registers the controller as the touch listener of the
 * confirm layout. onTouch then dismisses the dialog stored by the most recent showAttributes call.
 */
package com.cylaria.download;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.cylaria.appExplorer.R;
import com.cylaria.download.info.DownloadInfo;
import com.cylaria.download.view.AttributeView;
import com.cylaria.listparse.FormatUtils;

/**
 * <p>
 * It is used to display the attribute of the item.
 * </p>
 * 
 */
public final class AttributeDialogController implements OnTouchListener {

	private DownloadSource_Completed activity = null;

	/**
	 * Created once per controller, so every dialog this controller shows displays the same view
	 * instance with its fields overwritten.
	 */
	private AttributeView dialogView = null;

	/**
	 * Holds the dialog from the latest showAttributes call; onTouch dismisses this one, so it must
	 * be set before any touch on the confirm layout arrives.
	 */
	private AlertDialog dialog = null;

	private FormatUtils sizeFormatter = null;

	public AttributeDialogController(DownloadSource_Completed activity) {
		this.activity = activity;
		this.dialogView = new AttributeView(activity);
		this.sizeFormatter = new FormatUtils();
	}

	public final void showAttributes(DownloadInfo fileInfo) {
		dialog = new AlertDialog.Builder(activity).create();
		// The dialog is shown first and its window content is then replaced with the shared
		// attribute view, so the builder's default layout is not what the user sees.
		dialog.show();
		dialog.getWindow().setContentView(dialogView.getRootView());
		dialogView.getIcon().setImageDrawable(fileInfo.getIcon());
		dialogView.getName().setText(fileInfo.getName());
		dialogView.getSize().setText(fileInfo.getSizeText());
		dialogView.getLocation().setText(fileInfo.getFile().toString());
		dialogView.getUrl().setText(fileInfo.getUrl());
		// The date text is taken from the file's last-modified time at the moment of display, not
		// from the date string stored in the model.
		dialogView.getDate().setText(
				FormatUtils.formatDate(fileInfo.getFile().lastModified()));
		// Each of the three permission rows shows the true or false string resource chosen from
		// the model's flag.
		if (fileInfo.isReadable()) {
			dialogView.getRead().setText(
					R.string.downloadsource_attribute_true);
		} else {
			dialogView.getRead().setText(
					R.string.downloadsource_attribute_false);
		}
		if (fileInfo.isWritable()) {
			dialogView.getWrite().setText(
					R.string.downloadsource_attribute_true);
		} else {
			dialogView.getWrite().setText(
					R.string.downloadsource_attribute_false);
		}
		if (fileInfo.isHidden()) {
			dialogView.getHide().setText(R.string.downloadsource_attribute_true);
		} else {
			dialogView.getHide().setText(
					R.string.downloadsource_attribute_false);
		}
		dialogView.getSureLayout().setOnTouchListener(this);
	}

	/**
	 * Returns true for every event so the view keeps receiving the rest of the gesture; touches on
	 * any view other than the confirm layout are consumed without effect.
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		final int id = v.getId();
		if (id == R.id.downloadsource_attribute_sure) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				dialogView.getSureLayout().setBackgroundResource(
						R.drawable.button_selected);
				dialogView.getSureName().setTextColor(Color.WHITE);
				break;
			// A cancelled gesture restores the idle look and then closes the dialog the same way
			// as a release.
			case MotionEvent.ACTION_CANCEL:
				dialogView.getSureLayout().setBackgroundResource(
						R.drawable.button_none);
				dialogView.getSureName().setTextColor(
						Color.parseColor("#24364f"));
				dialog.dismiss();
				break;
			case MotionEvent.ACTION_UP:
				dialogView.getSureLayout().setBackgroundResource(
						R.drawable.button_none);
				dialogView.getSureName().setTextColor(
						Color.parseColor("#24364f"));
				dialog.dismiss();
				break;
			}

		}
		return true;
	}

}
