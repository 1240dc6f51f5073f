package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * 用户的一项权限。The user's rights map is keyed by id.toString(), e.g. 18 = 查看报表.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RightSo extends BaseSo
{

	private static final long serialVersionUID = 1L;

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
