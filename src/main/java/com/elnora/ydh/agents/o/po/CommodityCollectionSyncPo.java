/*
 * ORMLite row model for the CommodityCollectionSync table: callers fill a record through the
 * setters, and the getters give back its id, product id and payload. Nullable columns use boxed
 * types, so an unset value is stored as null rather than 0.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.model.BaseModel;
import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * One sync record per user and collected product, carrying the collection payload and a delete
 * flag.
 */
@DatabaseTable(tableName = "CommodityCollectionSync")
public class CommodityCollectionSyncPo extends BaseModel{
	/**
	 * Assigned by the database when the row is created; an object not yet saved still holds 0.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(columnName = "userId", dataType = DataType.LONG_OBJ)
	private Long userId;
	@DatabaseField(columnName = "updateTime", dataType = DataType.DATE)
	private Date updateTime;
	@DatabaseField(columnName = "productId", dataType = DataType.LONG_OBJ)
	private Long productId;

	@DatabaseField(columnName = "modifyTime", dataType = DataType.DATE)
	private Date modifyTime;

	/**
	 * delete is an SQL keyword, so any hand-written SQL must quote this column name.
	 */
	@DatabaseField(columnName = "delete", dataType = DataType.INTEGER_OBJ)
	private Integer delete;

	/**
	 * Stored as a Java-serialized blob.
	 */
	@DatabaseField(columnName = "data", dataType = DataType.SERIALIZABLE)
	private ProductCollectionSo data;

	public void setDelete(Integer delete) {
		this.delete = delete;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	/**
	 * Read back by Java deserialization, so changes to the serialized form of ProductCollectionSo
	 * can stop older blobs from loading.
	 */
	public ProductCollectionSo getData() {
		return data;
	}

	public void setData(ProductCollectionSo data) {
		this.data = data;
	}
}
