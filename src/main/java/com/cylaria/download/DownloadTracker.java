package com.cylaria.download;

/**
 * Background thread that polls one download task once a second until the task stops being live or
 * reaches 100 percent progress.
 */
final class DownloadTracker extends Thread {

	private DownloadDatabase store = null;
	private DownloadTask task = null;
	
	private DownloadManager manager = null;

	public DownloadTracker(DownloadManager manager, DownloadTask task) {
		this.manager = manager;
		this.store = manager.getDatabase();
		this.task = task;
	}
	
	/**
	 * Reloads the task from the store; on failure the task is marked as no longer live.
	 */
	private DownloadTask refreshTask() {
		try {
			// Replaces the held task with the stored copy, so fields set by other code are only
			// seen after this call.
			task = this.store.queryById(this.task);
		}
		catch(Exception e) {
			this.task.setLive(false);
			this.store.update(this.task);
			e.printStackTrace();
		}
		return this.task;
	}

	@Override
	public final void run() {
		super.run();
		try {
			// Reports the full task list once before polling starts.
			this.manager.getCallback().onTasksLoaded(this.store.queryAll());
			
			// The loop runs at least once, so a download that ended before polling began is still
			// reported; it ends when the task is no longer live or progress is 100, and a failed
			// reload clears the live flag, which ends it.
			do {
				this.refreshTask();
				
				System.out.println("Download_Tracker Download --> " + this.task.getName());
				System.out.println("Download_Tracker Download --> " + this.task.getAvailable() + "/" + this.task.getTotal());
				System.out.println(this.task.getProgress() + "%");
				
				if(this.task.getProgress() == 100) {
					// On completion the list is reported again and the finished task is handed to
					// the callback, then the thread exits.
					this.manager.getCallback().onTasksLoaded(this.store.queryAll());
					this.manager.getCallback().onTaskCompleted(this.task);
					
					return;
				}
				
				try {
					Thread.sleep(1000L);
				}
				catch(InterruptedException e) {
					e.printStackTrace();
				}
			} while(this.task.isLive() == true);
		}
		catch(Exception e) { // unforeseen exceptions.
			e.printStackTrace();
		}
	}

}
