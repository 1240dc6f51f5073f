/*
 * ORMLite entity for the district table, linking a district to its city through cityId, with a
 * name and status. A static insert writes one row through raw SQL rather than a DAO. The caller
 * sets _id.
 */
package com.elnora.ydh.agents.o.po;

import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "district")
public class District extends BasePo{

	/**
	 * column order is _id, districtId, cityId, name, status; the private insert builds objs in the
	 * same order.
	 */
	private static final String INSERT_SQL = "insert into district(_id,districtId,cityId,name,status) values(?,?,?,?,?);";
	public static final String T_NAME = "district";
	private static final long serialVersionUID = 1L;

	/**
	 * there is no generatedId, so the caller must supply _id, and a duplicate makes execSQL throw.
	 */
	@DatabaseField(columnName = "_id", dataType = DataType.LONG_OBJ,id = true)
	private Long id;
	
	private static final void insert(SQLiteDatabase sqliteDb, 
			Long id,
			Long districtId, Long cityId,
			String name,String status){
		Object[] objs = new Object[]{
				id,
				districtId,
				cityId,
				name,
				status
		};
		sqliteDb.execSQL(INSERT_SQL,objs);
	}
	
	public final static void insert(SQLiteDatabase sqliteDb, District district){
		// districtId comes before cityId to match the SQL; swapping them would store each value in
		// the other's column without any error.
		insert(sqliteDb, district.getId(), district.getDistrictId(), district.getCityId(), district.getName(), district.getStatus());
	}

	@DatabaseField(columnName = "cityId", dataType = DataType.LONG_OBJ)
	private Long cityId;
	@DatabaseField(columnName = "name", dataType = DataType.STRING)
	private String name;
	@DatabaseField(columnName = "status", dataType = DataType.STRING)
	private String status;
	/**
	 * DISTRICT_ID is declared further down, but as a compile-time constant it can be used here.
	 */
	@DatabaseField(columnName = DISTRICT_ID, dataType = DataType.LONG_OBJ)
	private Long districtId;
	
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getDistrictId() {
		return districtId;
	}

	public void setDistrictId(Long districtId) {
		this.districtId = districtId;
	}
	
	public static final String DISTRICT_ID = "districtId";
	/**
	 * this repeats the literal in the cityId annotation, so the two must change together.
	 */
	public static final String CITY_ID = "cityId";
	
}
