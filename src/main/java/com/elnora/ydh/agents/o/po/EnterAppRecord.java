/*
 * ORMLite entity that keeps a count per app version string. appVersion is unique, so each version
 * has at most one row.
 */
package com.elnora.ydh.agents.o.po;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "enter_app_record")
public class EnterAppRecord extends BasePo{

	public static final String T_NAME = "enter_app_record";
	
	private static final long serialVersionUID = 1L;
	/**
	 * ORMLite needs a no-argument constructor to build objects from rows.
	 */
	public EnterAppRecord(){
		
	}
	public EnterAppRecord(String appVersion,long enterTimes){
		this.appVersion = appVersion;
		this.enterTimes = enterTimes;
	}
	
	/**
	 * null until ORMLite inserts the row and fills in the generated key.
	 */
	@DatabaseField(columnName = "_id",generatedId = true)
	private Integer id;
	public static final String APP_VERSION = "app_version";
	/**
	 * unique, so a second insert for the same version fails; update enterTimes on the existing row
	 * instead.
	 */
	@DatabaseField(columnName = APP_VERSION, dataType = DataType.STRING,unique=true)
	private String appVersion;
	public static final String ENTER_TIMES = "enter_times";
	@DatabaseField(columnName = ENTER_TIMES, dataType = DataType.LONG)
	private long enterTimes;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public long getEnterTimes() {
		return enterTimes;
	}
	public void setEnterTimes(long enterTimes) {
		this.enterTimes = enterTimes;
	}
	
	
}
