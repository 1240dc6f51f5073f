/*
 * Maps the province table for ORMLite and the JSON payload for Jackson, and can also write a row
 * directly with one parameterised SQL insert. The row stores _id as the primary key, its own
 * provinceId and countryId, plus name and status. The public static insert reads a Province
 * through its getters and hands the values to the private overload, which binds them in INSERT_SQL
 * order.
 */
package com.elnora.ydh.agents.o.po;

import android.database.sqlite.SQLiteDatabase;

import com.quavanor.mobile.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = Province.T_NAME)
public class Province extends BaseModel {

	private static final long serialVersionUID = 1L;

	public static final String T_NAME = "province";

	/** 主键 */
	@DatabaseField(columnName = "_id", dataType = DataType.LONG_OBJ, id = true)
	private Long id;

	/** countryId */
	@DatabaseField(columnName = "countryId", dataType = DataType.LONG_OBJ)
	private Long countryId;

	/** provinceId */
	@DatabaseField(columnName = "provinceId", dataType = DataType.LONG_OBJ)
	private Long provinceId;

	/** name */
	public static final String NAME = "name";
	@DatabaseField(columnName = NAME, dataType = DataType.STRING)
	private String name;

	/** status */
	@DatabaseField(columnName = "status", dataType = DataType.STRING)
	private String status;

	/**
	 * Holds the same text as the provinceId column name, so query code can use this constant
	 * instead of the literal.
	 */
	public static final String PROVINCE_ID = "provinceId";

	/**
	 * The column order here is _id, provinceId, countryId, name, status. This differs from the
	 * order the fields are declared in.
	 */
	private static final String INSERT_SQL = "insert into province(_id,provinceId,countryId,name,status) values(?,?,?,?,?);";

	/**
	 * Parameters are bound in exactly the INSERT_SQL placeholder order. Since provinceId and
	 * countryId are both Long, swapping them here would compile and silently store each in the
	 * other column.
	 */
	private static final void insert(SQLiteDatabase db, Long id, Long provinceId, Long countryId, String name,
			String status) {
		db.execSQL(INSERT_SQL, new Object[] { id, provinceId, countryId, name, status });
	}

	/**
	 * This is a plain insert, not an insert-or-replace, so a Province whose _id already exists in
	 * the table makes execSQL throw.
	 */
	public static final void insert(SQLiteDatabase db, Province province) {
		insert(db, province.getId(), province.getProvinceId(), province.getCountryId(), province.getName(),
				province.getStatus());
	}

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

	public Long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
	}
}
