package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.corp.o.so.RetailerFaqQuestionListSo;

import java.util.ArrayList;

/**
 * 零售商反馈列表：{"items":[...]}，列表页按 getItemList 取数据。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerFaqQuestionListVo extends RetailerFaqQuestionListSo {

	private static final long serialVersionUID = 1L;

	/**
	 * The received items themselves, not a copy; null when the JSON has no items.
	 */
	@JsonIgnore
	public ArrayList<RetailerFaqQuestionVo> getItemList() {
		return getItems();
	}
}
