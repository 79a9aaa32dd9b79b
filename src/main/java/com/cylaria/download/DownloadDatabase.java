/*
 * Persists download tasks in one SQLite table of a private app database. Each DownloadTask field
 * maps to a column, and the icon is stored as a PNG blob. The constructor opens the database and
 * creates the table if needed, and insert, update, delete and both queries key rows by the task's
 * _id. insert and update build the same set of values and share putIcon. Both queries read columns
 * by their fixed position in the same projection and share readIcon.
 */
package com.cylaria.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class DownloadDatabase {
    private final String logTag = "XDA_ALovePhone";
    /**
     * Opened by the constructor and used by every method. It stays null if opening failed, because
     * that error is only logged.
     */
    private SQLiteDatabase database;
    private final String databaseName = "xda_db";
    private final String tableName = "download_process";
    private String idColumn = "_id";
    private String nameColumn = "name";
    private String isLiveColumn = "islive";
    private String linkColumn = "link";
    private String filePathColumn = "file_path";
    private String availableColumn = "available";
    private String totalColumn = "total";
    private String flowmeterColumn = "flowmeter";
    private String iconColumn = "icon";
    private String dateColumn = "date";
    private final String createTableSql = "create table if not exists download_process (_id integer primary key,name text,islive integer,link text,file_path text,available interger,total interger,flowmeter interger,date interger,icon BLOB);";

    /**
     * Because it uses openOrCreateDatabase and "create table if not exists", the constructor can
     * run repeatedly. The several instances made across the app open the same file and never
     * recreate the table.
     */
    public DownloadDatabase(Context context) {
        try {
        	//创建数据库
            this.database = context.openOrCreateDatabase(this.databaseName, Context.MODE_PRIVATE, null);
            //创建下载进度表
            this.database.execSQL("create table if not exists download_process (_id integer primary key,name text,islive integer,link text,file_path text,available interger,total interger,flowmeter interger,date interger,icon BLOB);");
            Log.v("XDA_ALovePhone", "Create Database Success!");
        } catch (Exception e) {
            Log.v("XDA_ALovePhone", "Create Database Failure!");
            e.printStackTrace();
        }
    }

    /**
     * Adds the bitmap as PNG bytes under icon and returns the same values object. For a null
     * bitmap no icon key is added, so insert leaves the column null and update leaves any stored
     * icon unchanged.
     */
    private static ContentValues putIcon(Bitmap picture, ContentValues values) {
        if (picture != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            values.put("icon", outputStream.toByteArray());
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return values;
    }

    private static Bitmap readIcon(Cursor cursor) {
        // Finds the icon column by name. Both queries put it last in their projection.
        byte[] data = cursor.getBlob(cursor.getColumnIndex("icon"));
        // tasks saved without an icon have no blob
        if (data == null) {
            return null;
        }
        // Bytes that cannot be decoded give null here, the same as a missing blob.
        return BitmapFactory.decodeByteArray(data, 0, data.length, null);
    }

    /**
     * Writes every field as a new row, using the task's own id as primary key, and stores live as
     * 1 or 0. It returns the new row id, or -1 if SQLite rejects the row, for example when that id
     * already exists. The task's file must not be null.
     */
    public final long insert(DownloadTask task) {
        ContentValues values = new ContentValues();
        if (task.isLive()) {
            values.put("islive", Integer.valueOf(1));
        } else {
            values.put("islive", Integer.valueOf(0));
        }
        values.put("_id", Long.valueOf(task.getId()));
        values.put("name", task.getName());
        values.put("link", task.getLink());
        values.put("file_path", task.getFile().getPath());
        values.put("available", Long.valueOf(task.getAvailable()));
        values.put("total", Long.valueOf(task.getTotal()));
        values.put("flowmeter", Long.valueOf(task.getFlowmeter()));
        values.put("date", Long.valueOf(task.getDate()));
        values = putIcon(task.getIcon(), values);
        return this.database.insert("download_process", null, values);
    }

    /**
     * Returns every row as a new DownloadTask, and an empty table gives an empty list. Rows come
     * ordered by _id DESC; since DownloadManager uses creation timestamps as ids, the newest
     * downloads come first.
     */
    public final ArrayList queryAll() {
        ArrayList<DownloadTask> items = new ArrayList<DownloadTask>();
        Cursor cursor = this.database.query("download_process", new String[] { "_id", "name", "islive", "link", "file_path", "available", "total", "flowmeter", "date", "icon" }, null, null, null, null, "_id DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DownloadTask task = new DownloadTask();
                // Positions follow the projection array: 0 is _id, 1 name, 2 islive, up to 8 date.
                // Any stored value other than 1 reads as not live.
                if (cursor.getInt(2) == 1) {
                    task.setLive(true);
                } else {
                    task.setLive(false);
                }
                task.setId(cursor.getLong(0));
                task.setName(cursor.getString(1));
                task.setLink(cursor.getString(3));
                task.setFile(new File(cursor.getString(4)));
                task.setAvailable(cursor.getLong(5));
                task.setTotal(cursor.getLong(6));
                task.setFlowmeter(cursor.getLong(7));
                task.setDate(cursor.getLong(8));
                task.setIcon(readIcon(cursor));
                items.add(task);
            }
        }
        cursor.close();
        return items;
    }

    /**
     * Only the id of the argument is read. Returns true when at least one row was removed and
     * false for an unknown id.
     */
    public final boolean delete(DownloadTask task) {
        return this.database.delete("download_process", new StringBuilder("_id=").append(task.getId()).toString(), null) > 0;
    }

    /**
     * Reads the row with the argument's id into a new task and leaves the argument untouched. The
     * argument itself is returned only when the cursor is null. For an id with no row, moveToFirst
     * fails and the following getInt throws, so callers wrap this call in try/catch.
     */
    public final DownloadTask queryById(DownloadTask task) {
        DownloadTask result = task;
        Cursor cursor = this.database.query(true, "download_process", new String[] { "_id", "name", "islive", "link", "file_path", "available", "total", "flowmeter", "date", "icon" }, new StringBuilder("_id=").append(task.getId()).toString(), null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            result = new DownloadTask();
            if (cursor.getInt(2) == 1) {
                result.setLive(true);
            } else {
                result.setLive(false);
            }
            result.setId(cursor.getLong(0));
            result.setName(cursor.getString(1));
            result.setLink(cursor.getString(3));
            result.setFile(new File(cursor.getString(4)));
            result.setAvailable(cursor.getLong(5));
            result.setTotal(cursor.getLong(6));
            result.setFlowmeter(cursor.getLong(7));
            result.setDate(cursor.getLong(8));
            result.setIcon(readIcon(cursor));
        }
        cursor.close();
        return result;
    }

    /**
     * Overwrites every column of the matching row with the task's current values, including the
     * icon only when it is non-null. Returns whether a row matched, and inserts nothing when none
     * does. The worker calls this after every chunk, and pause and resume also go through it.
     */
    public final boolean update(DownloadTask task) {
        ContentValues values = new ContentValues();
        if (task.isLive()) {
            values.put("islive", Integer.valueOf(1));
        } else {
            values.put("islive", Integer.valueOf(0));
        }
        values.put("_id", Long.valueOf(task.getId()));
        values.put("name", task.getName());
        values.put("link", task.getLink());
        values.put("file_path", task.getFile().getPath());
        values.put("available", Long.valueOf(task.getAvailable()));
        values.put("total", Long.valueOf(task.getTotal()));
        values.put("flowmeter", Long.valueOf(task.getFlowmeter()));
        values.put("date", Long.valueOf(task.getDate()));
        values = putIcon(task.getIcon(), values);
        return this.database.update("download_process", values, new StringBuilder("_id=").append(task.getId()).toString(), null) > 0;
    }
}
