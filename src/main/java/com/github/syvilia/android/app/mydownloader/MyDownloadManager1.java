/*
 * Looks up and saves download task records in an ORMLite database, on top of DownloadManager.
 * Every query goes through getTaskDao, which builds the DAO from a lazily created DatabaseHelper
 * and turns off its object cache. Lookups by url or by file path return the first matching row or
 * null. Paged listing chains offset, limit and ordering onto one query builder. Saving by file
 * either updates the row for that path or creates a new one.
 */
package com.github.syvilia.android.app.mydownloader;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.OrmliteUtils;
import com.github.syvilia.android.app.DownloadManager;
import com.github.syvilia.android.app.DownloadTask;
import com.github.syvilia.android.app.dao.DatabaseHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 下载任务管理器
 */
public class MyDownloadManager1 extends DownloadManager {

    /**
     * Column names passed to the equality queries, so they must match the DownloadTask table
     * columns.
     */
    public static final String URL = "url";
    public static final String PATH = "path";
    /**
     * Null until getHelper first runs; after that the same helper serves every DAO request.
     */
    private DatabaseHelper databaseHelper;
    protected Context context;

    /**
     * @param context
     */
    public MyDownloadManager1(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 根据下载url地址获取下载任务
     *
     * @param url
     * @return
     */
    public DownloadTask getDownloadTaskByUrl(String url) {
        DownloadTask task = null;
        // When several rows share the url, only the first in the returned order is used.
        List<DownloadTask> tasks = getTaskDao().queryForEq(URL, url);
        if (!CollectionUtils.isEmpty(tasks)) {
            task = tasks.get(0);
        }
        return task;
    }

    /**
     * 根据文件路径获取下载任务
     *
     * @param path
     * @return
     */
    public DownloadTask getDownloadTaskByFilePath(String path) {
        DownloadTask task = null;
        List<DownloadTask> tasks = getTaskDao().queryForEq(PATH, path);
        if (!CollectionUtils.isEmpty(tasks)) {
            task = tasks.get(0);
        }
        return task;
    }

    /**
     * 获取所有下载任务
     *
     * @param offset 偏移量
     * @param count 数据条数
     * @param orders 排序条件
     * @return
     */
    public ArrayList<DownloadTask> getDownloadTasks(Long offset, Long count, LinkedHashMap<String, Boolean> orders) {
        RuntimeExceptionDao<DownloadTask, Integer> dao = getTaskDao();
        QueryBuilder<DownloadTask, Integer> queryBuilder = dao.queryBuilder();
        // Offset, then limit, then ordering are applied in turn, with the returned builder
        // reassigned each time to keep the chain.
        queryBuilder = offset(offset, queryBuilder);
        queryBuilder = limit(count, queryBuilder);
        queryBuilder = orderBy(orders, queryBuilder);

        return queryForArrayList(queryBuilder);
    }

    protected RuntimeExceptionDao<DownloadTask, Integer> getTaskDao() {
        RuntimeExceptionDao<DownloadTask, Integer> result = getHelper().getRuntimeExceptionDao(DownloadTask.class);
        // With the object cache off, each query builds fresh objects from the database rather than
        // reusing instances held by this DAO.
        result.setObjectCache(false);
        return result;
    }

    /**
     * 设置orderBy
     *
     * @param orderColumnAndScence
     * @param queryBuilder
     * @return
     */
    public static <T, ID> QueryBuilder<T, ID> orderBy(LinkedHashMap<String, Boolean> orderColumnAndScence,
                                                      QueryBuilder<T, ID> queryBuilder) {
        return OrmliteUtils.orderBy(orderColumnAndScence, queryBuilder);
    }

    /**
     * 设置limit
     *
     * @param limit
     * @param queryBuilder
     * @return
     */
    public static <T, ID> QueryBuilder<T, ID> limit(Long limit, QueryBuilder<T, ID> queryBuilder) {
        return OrmliteUtils.limit(limit, queryBuilder);
    }

    /**
     * 设置offset
     *
     * @param offset
     * @param queryBuilder
     * @return
     */
    public static <T, ID> QueryBuilder<T, ID> offset(Long offset, QueryBuilder<T, ID> queryBuilder) {
        return OrmliteUtils.offset(offset, queryBuilder);
    }

    /**
     * 根据条件查询
     *
     * @param queryBuilder
     * @return
     */
    public static <T> ArrayList<T> queryForArrayList(QueryBuilder<T, ?> queryBuilder) {
        return OrmliteUtils.queryForArrayList(queryBuilder);
    }

    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(context);
        }
        return databaseHelper;
    }

    public DownloadTask queryDownloadTask(DownloadTask downloadTask) {
        DownloadTask task = null;
        if (downloadTask != null) {
            // Matches by url only; a null argument returns null without querying.
            task = getDownloadTaskByUrl(downloadTask.getUrl());
        }
        return task;
    }

    public DownloadTask saveDownloadTaskByUrlAndFile(String url, File file) {
        DownloadTask task = null;
        if (file == null) {
            return task;
        }
        String abFilePath = file.getAbsolutePath();
        String abFileName = file.getName();
        // The absolute path is the lookup key: for a file at /sdcard/a.apk, an existing row with
        // that path is updated, otherwise a new task is created.
        task = getDownloadTaskByFilePath(abFilePath);
        if (task == null) {
            task = new DownloadTask(context);
            // A new record gets one timestamp as both its start and its finish time; an existing
            // record keeps its own times.
            final long now = System.currentTimeMillis();
            task.setFinishTime(now);
            task.setStartTime(now);
        }
        task.setUrl(url);
        task.setPath(abFilePath);
        task.setName(abFileName);
        task.setSize(file.length());
        // 5: 下载完成
        task.setStatus(5);
        // Inserts or updates depending on whether the task's id already exists in the table.
        getTaskDao().createOrUpdate(task);
        return task;
    }

}
