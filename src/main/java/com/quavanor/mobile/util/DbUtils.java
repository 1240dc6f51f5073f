/*
 * Reads a string column by name; an unknown column name makes getColumnIndexOrThrow throw
 * IllegalArgumentException.
 */
package com.quavanor.mobile.util;

import android.database.Cursor;

public class DbUtils {

    public static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }
}
