/*
 * Statistics summary that also carries its per-goods rows; the row list is stored and returned as
 * given, so it stays null if never set.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsSellStatisticsDataListVo extends StatisticsDataVo {
	private static final long serialVersionUID = 1L;
	private ArrayList<GoodsSellStatisticsDataItemVo> itemList;


	public ArrayList<GoodsSellStatisticsDataItemVo> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<GoodsSellStatisticsDataItemVo> itemList) {
		this.itemList = itemList;
	}
}
