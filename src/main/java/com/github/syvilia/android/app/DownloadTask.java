/*
 * ORMLite entity for one download. It stores the URL, target path, name, byte size, status code
 * and start and finish times, and it holds a transient context, listener and running
 * AsycDownloadTask. DownloadManager sets the status and times and links the running task.
 * AsycDownloadTask reads the URL and path and records the size.
 */
package com.github.syvilia.android.app;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 下载任务，保存在数据库里
 */
@DatabaseTable(tableName = "downloadtask")
public class DownloadTask implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Saved as plain ints in the status column, so renumbering these changes the meaning of rows
     * already stored.
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_STOPPED = 4;
    public static final int STATUS_FINISHED = 5;
    public static final int STATUS_FAILED = 6;

    /**
     * Generated on insert. It stays 0 until then, which DownloadManager treats as not yet stored.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Indexed column, so queries by URL can use the index.
     */
    @DatabaseField(index = true)
    private String url;
    @DatabaseField
    private String path;
    @DatabaseField
    private String name;
    @DatabaseField
    private long size;
    @DatabaseField
    private int status;
    @DatabaseField
    private long startTime;
    @DatabaseField
    private long finishTime;

    private transient Context context;
    private transient DownloadListener listener;
    /**
     * 正在执行的下载，DownloadManager设置
     */
    private transient AsycDownloadTask task;

    /**
     * No-argument constructor that ORMLite uses to build instances from rows.
     */
    DownloadTask() {
    }

    public DownloadTask(Context context) {
        this.context = context;
    }

    public DownloadTask(Context context, String url, String path) {
        this.context = context;
        this.url = url;
        this.path = path;
    }

    /**
     * 有下载地址和保存路径才能下载
     */
    public boolean isValid() {
        // Both the URL and the path must be non-empty. TextUtils.isEmpty treats null as empty.
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(path);
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public Context getContext() {
        return context;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so only classes in this package, such as DownloadManager and
     * AsycDownloadTask, link or read the running task.
     */
    void setTask(AsycDownloadTask task) {
        this.task = task;
    }

    AsycDownloadTask getTask() {
        return task;
    }
}
