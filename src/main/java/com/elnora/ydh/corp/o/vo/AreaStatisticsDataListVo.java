/*
 * Statistics summary that also carries its per-area rows; the row list is stored and returned as
 * given, so it stays null if never set.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaStatisticsDataListVo extends StatisticsDataVo {
	private static final long serialVersionUID = 1L;
	private ArrayList<AreaStatisticsDataItemVo> itemList;


	public ArrayList<AreaStatisticsDataItemVo> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<AreaStatisticsDataItemVo> itemList) {
		this.itemList = itemList;
	}
}
