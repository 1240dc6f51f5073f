/*
 * Holds the rows of an area sales board, typed as CorpAreaSellBoardItemVo.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.po.BasePo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpAreaSellBoardVo extends BasePo {
	private static final long serialVersionUID = 1L;
	private ArrayList<CorpAreaSellBoardItemVo> itemList;
	public void setItemList(ArrayList<CorpAreaSellBoardItemVo> itemList) {
		this.itemList = itemList;
	}
	
	public ArrayList<CorpAreaSellBoardItemVo> getItemList() {
		// Each call replaces the field with a new list of 20 blank rows, whatever setItemList
		// stored before.
		itemList = new ArrayList<CorpAreaSellBoardItemVo>();
		for(int i=0;i<20;i++){
			itemList.add(new CorpAreaSellBoardItemVo());
		}
		return itemList;
	}
}
