/*
 * getItemList returns null until setItemList runs, then the very list that was set, not a copy.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.po.BasePo;

import java.util.ArrayList;

/**
 * 客户列表一页的数据，缓存到页面并由列表页按 getItemList 取出。
 */
public class CorpRetailerVo extends BasePo {
	private static final long serialVersionUID = 1L;
	private ArrayList<CorpCustomerVo> itemList;

	public void setItemList(ArrayList<CorpCustomerVo> itemList) {
		this.itemList = itemList;
	}

	public ArrayList<CorpCustomerVo> getItemList() {
		return itemList;
	}

}
