/*
 * ORMLite entity for the order table, holding an order's user, number, amounts, type, discount
 * flag, display status and times. The caller assigns _id, and userId must be present. The two date
 * columns use different storage types, and toString prints every field.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "order")
public class OrderPo extends BaseModel{
	private static final long serialVersionUID = 1L;
	/**
	 * USER_ID and MODIFY_TIME equal the column names used below, and T_NAME equals the table name.
	 */
	public static final String USER_ID = "user_id";
	public static final String T_NAME = "order";
	public static final String MODIFY_TIME = "modify_time";
	/**
	 * canBeNull = false makes the column NOT NULL when ORMLite creates the table, so saving an
	 * order without a userId fails.
	 */
	@DatabaseField(canBeNull = false, columnName = USER_ID, dataType = DataType.LONG_OBJ)
	private Long userId;
	/**
	 * DATE_LONG stores milliseconds since the epoch as a number, while createTime uses DATE, which
	 * ORMLite stores as a formatted string; queries on the two columns need values in different
	 * forms. The annotation repeats the MODIFY_TIME literal, so keep the two equal.
	 */
	@DatabaseField(columnName = "modify_time", dataType = DataType.DATE_LONG)
	private Date modifyTime;
	/**
	 * amounts are primitive doubles, so an unset amount reads and saves as 0.0, never null.
	 */
	@DatabaseField(columnName = "money", dataType = DataType.DOUBLE)
	private double money;
	@DatabaseField(columnName = "dispaly_status", dataType = DataType.STRING)
	private String dispalyStatus;
	@DatabaseField(columnName = "order_name", dataType = DataType.STRING)
	private String orderName;
	@DatabaseField(columnName = "discount_money", dataType = DataType.DOUBLE)
	private double discountMoney;
	@DatabaseField(columnName = "total_discount_money", dataType = DataType.DOUBLE)
	private double totalDiscountMoney;
	/**
	 * type is a primitive int that defaults to 0, while isDiscountOrder is a nullable Integer.
	 */
	@DatabaseField(columnName = "type", dataType = DataType.INTEGER)
	private int type;
	@DatabaseField(columnName = "is_discount_order", dataType = DataType.INTEGER_OBJ)
	private Integer isDiscountOrder;
	/**
	 * id = true without generatedId, so the caller must set a unique _id before create.
	 */
	@DatabaseField(id = true,columnName = "_id", dataType = DataType.LONG_OBJ)
	private Long id;
	@DatabaseField(columnName = "order_num", dataType = DataType.STRING)
	private String orderNum;
	@DatabaseField(columnName = "create_time", dataType = DataType.DATE)
	private Date createTime;
	@DatabaseField(columnName = "actual_money", dataType = DataType.DOUBLE)
	private double actualMoney;
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public Date getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public String getDispalyStatus() {
		return dispalyStatus;
	}
	public void setDispalyStatus(String dispalyStatus) {
		this.dispalyStatus = dispalyStatus;
	}
	public String getOrderName() {
		return orderName;
	}
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
	public double getDiscountMoney() {
		return discountMoney;
	}
	public void setDiscountMoney(double discountMoney) {
		this.discountMoney = discountMoney;
	}
	public double getTotalDiscountMoney() {
		return totalDiscountMoney;
	}
	public void setTotalDiscountMoney(double totalDiscountMoney) {
		this.totalDiscountMoney = totalDiscountMoney;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public Integer getIsDiscountOrder() {
		return isDiscountOrder;
	}
	public void setIsDiscountOrder(Integer isDiscountOrder) {
		this.isDiscountOrder = isDiscountOrder;
	}
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	
	public double getActualMoney() {
		return actualMoney;
	}
	public void setActualMoney(double actualMoney) {
		this.actualMoney = actualMoney;
	}
	@Override
	public String toString() {
		// string fields are wrapped in single quotes, so a null name prints as 'null'; dates print
		// through Date.toString.
		return "OrderPo{" +
				"id=" + id +
				", userId=" + userId +
				", orderNum='" + orderNum + '\'' +
				", createTime=" + createTime +
				", isDiscountOrder=" + isDiscountOrder +
				", type=" + type +
				", discountMoney=" + discountMoney +
				", totalDiscountMoney=" + totalDiscountMoney +
				", orderName='" + orderName + '\'' +
				", dispalyStatus='" + dispalyStatus + '\'' +
				", money=" + money +
				", actualMoney=" + actualMoney +
				", modifyTime=" + modifyTime +
				'}';
	}
}
