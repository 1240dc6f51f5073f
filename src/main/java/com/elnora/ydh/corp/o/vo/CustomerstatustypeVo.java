/*
 * Holds a list of customer status type items; the list is stored and returned as given.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.po.BasePo;

import java.util.ArrayList;

public class CustomerstatustypeVo extends BasePo {
	private static final long serialVersionUID = 1L;
	private ArrayList<CustomerstatustypeItemVo> itemList;

	public void setItemList(ArrayList<CustomerstatustypeItemVo> itemList) {
		this.itemList = itemList;
	}

	public ArrayList<CustomerstatustypeItemVo> getItemList() {
		return itemList;
	}

}
