/*
 * Plain string constants naming SQLite column type names, for use when composing table
 * definitions.
 */
package com.common.o.po;

public class SqliteDataType {
    public static final String NONE = "NONE";
    public static final String TEXT = "TEXT";
    public static final String NUMERIC = "NUMERIC";
    public static final String INTEGER = "INTEGER";
    public static final String REAL = "REAL";
}
