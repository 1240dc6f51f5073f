/*
 * Form holding one payment record for an order: date, account selection, amount, remark and an
 * optional file. It also carries the already paid and unpaid totals shown beside it. The static
 * text helpers turn those amounts into display strings through AppHelper and NumberUtils.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.helper.AppHelper;

import java.io.File;
import java.util.Date;

public class AddPaymentrecordsVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String orderNum;// 订单编号
	private Date payDate;// 支付时间
	/**
	 * Holds the full account list together with its selection, not a single account.
	 */
	private AccountInfoVo accountInfoVo;// 对账参数
	/**
	 * Boxed, so an amount not yet entered stays null, unlike the two totals below, which default
	 * to 0.
	 */
	private Double payMoney;// 打款金额
	private String remark;// 备注
	private File accessory;// 附件
	private double paidMoney;// 已支付(元)
	private double unPaidMoney;// 未支付(元)

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * Formatting, including the case of a null date, is left to AppHelper.getDateFormatString.
	 */
	public String getPayDateDesc() {
		return AppHelper.getDateFormatString(payDate);
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public AccountInfoVo getAccountInfoVo() {
		return accountInfoVo;
	}

	public void setAccountInfoVo(AccountInfoVo accountInfoVo) {
		this.accountInfoVo = accountInfoVo;
	}

	public Double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(Double payMoney) {
		this.payMoney = payMoney;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public File getAccessory() {
		return accessory;
	}

	public void setAccessory(File accessory) {
		this.accessory = accessory;
	}

	/**
	 * Shows the file's absolute path, or null when no file is attached.
	 */
	public CharSequence getAccessoryDesc() {
		return accessory == null ? null : accessory.getAbsolutePath();
	}

	public void setPaidMoney(double paidMoney) {
		this.paidMoney = paidMoney;
	}

	public double getPaidMoney() {
		return paidMoney;
	}

	public void setUnPaidMoney(double unPaidMoney) {
		this.unPaidMoney = unPaidMoney;
	}

	public double getUnPaidMoney() {
		return unPaidMoney;
	}

	public static CharSequence getPaidMoneyText(AddPaymentrecordsVo model) {
		// Prefixes a yuan sign to AppHelper's price string for the paid total; the unpaid text
		// below does the same with its own total.
		return "￥" + AppHelper.getPriceString(model.getPaidMoney());
	}

	public static CharSequence getUnPaidMoneyText(AddPaymentrecordsVo model) {
		return "￥" + AppHelper.getPriceString(model.getUnPaidMoney());
	}

	/**
	 * Uses NumberUtils.toIntString with no currency sign, unlike the paid and unpaid texts.
	 */
	public static CharSequence getPayMoneyText(AddPaymentrecordsVo model) {
		return NumberUtils.toIntString(model.getPayMoney());
	}
}
