/*
 * Holds the refund contact, their mobile and phone, and the account the refund is paid into. Every
 * field starts null until a setter fills it.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 退货信息：退款人及其联系方式和收款账户
 */
public class SalesReturnVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/** 退款人 */
	private String contact;

	/** 手机 */
	private String mobile;

	/** 电话 */
	private String phone;

	/** 开户名称 */
	private String bankName;

	/** 开户银行 */
	private String bank;

	/** 开户账号 */
	private String bankAccount;

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * bankName and bank are two distinct fields, so keep the field comments above in mind when
	 * filling them.
	 */
	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
}
