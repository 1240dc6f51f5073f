/*
 * Integer codes 1 to 4 for the enterprise bank, personal bank, card-free and mobile quick payment
 * account kinds.
 */
package com.elnora.ydh.agents.type;

public class AccountTypeType {
	/** 企业银行支付 */
	public final static int FIRM_BANK_PAY = 1;
	/** 个人银行支付 */
	public final static int PERSONAGE_BANK_PAY = 2;
	/** 无卡支付 */
	public final static int NO_CARD_PAY = 3;
	/** 手机快捷支付 */
	public final static int CELLPHONE_UNION_PAY = 4;
}
