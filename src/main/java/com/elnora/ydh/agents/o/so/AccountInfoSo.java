/*
 * Holds one payee account as read from JSON, with the bank-account fields and the online merchant
 * account side by side in a single shape; keys the class does not declare are skipped by the
 * ignoreUnknown setting instead of failing the read.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//收款账户（银行账户/在线支付账户）
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountInfoSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so an account sent without an id reads as null, not 0.
	 */
	private Long id;
	//户名
	private String bankAccountName;
	//开户银行
	private String bankName;
	//账号
	private String bankAccount;
	//1为默认账户
	private int defaultFlag;
	//在线支付商户账号
	private String merchantAccount;
	//支付渠道：1快钱，2支付宝，3银联
	private Integer payChannel;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBankAccountName() {
		return bankAccountName;
	}

	public void setBankAccountName(String bankAccountName) {
		this.bankAccountName = bankAccountName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	/**
	 * Primitive int, so a response without the key yields 0, which is not the default account;
	 * only 1 marks the default.
	 */
	public int getDefaultFlag() {
		return defaultFlag;
	}

	public void setDefaultFlag(int defaultFlag) {
		this.defaultFlag = defaultFlag;
	}

	public String getMerchantAccount() {
		return merchantAccount;
	}

	public void setMerchantAccount(String merchantAccount) {
		this.merchantAccount = merchantAccount;
	}

	/**
	 * Boxed, so null means the key was absent, apart from any channel code.
	 */
	public Integer getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(Integer payChannel) {
		this.payChannel = payChannel;
	}
}
