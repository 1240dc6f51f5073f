/*
 * Subclasses reach the database through dbHelper, which each DAO gets once from
 * OrmLiteHelper.getInstance.
 */
package com.elnora.ydh.agents.dao.impl;

import android.content.Context;

import com.elnora.ydh.agents.o.po.OrmLiteHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * 数据库访问实现的基类，共用应用唯一的OrmLiteHelper
 */
public class BaseDao {

	protected final OrmLiteHelper dbHelper;

	public BaseDao(Context context) {
		dbHelper = OrmLiteHelper.getInstance(context);
	}

	/**
	 * 事务等需要的数据库连接
	 */
	protected ConnectionSource getConnectionSource() {
		// Asks the helper on each call instead of caching the source.
		return dbHelper.getConnectionSource();
	}
}
