/*
 * Downloads one task's bytes over HTTP into its file on a background thread, resuming from the
 * stored byte count. The run loop appends each chunk, updates progress and saves it to the
 * database. It stops when the stream ends or when the stored row no longer shows the task as live.
 * The task is re-read from the database, so after the first refresh the worker holds its own copy
 * and other code sees progress only through the row.
 */
package com.cylaria.download;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 从网络读取数据并写入文件的下载线程。
 * 
 */
public final class DownloadWorker extends Thread {
	private DownloadDatabase database = null;
	private DownloadTask task = null;
	private BufferedInputStream input = null;
	private BufferedOutputStream output = null;

	public DownloadWorker(DownloadManager manager, DownloadTask task) {
		this.task = task;
		this.database = manager.getDatabase();
	}

	/**
	 * 打开输入流
	 * 
	 * @return
	 */
	private HttpEntity openEntity() {
		HttpEntity entity = null;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(this.task.getLink());
			// Asks only for bytes from the saved count onward; with 400 bytes saved, the header is
			// bytes=400-.
			httpGet.addHeader("RANGE", "bytes=" + this.task.getAvailable() + "-");
			entity = client.execute(httpGet).getEntity();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * 更新数据库
	 * 
	 * @return
	 */
	private DownloadTask refreshTask() {
		// Writes the in-memory task first, then replaces it with the row just written.
		this.database.update(this.task);
		try {
			this.task = this.database.queryById(this.task);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.task;
	}

	@Override
	public final void run() {
		long availableSize = 0;
		int bytesWritten = 0;
		this.refreshTask();
		// Reads at most 128 KiB per chunk, and the row is rewritten once per chunk.
		byte[] buffer = new byte[131072];
		HttpEntity entity = null;
		DownloadTask task = null;
		
		entity = this.openEntity();
		try {
			// On a resume the response length covers only the remaining bytes, so the stored total
			// is kept. With a total of 1000 and 400 bytes saved, the response is 600 long but the
			// total stays 1000.
			long totalSize = entity.getContentLength();
			if (this.task.getAvailable() != 0) {
				totalSize = this.task.getTotal();
			}
			this.task.setTotal(totalSize);
			this.input = new BufferedInputStream(entity.getContent());
			// Append mode keeps the bytes from earlier runs in front of the new ones.
			this.output = new BufferedOutputStream(new FileOutputStream(this.task.getFile(), true));

			// A task that is already complete reads nothing.
			if (this.task.getAvailable() != totalSize) {
				do {
					bytesWritten = this.input.read(buffer);
					if (bytesWritten == -1) {
						break;
					}
					availableSize = this.task.getAvailable() + bytesWritten;
					this.task.setAvailable(availableSize);
					this.task.setFlowmeter(this.task.getFlowmeter() + bytesWritten);
					this.output.write(buffer, 0, bytesWritten);
					this.output.flush();
					// Under the lock that pauseTask uses, the row is read before this chunk's
					// progress is written back. A live flag cleared by a pause is therefore caught
					// in task and ends the loop after this chunk.
					synchronized (DownloadDatabase.class) {
						task = this.database.queryById(this.task);
						this.refreshTask();
					}
				} while (task.isLive());
				this.output.close();
				this.input.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached after the stream ends, after a pause, or after any exception, including a failed
		// request that left entity null. In each case the task is stored as not live.
		this.task.setLive(false);
		this.refreshTask();
	}
}
