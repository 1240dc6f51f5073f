/*
 * Classifies the account from getAcountType: the value 1 makes isAccountCorp true, and 2 makes
 * isAccountAgent true. Null or any other value gives false for both.
 */
package com.elnora.ydh.agents.o.vo;

public class UserVoWithAccountType extends UserVoWithCompany {
	private static final long serialVersionUID = 1L;
	
	public boolean isAccountCorp() {
		Integer value = getAcountType();
		return value != null ? 1 == value : false;
	}
	
	public boolean isAccountAgent() {
		Integer value = getAcountType();
		return value != null && 2 == value;
	}
}
