/*
 * One product category node. A category tree is built by matching parentTypeId to another node's
 * id, and typeLevel gives the node's depth.
 */
package com.elnora.ydh.agents.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//商品分类
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductTypeSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private Long parentTypeId;
	//层级
	private Integer typeLevel;
	//1为末级分类
	private Integer leafTypeFlag;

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

	public Long getParentTypeId() {
		return parentTypeId;
	}

	public void setParentTypeId(Long parentTypeId) {
		this.parentTypeId = parentTypeId;
	}

	public Integer getTypeLevel() {
		return typeLevel;
	}

	public void setTypeLevel(Integer typeLevel) {
		this.typeLevel = typeLevel;
	}

	public Integer getLeafTypeFlag() {
		return leafTypeFlag;
	}

	public void setLeafTypeFlag(Integer leafTypeFlag) {
		this.leafTypeFlag = leafTypeFlag;
	}
}
