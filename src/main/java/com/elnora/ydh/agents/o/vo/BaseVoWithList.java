/*
 * Base for value objects whose item list is built on first request by the subclass through
 * buildItemList.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

public abstract class BaseVoWithList<I> extends BaseVo {

	private static final long serialVersionUID = 1L;

	private ArrayList<I> itemList;


	public ArrayList<I> getItemList() {
		// A null result is not cached, so buildItemList runs again on the next call; once
		// non-null, that list is reused.
		if (null == itemList) {
			itemList = buildItemList();
		}
		return itemList;
	}
	
	protected abstract ArrayList<I> buildItemList();
}
