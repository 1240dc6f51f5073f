/*
 * Holds one tracking entry's text and time from JSON; unknown properties are ignored, and either
 * field is null when the JSON leaves it out.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

import java.util.Date;

/**
 * 一条快递跟踪记录：描述和时间。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KuaidiItemSo extends BaseSo
{

	private static final long serialVersionUID = 1L;

	private String context;
	private Date time;

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

}
