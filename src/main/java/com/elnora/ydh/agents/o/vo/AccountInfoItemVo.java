/*
 * Account entry that is default only when its flag is exactly 1; 0 or any other value reads as not
 * default.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.AccountInfoSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountInfoItemVo extends AccountInfoSo {

	private static final long serialVersionUID = 1L;

	public boolean isDefault() {
		return getDefaultFlag() == 1;
	}

}
