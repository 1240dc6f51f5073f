/*
 * Holds one business type's name for JSON binding; other JSON properties are ignored, and a
 * missing name stays null.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * 业务类型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessTypeSo extends BaseSo
{

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
