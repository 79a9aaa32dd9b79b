/*
 * Mirrors download progress in the status bar as a TaskCallback. onTasksLoaded counts live,
 * unfinished tasks and reposts one ongoing notification under a fixed id only when that count
 * changes, cancelling it when the count reaches zero. onTaskCompleted posts a separate,
 * auto-cancelling notification for each finished task, whose intent carries the file path to
 * DownloadSource_Group. taskCount holds the last posted count, and onTaskCompleted and
 * cancelIfIdle read it to decide whether to clear the ongoing notification.
 */
package com.cylaria.download.apk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cylaria.appExplorer.R;
import com.cylaria.download.DownloadSource_Group;
import com.cylaria.download.DownloadTask;
import com.cylaria.download.TaskCallback;

import java.util.ArrayList;
import java.util.Calendar;

// display download notification
public final class DownloadNotifier implements TaskCallback {
	private Context context = null;
	private NotificationManager notificationManager = null;
	private Notification notification = null;
	private String appName = null;
	/**
	 * Count of downloading tasks shown in the last ongoing notification; starts at 0.
	 */
	private int taskCount = 0;

	public DownloadNotifier(Context context) {
		this.context = context;
		this.notification = new Notification();
		this.appName = context.getString(R.string.appExplorer_name);
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	// cancel notification
	public final void cancelNotification() {
		if (notificationManager != null) {
			// Only the ongoing notification uses this id, so completion notifications stay
			// visible.
			notificationManager.cancel(7546900);
		}
	}

	// notification on task download completed
	@Override
	public final void onTaskCompleted(DownloadTask task) {
		notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.tickerText = null;
		notification.defaults = Notification.DEFAULT_SOUND;

		Intent intent = new Intent(context, DownloadSource_Group.class);
		Bundle bundle = new Bundle();
		// A value of 1 marks a completion intent, while the task-list intent uses 0.
		bundle.putInt("downloadInfo", 1);
		bundle.putString("downloadFileName", task.getFile().getPath());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		// Using the task id, truncated to int, as the request code keeps one PendingIntent per
		// task, and FLAG_CANCEL_CURRENT replaces an older one with these extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) task.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
		String messageText = new StringBuilder(String.valueOf(context.getString(R.string.download_completed))).append(task.getName())
				.toString();
		notification.setLatestEventInfo(context, appName, messageText, pendingIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Calendar c = Calendar.getInstance();
		// An id taken from the clock gives each completion its own entry instead of replacing the
		// last one.
		int notificationId = (int) c.getTimeInMillis();
		notificationManager.notify(notificationId, notification);

		if (taskCount == 0) {
			cancelNotification();
		}
	}

	// notification on download task list loaded
	@Override
	public final void onTasksLoaded(ArrayList tasks) {
		try {
			if (tasks.size() > 0) {
				ArrayList<DownloadTask> downloadingTasks = new ArrayList<DownloadTask>();
				for (Object element : tasks) {
					DownloadTask task = (DownloadTask) element;
					// A task counts when its available amount has not reached its total, or is
					// still zero, and it is live; for example, 500 of 500 is skipped, and 0 of 0
					// is counted if live.
					if (task.getAvailable() != task.getTotal() || task.getAvailable() == 0) {
						if (task.isLive()) {
							downloadingTasks.add(task);
						}
					}
				}
				// Reposting only on a change avoids needless updates; a change from 3 to 2
				// reposts, while 2 to 2 does nothing.
				if (downloadingTasks.size() != this.taskCount) {
					String messageText;
					PendingIntent pendingIntent;
					notification = new Notification(R.drawable.icon, appName, System.currentTimeMillis());
					// Assigning instead of OR-ing leaves the ongoing flag as the only flag set.
					notification.flags = Notification.FLAG_ONGOING_EVENT;
					Intent intent = new Intent(context, DownloadSource_Group.class);
					Bundle bundle = new Bundle();
					bundle.putInt("downloadInfo", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtras(bundle);
					pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
					messageText = new StringBuilder(String.valueOf(context.getString(R.string.download_task))).append(downloadingTasks.size())
							.append(context.getString(R.string.dowmload_sizeText)).toString();
					notification.setLatestEventInfo(context, appName, messageText, pendingIntent);
					notificationManager.notify(7546900, notification);
					this.taskCount = downloadingTasks.size();
				}
			} else {
				// An empty list cancels the ongoing notification and resets taskCount.
				cancelNotification();
				this.taskCount = 0;
			}
			// When the count has just changed to zero, the notification posted above is cancelled
			// at once.
			if (this.taskCount == 0) {
				cancelNotification();
			}
		} catch (Exception e) {
			// A failure, such as an element that is not a DownloadTask, is only logged, and
			// taskCount keeps its earlier value.
			e.printStackTrace();
		}
	}

	/**
	 * Clears the ongoing notification only when the last count was zero.
	 */
	public final void cancelIfIdle() {
		if (taskCount == 0) {
			cancelNotification();
		}
	}

}
