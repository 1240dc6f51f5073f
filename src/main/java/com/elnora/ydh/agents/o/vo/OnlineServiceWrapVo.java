/*
 * Adds to the online-service data response a check on whether it carries any OnlineServiceVo
 * entries.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.OnlineServiceDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineServiceWrapVo extends OnlineServiceDataSo {

	private static final long serialVersionUID = 1l;

	public boolean hasContacts() {
		OnlineServiceVo[] data = getData();
		// False for both a null array and a zero-length array.
		return !(data == null || data.length == 0);
	}
}
