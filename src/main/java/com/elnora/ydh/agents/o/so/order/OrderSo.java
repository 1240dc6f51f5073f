/*
 * Extends the SDK's order of the same simple name with the nested data the order screens need:
 * customer, goods and gift lines, promotion gifts, logs, remarks, process steps and attachments.
 * It also acts as an ORMLite row through userId. Jackson fills every other field from the server
 * JSON, and the ignoreUnknown rule lets new server fields pass without errors. Every accessor
 * hands out the stored reference itself, so changing a returned list changes this order.
 */
package com.elnora.ydh.agents.o.so.order;

import com.elnora.ydh.agents.o.po.OrderPo;
import com.elnora.ydh.agents.o.so.company.CompanyVo;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;

//订单：sdk的订单加上明细、日志、备注等
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderSo extends com.elnora.sdk.o.so.order.OrderSo {
	private static final long serialVersionUID = 1L;

	//本地order表所属用户，不在JSON里
	@DatabaseField(canBeNull = false, columnName = OrderPo.USER_ID, dataType = DataType.LONG_OBJ)
	private Long userId;
	//下单客户
	private CompanyVo customer;
	//商品明细
	private ArrayList<OrderDetail> details;
	//赠品明细
	private ArrayList<OrderDetail> detailGifts;
	//订单促销的赠品
	private ArrayList<GiftSo> promotionGifts;
	/**
	 * Log entries use OrderLogSo, but remarks use OrderRemarkVo rather than OrderRemarkSo, so
	 * remark JSON binds to the Vo class.
	 */
	private ArrayList<OrderLogSo> logs;
	private ArrayList<OrderRemarkVo> remarks;
	/**
	 * process holds the order's flow as a ProcessSo, while nextProcess is a single OneProcessSo
	 * step.
	 */
	private ProcessSo process;
	private OneProcessSo nextProcess;
	//附件
	private AccessoryVo[] orderAttachments;

	/**
	 * JsonIgnore on both accessors keeps userId out of JSON reading and writing. The database
	 * column is declared non-null, so set it before the order is stored locally.
	 */
	@JsonIgnore
	public Long getUserId() {
		return userId;
	}

	@JsonIgnore
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public CompanyVo getCustomer() {
		return customer;
	}

	public void setCustomer(CompanyVo customer) {
		this.customer = customer;
	}

	/**
	 * May return null when the JSON had no details. detailGifts uses the same OrderDetail type, so
	 * keep goods and gift lines in their own lists.
	 */
	public ArrayList<OrderDetail> getDetails() {
		return details;
	}

	public void setDetails(ArrayList<OrderDetail> details) {
		this.details = details;
	}

	public ArrayList<OrderDetail> getDetailGifts() {
		return detailGifts;
	}

	public void setDetailGifts(ArrayList<OrderDetail> detailGifts) {
		this.detailGifts = detailGifts;
	}

	public ArrayList<GiftSo> getPromotionGifts() {
		return promotionGifts;
	}

	public void setPromotionGifts(ArrayList<GiftSo> promotionGifts) {
		this.promotionGifts = promotionGifts;
	}

	public ArrayList<OrderLogSo> getLogs() {
		return logs;
	}

	public void setLogs(ArrayList<OrderLogSo> logs) {
		this.logs = logs;
	}

	public ArrayList<OrderRemarkVo> getRemarks() {
		return remarks;
	}

	public void setRemarks(ArrayList<OrderRemarkVo> remarks) {
		this.remarks = remarks;
	}

	public ProcessSo getProcess() {
		return process;
	}

	public void setProcess(ProcessSo process) {
		this.process = process;
	}

	public OneProcessSo getNextProcess() {
		return nextProcess;
	}

	public void setNextProcess(OneProcessSo nextProcess) {
		this.nextProcess = nextProcess;
	}

	public AccessoryVo[] getOrderAttachments() {
		return orderAttachments;
	}

	public void setOrderAttachments(AccessoryVo[] orderAttachments) {
		this.orderAttachments = orderAttachments;
	}
}
