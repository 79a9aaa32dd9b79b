/*
 * Shows a two-button dialog asking whether to delete an unfinished download, and handles raw touch
 * events on its confirm and cancel rows instead of using click listeners. show stores the task id
 * and builds the dialog, and onTouch drives both the pressed look and the actions. Pressing
 * confirm already pauses the task through a fresh DownloadManager. Releasing it removes the
 * database row, deletes the file and calls the notifier's cancelIfIdle. setDatabase must be called
 * before confirm is released, because that injected database is the only one used for the lookup
 * and the delete.
 */
package com.cylaria.download;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;
import com.cylaria.download.apk.DownloadNotifier;
import com.cylaria.download.view.DownloadingMenuView;

import java.io.File;

/**
 * 删除下载任务确认框
 *
 */
public final class DeleteConfirmDialog implements View.OnTouchListener {
    private Context context = null;
    private View dialogView = null;
    private AlertDialog dialog = null;
    private TextView confirmText = null;
    private TextView cancelText = null;
    private LinearLayout confirmButton = null;
    private LinearLayout cancelButton = null;
    /**
     * Id of the task this dialog acts on. Each show call sets it, and every touch reads it.
     */
    private long taskId = 0;
    /**
     * Set through setDatabase and null until then.
     */
    private DownloadDatabase database = null;
    
    public DeleteConfirmDialog(Context context) {
        this.context = context;
    }
    
    public final void show(long taskID) {
        this.taskId = taskID;
        this.dialog = new AlertDialog.Builder(this.context).create();
        LayoutInflater inflater = LayoutInflater.from(this.context);
        DownloadingMenuView menu = new DownloadingMenuView(this.context);
        this.dialogView = menu.getRootView();
        this.dialog.setView(inflater.inflate(R.layout.downloadsource_downloading_menu, null));
        this.dialog.show();
        // Set after show, once the alert has built its own layout, so the menu's root view
        // replaces that layout. The listeners below are attached to this menu, not to the layout
        // passed to setView.
        this.dialog.getWindow().setContentView(this.dialogView);
        
        this.confirmText = menu.getConfirmText();
        this.cancelText = menu.getCancelText();
        this.confirmButton = menu.getConfirmLayout();
        this.cancelButton = menu.getCancelLayout();
        
        // Touch listeners let each row change its look on press and act on release. onTouch tells
        // the two rows apart by view id.
        this.confirmButton.setOnTouchListener(this);
        this.cancelButton.setOnTouchListener(this);
    }

    public final void setDatabase(DownloadDatabase database) {
        this.database = database;
    }

    /**
     * Always returns true, which consumes every event so the row keeps receiving the rest of its
     * gesture. Touches on any other view id are ignored.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        DownloadManager manager = null;
        DownloadTask task = null;
        DownloadTask storedTask = null;
        switch (view.getId()) {
        case R.id.layout_Delete_Confirm:
            // The task is paused already on press, so the worker loop stops even if the delete
            // never completes.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.confirmText.setTextColor(Color.WHITE);
                this.confirmButton.setBackgroundResource(R.drawable.button_selected);
                manager = new DownloadManager(this.context);
                manager.pauseTask(this.taskId);
                break;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                this.confirmButton.setBackgroundResource(R.drawable.button_none);
                this.confirmText.setTextColor(Color.parseColor("#24364f"));
                break;
            } else if (event.getAction() != MotionEvent.ACTION_UP) {
                // Moves and other actions change nothing.
                break;
            } else {
                this.confirmButton.setBackgroundResource(R.drawable.button_none);
                this.confirmText.setTextColor(Color.parseColor("#24364f"));
                // Only the id is set, because queryById reads the row into a new task. If the
                // lookup throws, storedTask stays null, nothing is deleted and the dialog is still
                // dismissed.
                task = new DownloadTask();
                task.setId(this.taskId);
                try {
                    storedTask = this.database.queryById(task);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (storedTask != null) {
                    this.database.delete(task);
                    // The stored name is joined to the app's private data directory, so a task
                    // named app.apk removes /data/data/<package>/app.apk.
                    String fileName = storedTask.getName();
                    String dirStr = File.separator + "data" + File.separator + "data" + File.separator + this.context.getPackageName() + File.separator;
                    new File(String.valueOf(dirStr) + fileName).delete();
                    DownloadNotifier broadcaster = new DownloadNotifier(this.context);
                    broadcaster.cancelIfIdle();
                }
                this.dialog.dismiss();
                break;
            }
        case R.id.layout_Delete_Cancel:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.cancelButton.setBackgroundResource(R.drawable.button_selected);
                this.cancelText.setTextColor(Color.WHITE);
                break;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                this.cancelButton.setBackgroundResource(R.drawable.button_none);
                this.cancelText.setTextColor(Color.parseColor("#24364f"));
                break;
            } else if (event.getAction() != MotionEvent.ACTION_UP) {
                break;
            } else {
                this.cancelButton.setBackgroundResource(R.drawable.button_none);
                this.cancelText.setTextColor(Color.parseColor("#24364f"));
                // cancel rather than dismiss, so any cancel listener on the dialog also runs. The
                // task row and file are left as they were.
                this.dialog.cancel();
                break;
            }
        }
        return true;
    }
}
