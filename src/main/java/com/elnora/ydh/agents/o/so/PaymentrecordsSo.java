/*
 * One payment record from the server: amount, times, method, audit state, remark, the account paid
 * into and any voucher attachments. The nested PaymentMethodVo and the list of PaymentAttachmentSo
 * entries are bound by Jackson from the same response object.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.agents.o.vo.PaymentMethodVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Date;

//付款记录
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentrecordsSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed id, so it reads null until the record has one.
	 */
	private Long id;
	//付款单号
	private String paymentNo;
	private double payMoney;
	/**
	 * Both times are java.util.Date values, which Jackson reads from epoch milliseconds or its
	 * default date text form.
	 */
	private Date payTime;
	private Date createTime;
	//付款方式，见PayMethodType
	private Integer payMethod;
	//0待确认，1已确认，-1作废
	private int auditStatus;
	private String remark;
	//付款账户
	private PaymentMethodVo paymentMethod;
	private ArrayList<PaymentAttachmentSo> paymentAttachments;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPaymentNo() {
		return paymentNo;
	}

	public void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public Date getPayTime() {
		return payTime;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(Integer payMethod) {
		this.payMethod = payMethod;
	}

	/**
	 * Primitive int, so a missing key reads as 0, which the field's legend counts as pending
	 * rather than absent.
	 */
	public int getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public PaymentMethodVo getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(PaymentMethodVo paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	/**
	 * Null when the response has no attachments key; an empty JSON array gives an empty list
	 * instead.
	 */
	public ArrayList<PaymentAttachmentSo> getPaymentAttachments() {
		return paymentAttachments;
	}

	public void setPaymentAttachments(ArrayList<PaymentAttachmentSo> paymentAttachments) {
		this.paymentAttachments = paymentAttachments;
	}
}
