/*
 * One courier tracking entry whose time is formatted for display by
 * AppHelper.getDateFormatString8.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.corp.o.so.KuaidiItemSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KuaidiItemVo extends KuaidiItemSo {

	private static final long serialVersionUID = 1L;

	public CharSequence getTimeDesc() {
		return AppHelper.getDateFormatString8(getTime());
	}

}
