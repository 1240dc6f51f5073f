/*
 * Holds a list of IrImageItemVo on a BasePo; the list is stored and returned as given and may be
 * null.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.po.BasePo;

import java.util.ArrayList;

public class IrImageVo extends BasePo{
	private static final long serialVersionUID = 1L;
	
	private ArrayList<IrImageItemVo> itemList;

	public ArrayList<IrImageItemVo> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<IrImageItemVo> itemList) {
		this.itemList = itemList;
	}

}
