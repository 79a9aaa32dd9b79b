/*
 * Feeds the list of unfinished downloads from a task list set from outside, showing each task's
 * icon, name, byte progress and percentage. Each row shows either a stop or a continue button,
 * depending on the task's live flag. Every bind attaches new listeners that carry this adapter and
 * the row position. The database and notifier are set from outside and kept in package-visible
 * fields. setTasks must be called before the list asks for a count.
 */
package com.cylaria.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylaria.appExplorer.R;
import com.cylaria.download.apk.DownloadNotifier;
import com.cylaria.download.view.DownloadingItemView;
import com.cylaria.listparse.FormatUtils;

import java.util.ArrayList;

/**
 * 下载列表
 *
 */
public final class DownloadTaskAdapter extends BaseAdapter {
    Context context = null;
    private FormatUtils sizeFormatter = null;
    private ArrayList tasks = null;
    DownloadDatabase database = null;
    DownloadNotifier broadcaster = null;
    /**
     * Holder of the row that getView bound most recently. The two state methods act only on this
     * row.
     */
    private DownloadingItemView viewHolder = null;

    public DownloadTaskAdapter(Context context) {
        this.context = context;
        this.sizeFormatter = new FormatUtils();
    }

    /**
     * The stop button is hidden and continue shown.
     */
    public final void showPausedState() {
        this.viewHolder.getStopButton().setVisibility(View.GONE);
        this.viewHolder.getContinueButton().setVisibility(View.VISIBLE);
    }

    public final void setBroadcaster(DownloadNotifier broadcaster) {
        this.broadcaster = broadcaster;
    }

    public final void setDatabase(DownloadDatabase database) {
        this.database = database;
    }

    public final void setTasks(ArrayList tasks) {
        this.tasks = tasks;
    }

    public final void showDownloadingState() {
        this.viewHolder.getStopButton().setVisibility(View.VISIBLE);
        this.viewHolder.getContinueButton().setVisibility(View.GONE);
    }

    @Override
    public final int getCount() {
        return this.tasks.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.tasks.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Uses the task's id, a creation timestamp, so an id stays with its task when rows shift.
        return ((DownloadTask) this.tasks.get(position)).getId();
    }

    /**
     * update view
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            this.viewHolder = new DownloadingItemView(this.context);
            view = this.viewHolder.getRootView();
            view.setTag(this.viewHolder);
        } else {
            this.viewHolder = (DownloadingItemView) convertView.getTag();
            view = convertView;
        }

        DownloadTask task = (DownloadTask) this.tasks.get(position);
        // Both buttons are set on every bind because the row may be recycled from a task in the
        // other state.
        if (task.isLive()) {
            showDownloadingState();
        } else {
            showPausedState();
        }

        Bitmap bitmap = task.getIcon();
        if (bitmap == null) {
            // Tasks without an icon decode the generic package drawable again on every bind.
            bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.mime_apk);
        }

        // Shown as bytes done over total, joined as done/total, next to the percentage from
        // getProgress.
        String progressText = FormatUtils.formatSize(task.getAvailable());
        String sizeText = FormatUtils.formatSize(task.getTotal());
        this.viewHolder.getIcon().setImageBitmap(bitmap);
        this.viewHolder.getName().setText(task.getName());
        this.viewHolder.getProgressBar().setProgress(task.getProgress());
        this.viewHolder.getSizeText().setText(String.valueOf(progressText) + "/" + sizeText);
        this.viewHolder.getProgressText().setText(String.valueOf(task.getProgress()) + "%");
        // The listeners hold only the position, so they act on whichever task sits at that
        // position when they fire.
        this.viewHolder.getContinueButton().setOnTouchListener(new DeleteTouchListener(this, position));
        this.viewHolder.getStopButton().setOnTouchListener(new RemoveTouchListener(this, position));
        return view;
    }
}
