package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.po.BasePo;

/**
 * 客户账号状态筛选的一项。value is the status sent to the server (-1 未开通, 0 已开通, 1 禁用);
 * null means 全部. id only tells the rows apart.
 */
public class CustomerstatustypeItemVo extends BasePo {
	private static final long serialVersionUID = 1L;

	private Long id;

	private String name;

	private Integer value;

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

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

}
