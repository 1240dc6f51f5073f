package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.product.Product;

import java.util.ArrayList;

/**
 * 商品列表（如最近订购的商品）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodListDataVo extends GoodListDataSo {

	private static final long serialVersionUID = 1L;

	/**
	 * The products of data; a new empty list when data or its items are missing.
	 */
	@JsonIgnore
	public ArrayList<Product> getItemList() {
		ArrayList<Product> items = getData() == null ? null : getData().getItems();
		return items == null ? new ArrayList<Product>() : items;
	}
}
