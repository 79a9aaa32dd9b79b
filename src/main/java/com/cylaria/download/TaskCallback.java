package com.cylaria.download;

import java.util.ArrayList;

/**
 * <p>
 * process callback for the download task.
 * </p>
 * 
 */
public interface TaskCallback {

	public void onTaskCompleted(DownloadTask task);

	public void onTasksLoaded(ArrayList tasks);
}
