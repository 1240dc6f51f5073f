/*
 * ORMLite entity for the country table, holding a country id, name and status, plus a static
 * insert that writes one row through raw SQL. Unlike City and District, it extends BaseModel
 * directly.
 */
package com.elnora.ydh.agents.o.po;

import android.database.sqlite.SQLiteDatabase;

import com.quavanor.mobile.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "country")
public class Country extends BaseModel{

	/**
	 * four placeholders, filled in this order by the private insert.
	 */
	private static final String INSERT_SQL = "insert into country(_id,countryId,name,status) values(?,?,?,?);";
	public static final String T_NAME = "country";
	private static final long serialVersionUID = 1L;

	/**
	 * the caller sets this value; it is not generated, and a repeated value makes the insert fail.
	 */
	@DatabaseField(columnName = "_id", dataType = DataType.LONG_OBJ,id = true)
	private Long id;
	
	/**
	 * this is private, unlike the matching constants in City and District, so only this class can
	 * use it.
	 */
	private static final String COUNTRY_ID = "countryId";
	

	private static final void insert(SQLiteDatabase sqliteDb,
			Long id, Long countryId, String name,String status){
		Object[] objs = new Object[]{
				id,
				countryId,
				name,
				status
		};
		sqliteDb.execSQL(INSERT_SQL,objs);
	}
	
	public final static void insert(SQLiteDatabase sqliteDb, Country country){
		// copies the getters in column order; a null country throws NullPointerException.
		insert(sqliteDb, country.getId(), country.getCountryId(), country.getName(), country.getStatus());
	}

	@DatabaseField(columnName = "name", dataType = DataType.STRING)
	private String name;
	@DatabaseField(columnName = "status", dataType = DataType.STRING)
	private String status;
	@DatabaseField(columnName = COUNTRY_ID, dataType = DataType.LONG_OBJ)
	private Long countryId;
	
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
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
}
