/*
 * Holds the rows of a goods sales board, typed as CorpGoodsSellBoardItemVo.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.po.BasePo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpGoodsSellBoardVo extends BasePo {
	private static final long serialVersionUID = 1L;
	private ArrayList<CorpGoodsSellBoardItemVo> itemList;
	public void setItemList(ArrayList<CorpGoodsSellBoardItemVo> itemList) {
		this.itemList = itemList;
	}
	
	public ArrayList<CorpGoodsSellBoardItemVo> getItemList() {
		// Each call replaces the field with a new list of 20 blank rows, whatever setItemList
		// stored before.
		itemList = new ArrayList<CorpGoodsSellBoardItemVo>();
		for(int i=0;i<20;i++){
			itemList.add(new CorpGoodsSellBoardItemVo());
		}
		return itemList;
	}

}
