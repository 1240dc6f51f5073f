/*
 * Plain serializable holder for detail-style commodity rows; the list is kept by reference and
 * stays null until set.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.List;

public class CommodityListDetailVersionVo extends BaseVo{

	private static final long serialVersionUID = 1L;
	
	List<CommodityListDetailVersionItemVo> itemList;

	public List<CommodityListDetailVersionItemVo> getItemList() {
		return itemList;
	}

	public void setItemList(List<CommodityListDetailVersionItemVo> itemList) {
		this.itemList = itemList;
	}
	
}
