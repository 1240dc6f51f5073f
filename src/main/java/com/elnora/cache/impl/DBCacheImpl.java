/*
 * Persistent cache that serializes each value with Java serialization and stores it as a BLOB in
 * an SQLite row keyed by string, with an optional absolute expiry in milliseconds. Every write
 * goes through write(), which replaces any existing row for the key. Reads check the expiry,
 * delete stale rows, deserialize the value and return it only if it matches the requested class.
 * Expiry uses MemoryCacheImpl.expiresAt, so both caches apply the same rule.
 */
package com.elnora.cache.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elnora.cache.ICache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * 数据库缓存：对象序列化后存入SQLite，重启后仍在
 */
public class DBCacheImpl implements ICache {

    private static final String DB_NAME = "cache.db";
    private static final String TABLE = "cache";

    /**
     * Set once by init; getInstance throws until then.
     */
    private static DBCacheImpl _instance;

    private final SQLiteOpenHelper helper;

    public DBCacheImpl(Context context) {
        // The helper is built on the application context rather than the caller's context.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // expires_at holds a millisecond timestamp, or NULL for never; making key the
                // primary key lets replace() overwrite an existing row.
                db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value BLOB, expires_at INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Synchronized so two concurrent first calls create only one instance; the context from any
     * later call is ignored.
     */
    public static synchronized void init(Context context) {
        if (_instance == null) {
            _instance = new DBCacheImpl(context);
        }
    }

    public static DBCacheImpl getInstance() {
        if (_instance == null) {
            throw new RuntimeException("请在app入口初始化DBCacheImpl");
        }
        return _instance;
    }

    @Override
    public void put(String key, Serializable value) {
        put(key, value, null, null);
    }

    @Override
    public boolean putAll(Map<String, Serializable> map) {
        // The whole batch runs in one transaction. A runtime failure, such as a value that cannot
        // be serialized, skips setTransactionSuccessful, so the entire batch is rolled back and
        // false is returned.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Map.Entry<String, Serializable> entry : map.entrySet()) {
                // Entries get no expiry. Unlike put, a null value is not turned into a delete: it
                // is serialized and stored, and later reads return null for it.
                write(db, entry.getKey(), entry.getValue(), null);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void put(String key, Serializable value, Date createTime, Long time) {
        // A null value removes the key instead of storing it.
        if (value == null) {
            del(key);
            return;
        }
        // Example: a createTime of 1000 ms and a time of 500 give an expires_at of 1500; if either
        // is null, expires_at is NULL and the entry never expires.
        write(helper.getWritableDatabase(), key, value, MemoryCacheImpl.expiresAt(createTime, time));
    }

    private void write(SQLiteDatabase db, String key, Serializable value, Long expiresAt) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", serialize(value));
        values.put("expires_at", expiresAt);
        // replace() inserts the row or overwrites the one with the same key, so the newest write
        // wins.
        db.replace(TABLE, null, values);
    }

    @Override
    public <T extends Serializable> T get(String key, Class<T> clazz) {
        // Column 0 is the value and column 1 is expires_at, matching the indexes used below.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"value", "expires_at"},
                "key = ?", new String[]{key}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // An entry counts as expired only when expires_at is strictly below now: 1500 is still
            // valid at 1500 and removed at 1501. The stale row is deleted during the read.
            if (!cursor.isNull(1) && cursor.getLong(1) < System.currentTimeMillis()) {
                del(key);
                return null;
            }
            Object value = deserialize(cursor.getBlob(0));
            // A value of another type, or one that failed to deserialize, gives null, the same as
            // a miss.
            return clazz.isInstance(value) ? clazz.cast(value) : null;
        } finally {
            // The cursor is closed on every path, including both early returns.
            cursor.close();
        }
    }

    @Override
    public void del(String key) {
        helper.getWritableDatabase().delete(TABLE, "key = ?", new String[]{key});
    }

    private static byte[] serialize(Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            // A non-serializable object anywhere in the value raises an IOException here, which is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * 类已变化而读不回来的旧数据当作没有缓存
     */
    private static Object deserialize(byte[] data) {
        try {
            // Any failure, including a class that is missing or has changed, is printed and
            // treated as null.
            return new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
