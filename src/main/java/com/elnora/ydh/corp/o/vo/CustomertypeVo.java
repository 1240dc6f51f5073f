/*
 * Holds a list of corporate customer types; the list is stored and returned as given.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.po.BasePo;

import java.util.ArrayList;

public class CustomertypeVo extends BasePo {
	private static final long serialVersionUID = 1L;
	private ArrayList<CorpCustomerTypeVo> itemList;

	public void setItemList(ArrayList<CorpCustomerTypeVo> itemList) {
		this.itemList = itemList;
	}
	public ArrayList<CorpCustomerTypeVo> getItemList() {
		return itemList;
	}

}
