/*
 * ORMLite row model for the CommoditySync table: callers fill a record through the setters and
 * later read back its id, product id and payload. Nullable columns use boxed types, so an unset
 * value is stored as null rather than 0; only the generated id is a primitive.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.model.BaseModel;
import com.elnora.sdk.o.so.product.ProductSo;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * One sync record per user and product, carrying the product payload, the columns the local
 * queries filter on (summary id, status) and a delete flag.
 */
@DatabaseTable(tableName = "CommoditySync")
public class CommoditySyncPo extends BaseModel{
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
	/**
	 * Kept as its own column, outside the data blob, because SQL cannot look inside a serialized
	 * object.
	 */
	@DatabaseField(columnName = "productSummaryId", dataType = DataType.LONG_OBJ)
	private Long productSummaryId;

	@DatabaseField(columnName = "createTime", dataType = DataType.DATE)
	private Date createTime;

	@DatabaseField(columnName = "modifyTime", dataType = DataType.DATE)
	private Date modifyTime;

	@DatabaseField(columnName = "sortNum", dataType = DataType.INTEGER_OBJ)
	private Integer sortNum;

	/**
	 * Product status; the local lookup only returns rows with status 0.
	 */
	@DatabaseField(columnName = "status", dataType = DataType.INTEGER_OBJ)
	private Integer status;

	/**
	 * delete is an SQL keyword, so any hand-written SQL must quote this column name.
	 */
	@DatabaseField(columnName = "delete", dataType = DataType.INTEGER_OBJ)
	private Integer delete;

	/**
	 * Stored as a Java-serialized blob.
	 */
	@DatabaseField(columnName = "data", dataType = DataType.SERIALIZABLE)
	private ProductSo data;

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

	public void setProductSummaryId(Long productSummaryId) {
		this.productSummaryId = productSummaryId;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Read back by Java deserialization, so changes to the serialized form of ProductSo can stop
	 * older blobs from loading.
	 */
	public ProductSo getData() {
		return data;
	}

	public void setData(ProductSo data) {
		this.data = data;
	}
}
