/*
 * Wraps ORMLite QueryBuilder calls to add ordering, a row limit and a start offset, and runs a
 * query into an ArrayList. Each builder method returns the builder it received, or what the
 * builder's own call returns, so calls chain; a null builder or null argument leaves it untouched.
 * SQLExceptions are printed, never thrown.
 */
package com.quavanor.mobile.util;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OrmliteUtils {
    /**
     * 添加排序
     */
    public static <T, ID> QueryBuilder<T, ID> orderBy(
            LinkedHashMap<String, Boolean> orders, QueryBuilder<T, ID> queryBuilder) {
        if (queryBuilder != null && !CollectionUtils.isEmpty(orders)) {
            Set<Map.Entry<String, Boolean>> entrySet = orders.entrySet();
            // Entries are applied in map insertion order, so the first key is the primary sort; a
            // true value sorts ascending.
            for (Map.Entry<String, Boolean> entry : entrySet) {
                queryBuilder = queryBuilder.orderBy(entry.getKey(), entry.getValue());
            }
        }
        return queryBuilder;
    }

    /**
     * 添加查询的最大数量,遇到null自动跳过
     */
    public static <T, ID> QueryBuilder<T, ID> limit(Long maxRows, QueryBuilder<T, ID> queryBuilder) {
        if (queryBuilder != null && maxRows != null) {
            queryBuilder = queryBuilder.limit(maxRows);
        }
        return queryBuilder;
    }

    /**
     * 添加从哪个位置开始查询,遇到null自动跳过
     * 
     * @param startRow 从0开始
     */
    public static <T, ID> QueryBuilder<T, ID> offset(Long startRow,
            QueryBuilder<T, ID> queryBuilder) {
        if (queryBuilder != null && startRow != null) {
            try {
                queryBuilder = queryBuilder.offset(startRow);
            } catch (SQLException e) {
                // On failure the exception is printed and the builder is returned as passed in.
                e.printStackTrace();
            }
        }
        return queryBuilder;
    }

    public static <T> ArrayList<T> queryForArrayList(QueryBuilder<T, ?> queryBuilder) {
        // The result is never null: a null builder or failed query both give an empty list, so
        // callers cannot tell failure from no rows.
        ArrayList<T> list = new ArrayList<T>();
        if (queryBuilder != null) {
            try {
                list.addAll(queryBuilder.query());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

}
