/*
 * Keeps one shared database helper built on BaseOrmLiteHelper and supplies two things to it: the
 * ORMLite model classes that make up the schema, and the steps for each version upgrade. The
 * constructor passes DB_VERSION to the base class. onUpgradeToVersion acts on one version number
 * per call, creating the tables or adding the columns that version introduced. Callers reach the
 * helper only through getInstance, because the constructor is protected.
 */
package com.elnora.ydh.agents.o.po;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quavanor.mobile.model.BaseModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class OrmLiteHelper extends BaseOrmLiteHelper {

	/**
	 * Raising this value needs a matching branch in onUpgradeToVersion, since a version with no
	 * branch there does nothing.
	 */
	private static final int DB_VERSION = 10;

	protected OrmLiteHelper(Context context) {
		super(context, DB_VERSION);
	}

	private static OrmLiteHelper dbHelper;

	/**
	 * The helper is built with the application context rather than the caller's context, so the
	 * long-lived static instance does not hold on to the component that first asked for it.
	 */
	public static OrmLiteHelper getInstance(Context context) {
		if (dbHelper == null) {
			dbHelper = new OrmLiteHelper(context.getApplicationContext());
		}
		return dbHelper;
	}

	@Override
	protected ArrayList<Class<? extends BaseModel>> getDbClassList() {
		ArrayList<Class<? extends BaseModel>> dbClassList = new ArrayList<Class<? extends BaseModel>>();
		dbClassList.add(User.class);
		dbClassList.add(Country.class);
		dbClassList.add(Province.class);
		dbClassList.add(City.class);
		dbClassList.add(District.class);
		dbClassList.add(EnterAppRecord.class);
		dbClassList.add(UserLockPassword.class);
		dbClassList.add(OrderPo.class);
		dbClassList.add(NoticePo.class);
		dbClassList.add(SystemNoticeItemPo.class);
		dbClassList.add(SearchRecord.class);
		dbClassList.add(CommodityCollectionSyncPo.class);
		dbClassList.add(CommodityPromotionSyncPo.class);
		dbClassList.add(CommoditySyncPo.class);
		return dbClassList;
	}

	@Override
	protected void onUpgradeToVersion(SQLiteDatabase db, int newVersion) {
		if (newVersion == 4) {
			debug("升级到数据库版本号:{},新增用户密码锁表", 4);
			createTableSafty(this.connectionSource, UserLockPassword.class);
		} else if (newVersion == 5) {
			debug("升级到数据库版本号:{},新增订单表,新增通知表", 5);
			createTableSafty(this.connectionSource, OrderPo.class);
			createTableSafty(this.connectionSource, NoticePo.class);
		} else if (newVersion == 6) {
			debug("升级到数据库版本号:{},更新订单表,更新用户表", 6);
			addACloumnToATable(db, "notice", "server_id", "NUMERIC");
			addACloumnToATable(db, "users", "type", "INTEGER");
		} else if (newVersion == 7) {
			debug("升级到数据库版本号:{},新增系统通知表", 7);
			createTableSafty(this.connectionSource, SystemNoticeItemPo.class);
			createTableSafty(this.connectionSource, SearchRecord.class);
		} else if (newVersion == 8) {
			debug("升级到数据库版本号:{},更新用户表", 8);
			addACloumnToATable(db, "users", "user_id", "NUMERIC");
			addACloumnToATable(db, "users", "user_type", "INTEGER");
		} else if (newVersion == 9) {
			debug("升级到数据库版本号:{},新增商品收藏同步表,新增商品促销同步表,新增商品同步表", 9);
			createTableSafty(this.connectionSource, CommodityCollectionSyncPo.class);
			createTableSafty(this.connectionSource, CommodityPromotionSyncPo.class);
			createTableSafty(this.connectionSource, CommoditySyncPo.class);
		} else if (newVersion == 10) {
			debug("升级到数据库版本号:{},清空同步缓存", 10);
			// Version 10 deletes every row of the three sync tables created in version 9 but keeps
			// the tables themselves. A SQLException is only printed, so a failed delete does not
			// stop the upgrade.
			try {
				getRuntimeExceptionDao(CommoditySyncPo.class).deleteBuilder().delete();
				getRuntimeExceptionDao(CommodityPromotionSyncPo.class).deleteBuilder().delete();
				getRuntimeExceptionDao(CommodityCollectionSyncPo.class).deleteBuilder().delete();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
