/*
 * Creates, pauses and resumes download tasks, coordinating with the worker threads through the
 * database rows they share. startDownload takes the target file and link set beforehand, picks a
 * free file name and records a live task row. It then starts a DownloadWorker and a
 * DownloadTracker on that task. resumeTask marks a stored task live again and starts the same pair
 * of threads. Pausing only writes live false to the row, which the worker reads on its next chunk.
 */
package com.cylaria.download;

import android.content.Context;
import android.graphics.Bitmap;

import com.cylaria.listparse.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 下载管理器，负责下载任务
 *
 */
public final class DownloadManager {
    private Context context = null;
    private DownloadDatabase database = null;
    /**
     * startDownload fills this one object, so a second call on the same manager reuses it.
     */
    private DownloadTask task = null;
    private FileHelper fileHelper = null;
    private File targetFile = null;
    private String link = null;
    private TaskCallback callback = null;
    private Bitmap icon = null;

    public DownloadManager(Context context) {
        this.context = context;
        this.task = new DownloadTask();
        this.database = new DownloadDatabase(context);
        this.fileHelper = new FileHelper();
    }

    public final TaskCallback getCallback() {
        return this.callback;
    }

    /**
     * pause 
     * @param id
     */
    public final void pauseTask(long id) {
        DownloadTask task = new DownloadTask();
        task.setId(id);
        try {
            // This is the same lock the worker holds while it reads and rewrites its row after
            // each chunk, so the live flag written here cannot fall between that read and write.
            // For an unknown id, queryById throws and the error is only printed.
            synchronized (DownloadDatabase.class) {
                task = this.database.queryById(task);
                if (task != null) {
                    task.setLive(false);
                    this.database.update(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public final void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    /**
     * resume task
     * @param task
     */
    public final void resumeTask(DownloadTask task) {
        DownloadTask storedTask = null;
        try {
        	// The argument only supplies the id. The worker and tracker both receive the task
        	// freshly read from the row.
        	storedTask = database.queryById(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Live is stored before the threads start, so the tracker's first reload sees it.
        storedTask.setLive(true);
        this.database.update(storedTask);
        System.out.println("Download.continueDownload()  继续下载...,getDownloadName---->" + storedTask.getName() + ",getName--->" + storedTask.getLink());
        DownloadWorker worker = new DownloadWorker(this, storedTask);
        DownloadTracker tracker = new DownloadTracker(this, storedTask);
        worker.start();
        tracker.start();
    }

    public final void setTargetFile(File targetFile) {
        this.targetFile = targetFile;
    }

    public final void setLink(String url) {
        this.link = url;
    }

    public final DownloadDatabase getDatabase() {
        return this.database;
    }

    /**
     * start download
     * @return
     */
    public final DownloadTask startDownload() {
        int i = 0;
        long timeStamp = Calendar.getInstance().getTimeInMillis();
        String newFileName = null;
        File f = this.targetFile;
        // Splits the target into directory, base name and extension; for /sdcard/d/app.apk these
        // are /sdcard/d, app and .apk. A name with no dot, or with only a leading dot, keeps its
        // whole name and gets no extension.
        String pathName = f.getPath();
        int lastSepIndex = pathName.lastIndexOf(File.separator);
        String path = lastSepIndex <= 0 ? "" : pathName.substring(0, lastSepIndex);

        String fileName = f.getName();
        int separator = fileName.lastIndexOf(".");
        String name = separator <= 0 ? f.getName() : fileName.substring(0, separator);

        String extendName = f.getName();
        int extendSeparator = extendName.lastIndexOf(".");
        String extend = extendSeparator <= 0 ? "" : extendName.substring(extendSeparator);
        
        // While the candidate exists, the loop tries name_0, name_1 and so on in the same
        // directory. With app.apk and app_0.apk both present, it ends on app_1.apk.
        for (; f.exists(); f = new File(String.valueOf(path) + File.separator + newFileName + extend)) {
            newFileName = String.valueOf(name) + "_" + (i++);
        }
        this.targetFile = f;
        this.task.setLive(true);
        // One timestamp serves as both id and date, so ids grow with creation time.
        this.task.setId(timeStamp);
        this.task.setIcon(this.icon);
        this.task.setName(this.targetFile.getName());
        this.task.setLink(this.link);
        this.task.setFile(this.targetFile);
        this.task.setDate(timeStamp);
        // The row is inserted before the file is created and before either thread starts.
        this.database.insert(this.task);

        FileHelper.createFile(this.targetFile);
        
        String filePath = this.targetFile.getPath();
        // Makes the new file readable by others with mode 644 and waits for the command to finish.
        // Any failure is only printed.
        String[] cmds = {
                "chmod",
                "644",
                filePath
        };
        try {
            Runtime.getRuntime().exec(cmds).waitFor();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Both threads get the same task object that is returned to the caller.
        DownloadWorker worker = new DownloadWorker(this, this.task);
        DownloadTracker tracker = new DownloadTracker(this, this.task);
        worker.start();
        tracker.start();
        return this.task;
    }

    /**
     * Marks every stored task not live without taking the lock that pauseTask uses. If the query
     * fails, tasks stays null and nothing changes.
     */
    public final void pauseAll() {
        ArrayList<DownloadTask> tasks = null;
        try {
            tasks = this.database.queryAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tasks != null) {
            int i = 0;
            while (i < tasks.size()) {
                DownloadTask task = (DownloadTask) tasks.get(i);
                task.setLive(false);
                this.database.update(task);
                i++;
            }
        }
    }
}
