/*
 * One customer-service contact entry holding a display name and a mobile number, both plain
 * strings that stay null when the response omits them.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//在线客服
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineServiceSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	private String name;
	private String mobile;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
