/*
 * ORMLite entity for the CommodityPromotionSync table. Each row ties a user and a promotion
 * product to a serialized ProductPromotionSo payload, with update and modify times and a delete
 * marker. Rows get a generated id. The public constants name the columns for queries.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.model.BaseModel;
import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "CommodityPromotionSync")
public class CommodityPromotionSyncPo extends BaseModel{
	public static final String DELETE = "delete";
	public static final String USER_ID = "userId";
	public static final String PROMOTION_PRODUCT_ID = "promotionProductId";
	/**
	 * the database generates this on insert; ORMLite treats 0 as not yet assigned.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(columnName = USER_ID, dataType = DataType.LONG_OBJ)
	private Long userId;
	@DatabaseField(columnName = "updateTime", dataType = DataType.DATE)
	private Date updateTime;
	@DatabaseField(columnName = PROMOTION_PRODUCT_ID, dataType = DataType.LONG_OBJ)
	private Long promotionProductId;

	/**
	 * both dates use ORMLite's DATE type, unlike the DATE_LONG modify_time column in OrderPo, so
	 * values are stored in a different form.
	 */
	@DatabaseField(columnName = "modifyTime", dataType = DataType.DATE)
	private Date modifyTime;

	/**
	 * nullable Integer, so a row without a marker reads as null rather than 0.
	 */
	@DatabaseField(columnName = DELETE, dataType = DataType.INTEGER_OBJ)
	private Integer delete;

	/**
	 * SERIALIZABLE stores the object as a Java-serialized blob, so ProductPromotionSo must be
	 * Serializable, and incompatible changes to its class can leave stored rows unreadable.
	 */
	@DatabaseField(columnName = "data", dataType = DataType.SERIALIZABLE)
	private ProductPromotionSo data;
	
	public Integer getDelete() {
		return delete;
	}

	public void setDelete(Integer delete) {
		this.delete = delete;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Long getPromotionProductId() {
		return promotionProductId;
	}

	public void setPromotionProductId(Long promotionProductId) {
		this.promotionProductId = promotionProductId;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public ProductPromotionSo getData() {
		return data;
	}

	public void setData(ProductPromotionSo data) {
		this.data = data;
	}
	
	
}
