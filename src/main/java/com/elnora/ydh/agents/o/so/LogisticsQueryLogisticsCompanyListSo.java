/*
 * One logistics company entry from a list response, with a row id, a company code and a display
 * name.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//物流公司
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsQueryLogisticsCompanyListSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	// the list's row id (BeanUtils.getId), by which the picked row is found
	private Long id;
	/**
	 * Code and name are separate strings; both stay null when the response omits them.
	 */
	private String code;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
