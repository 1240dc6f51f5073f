/*
 * Base for the app's ORMLite helpers, all opening the same database file. DAOs from getDao and
 * getRuntimeExceptionDao come back with their object cache off. Upgrades are split into one
 * onUpgradeToVersion call per version step, which subclasses implement and which can use the
 * create-if-missing and add-column helpers.
 */
package com.elnora.ydh.agents.o.po;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quavanor.mobile.model.BaseSimpleOrmLiteHelper;
import com.elnora.log.LoggerFactory;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import org.slf4j.Logger;

public abstract class BaseOrmLiteHelper extends BaseSimpleOrmLiteHelper{
	  private static final String DB_FILENAME = "ydh_agents.db";
	  private Logger logger = LoggerFactory.getLogger("YDH");
	 
	  /**
	   * the file name is fixed here, so subclasses choose only the schema version.
	   */
	  protected BaseOrmLiteHelper(Context context,int databaseVersion) {
	    super(context, DB_FILENAME, null,databaseVersion);
	  }

	  @Override
	  protected void debug(String message) {
		  logger.debug(message);
	  }
	  
	  /**
	   * the parameters fill the logger's {} placeholders in order.
	   */
	  protected void debug(String message,Object...parmeters) {
		  logger.debug(message,parmeters);
	  }

	  @SuppressWarnings("unchecked")
	  @Override
	  public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
		  D dao = (D) super.getDao(clazz);
		  // with the cache off, each query builds fresh objects, so two lookups of one row give
		  // two separate instances.
		  dao.setObjectCache(false);
		  return dao;
	  }
	  
	  @Override
	  public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
		  // apply each intermediate version upgrade in order
		  for (int versionPointer = oldVersion+1; versionPointer <= newVersion; versionPointer++) {
			  onUpgradeToVersion(db, versionPointer);
		  }
	  }
	  
	  protected abstract void onUpgradeToVersion(SQLiteDatabase db,int versionPointer);
	  
	  protected void createTableSafty(ConnectionSource cs, Class<?> c){
		  try {
			  // errors are printed and not rethrown, so later upgrade steps still run.
			  TableUtils.createTableIfNotExists(cs, c);
		  } catch (SQLException e) {
			  e.printStackTrace();
		  }
	  }

	  @SuppressWarnings("unchecked")
	  @Override
	  public <D extends RuntimeExceptionDao<T, ?>, T> D getRuntimeExceptionDao(Class<T> clazz) {
		  D runtimeExceptionDao = (D) super.getRuntimeExceptionDao(clazz);
		  runtimeExceptionDao.setObjectCache(false);
		  return runtimeExceptionDao;
	  }

	protected void addACloumnToATable(SQLiteDatabase db,String tableName,String cloumnName,String type){
		StringBuilder sql = new StringBuilder();
		// table, column and type go into the SQL text as they are, so they must already be valid
		// SQLite syntax.
		sql.append("ALTER TABLE ").append(tableName).append(" ADD ").append(cloumnName).append(" ").append(type).append(";");
		db.execSQL(sql.toString());
	}
}
