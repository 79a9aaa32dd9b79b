/*
 * Asks for confirmation before removing a completed download together with its file. show fills
 * the dialog with the item's icon, name, version and size, and hooks this listener to the two
 * buttons. Releasing confirm deletes the task row and the file, then removes the item from the
 * activity's list and refreshes its adapter. Releasing cancel only closes the dialog.
 */
package com.cylaria.download;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.appExplorer.R;
import com.cylaria.download.info.DownloadInfo;
import com.cylaria.download.view.DeleteView;

import java.io.File;

public final class SourceDeleteDialog implements View.OnTouchListener {
    private DownloadSource_Completed activity = null;
    private DeleteView layout = null;
    private AlertDialog dialog = null;
    private DownloadInfo item = null;

    public SourceDeleteDialog(DownloadSource_Completed activity) {
        this.activity = activity;
        // The view is built once per dialog object and placed into a new window on each show.
        this.layout = new DeleteView(activity);
    }

    public final void show(DownloadInfo item) {
        this.item = item;
        this.dialog = new AlertDialog.Builder(this.activity).create();
        this.dialog.show();
        this.dialog.getWindow().setContentView(this.layout.getRootView());
        this.layout.getIcon().setImageDrawable(item.getIcon());
        this.layout.getName().setText(item.getName());
        this.layout.getVersion().setText(item.getVersionName());
        this.layout.getSize().setText(item.getSizeText());
        this.layout.getSureLayout().setOnTouchListener(this);
        this.layout.getCancelLayout().setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        DownloadDatabase database = null;
        DownloadTask task = null;
        switch (view.getId()) {
        case R.id.downloadsource_delete_sure:
            // Actions other than down and up, including cancel, leave the pressed look in place.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.layout.getSureLayout().setBackgroundResource(R.drawable.button_selected);
                this.layout.getSureName().setTextColor(Color.WHITE);
                break;
            } else if (event.getAction() != MotionEvent.ACTION_UP) {
                break;
            } else {
                this.layout.getSureLayout().setBackgroundResource(R.drawable.button_none);
                this.layout.getSureName().setTextColor(Color.parseColor("#24364f"));
                this.dialog.dismiss();
                // A fresh database object opens the same database file. Only the task id from the
                // item is needed to delete its row.
                database = new DownloadDatabase(this.activity);
                task = new DownloadTask();
                task.setId(this.item.getTaskId());
                database.delete(task);
                // Deletes the file at the item's own path. If the file is already gone, delete
                // just returns false.
                new File(this.item.getFile().toString()).delete();
                // The same list is handed back to the adapter before the notify call, so the row
                // disappears at once.
                this.activity.getFileList().remove(this.item);
                this.activity.getAdapter().setItems(this.activity.getFileList());
                this.activity.getAdapter().notifyDataSetChanged();
                break;
            }
        case R.id.downloadsource_delete_cancel:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.layout.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
                this.layout.getCancelName().setTextColor(Color.WHITE);
                break;
            } else if (event.getAction() != MotionEvent.ACTION_UP) {
                break;
            } else {
                this.layout.getCancelLayout().setBackgroundResource(R.drawable.button_none);
                this.layout.getCancelName().setTextColor(Color.parseColor("#24364f"));
                this.dialog.dismiss();
                break;
            }
        }
        return true;
    }
}
