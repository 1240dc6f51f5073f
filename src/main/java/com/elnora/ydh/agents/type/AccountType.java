/*
 * Account type codes, 1 for enterprise and 2 for agent. Each predicate compares a boxed type with
 * one of these codes through NumberUtils.isAssignNum.
 */
package com.elnora.ydh.agents.type;

import com.quavanor.mobile.util.NumberUtils;

public class AccountType {

	/** 代理商 */
	public final static int AGENT = 2;
	/** 企业 */
	public final static int CORP = 1;

	public static boolean isCorp(Integer accountType) {
		return NumberUtils.isAssignNum(accountType, CORP);
	}

	public static boolean isAgent(Integer accountType) {
		return NumberUtils.isAssignNum(accountType, AGENT);
	}
}
