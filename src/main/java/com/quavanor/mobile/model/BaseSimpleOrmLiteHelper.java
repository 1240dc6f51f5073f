/*
 * ORMLite open helper whose onCreate creates one table for each class returned by
 * getDbClassList(). Subclasses supply that list, and they must also supply
 * OrmLiteSqliteOpenHelper's onUpgrade.
 */
package com.quavanor.mobile.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.quavanor.mobile.util.LogUtils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * ORMLite数据库帮助类：建库时为getDbClassList()中的每个实体建表，升级由子类实现
 */
public abstract class BaseSimpleOrmLiteHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Built from the runtime subclass, so log lines carry the concrete helper's tag.
     */
    private final String TAG = LogUtils.getTag(getClass());

    public BaseSimpleOrmLiteHelper(Context context, String databaseName, CursorFactory factory,
                                   int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    /**
     * 数据库中的全部实体类
     */
    protected abstract ArrayList<Class<? extends BaseModel>> getDbClassList();

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Tables are created in list order, and createTableIfNotExists skips tables that already
        // exist. The first SQLException is rethrown unchecked, so classes later in the list get no
        // table.
        for (Class<? extends BaseModel> clazz : getDbClassList()) {
            try {
                debug("createTable " + clazz.getSimpleName());
                TableUtils.createTableIfNotExists(connectionSource, clazz);
            } catch (SQLException e) {
                throw new RuntimeException("Cannot create table for " + clazz.getName(), e);
            }
        }
    }

    protected void debug(String message) {
        LogUtils.debug(TAG, message);
    }
}
