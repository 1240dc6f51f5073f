/*
 * ORMLite entity for the city table, linking a city to its province, with a name and status. A
 * static insert writes one row through raw SQL instead of a DAO. The caller assigns _id; it is not
 * generated.
 */
package com.elnora.ydh.agents.o.po;

import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "city")
public class City extends BasePo{

	/**
	 * the placeholder order must match the objs array built in the private insert.
	 */
	private static final String INSERT_SQL = "insert into city(_id,provinceId,cityId,name,status) values(?,?,?,?,?);";
	public static final String T_NAME = "city";
	private static final long serialVersionUID = 1L;

	/**
	 * id = true without generatedId, so the caller supplies _id, and a repeated value makes the
	 * insert fail.
	 */
	@DatabaseField(columnName = "_id", dataType = DataType.LONG_OBJ,id = true)
	private Long id;

	private static final void insert(SQLiteDatabase sqliteDb,Long id,
			Long provinceId, Long cityId, String name,String status){
		Object[] objs = new Object[]{
				id,
				provinceId,
				cityId,
				name,
				status
		};
		// execSQL binds the array to the placeholders in order and throws if the insert fails.
		sqliteDb.execSQL(INSERT_SQL,objs);
	}
	
	/**
	 * passes the getters in column order; a null city throws NullPointerException.
	 */
	public final static void insert(SQLiteDatabase sqliteDb, City city){
		insert(sqliteDb, city.getId(), city.getProvinceId(), city.getCityId(), city.getName(), city.getStatus());
	}

	@DatabaseField(columnName = "provinceId", dataType = DataType.LONG_OBJ)
	private Long provinceId;
	@DatabaseField(columnName = "name", dataType = DataType.STRING)
	private String name;
	@DatabaseField(columnName = "status", dataType = DataType.STRING)
	private String status;
	@DatabaseField(columnName = "cityId", dataType = DataType.LONG_OBJ)
	private Long cityId;
	
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}

	public Long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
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

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}
	
	/**
	 * these equal the columnName values in the annotations above, so queries can name the columns
	 * without literals.
	 */
	public static final String CITY_ID = "cityId";
	public static final String PROVINCE_ID = "provinceId";
	
}
