/*
 * Holds a logistics bill as bound from JSON: bill and order numbers, carrier name and code,
 * waybill number, deliver and out-of-storage times, a status, a remark and a list of
 * LogisticsBillChildItemVo detail lines. Nearly every member is a plain get/set pair over a
 * private field with no validation, so any value may be null after binding. getSendDate is an
 * alias that returns deliverTime. Unknown JSON properties are ignored.
 */
package com.elnora.ydh.agents.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseDataObject;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVo;

import java.util.ArrayList;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown=true)
public class LogisticsBillSo extends BaseDataObject  {
	 
	private static final long serialVersionUID = 1L;

	/**
	 * Fields are boxed or reference types, so a property absent from the JSON stays null.
	 */
	private String billNum;
	//出库明细
	private ArrayList<LogisticsBillChildItemVo> logisticsBillDetails;
	//主键
	private Long id;
	//快递公司
	private String sendCompany;
	//发货时间
	private Date deliverTime;
	//运单号
	private String sendNumber;
	//物流公司编号
	private String sendCompanyCode;
	//出库日期
	private Date outStorageTime;
	//订单号
	private String orderNum;
	private String remark;
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSendCompanyCode() {
		return sendCompanyCode;
	}

	public void setSendCompanyCode(String sendCompanyCode) {
		this.sendCompanyCode = sendCompanyCode;
	}

	public Date getOutStorageTime() {
		return outStorageTime;
	}

	public void setOutStorageTime(Date outStorageTime) {
		this.outStorageTime = outStorageTime;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getBillNum() {
		return billNum;
	}

	public void setBillNum(String billNum) {
		this.billNum = billNum;
	}

	/**
	 * Returns the stored list itself, so a caller that changes it changes this bill's details.
	 */
	public ArrayList<LogisticsBillChildItemVo> getLogisticsBillDetails() {
		return logisticsBillDetails;
	}

	public void setLogisticsBillDetails(
			ArrayList<LogisticsBillChildItemVo> logisticsBillDetails) {
		this.logisticsBillDetails = logisticsBillDetails;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSendCompany() {
		return sendCompany;
	}

	public void setSendCompany(String sendCompany) {
		this.sendCompany = sendCompany;
	}

	public Date getDeliverTime() {
		return deliverTime;
	}

	public void setDeliverTime(Date deliverTime) {
		this.deliverTime = deliverTime;
	}
 
	/**
	 * Returns the same Date as getDeliverTime; under Jackson's default getter detection it is also
	 * written out as a sendDate property.
	 */
	public Date getSendDate(){
		return deliverTime ;
	} 
	public String getSendNumber() {
		return sendNumber;
	}

	public void setSendNumber(String sendNumber) {
		this.sendNumber = sendNumber;
	}

	public Long getId() {
		return id;
	}

	//物流状态
	private Integer status;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
