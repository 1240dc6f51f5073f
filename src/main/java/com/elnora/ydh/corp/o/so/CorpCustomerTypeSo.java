package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * 客户类型（价格等级）。Ids of real types are greater than 0; the picker uses -1 for "全部".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpCustomerTypeSo extends BaseSo
{

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
