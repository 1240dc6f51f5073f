/*
 * Adds access to the order's detail lines as ICommodityListItem values, reusing the order data
 * held by the parent class.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.core.product.ICommodityListItem;
import com.elnora.ydh.agents.o.so.order.Order;

import java.util.ArrayList;

public class CommodityListDetailVersionVoWithICommodityList extends CommodityListDetailVersionVoWithCore{
	
	private static final long serialVersionUID = 1L;
	
	public ArrayList<ICommodityListItem> getCommodityList() {
		ArrayList<ICommodityListItem> commodityListItemVos;
		try {
			// Unlike getItemList, this skips the converter and returns the list from getDetails
			// directly; any failure gives an empty list.
			commodityListItemVos = (ArrayList) ((Order) orderDataSo.getData()).getDetails();
		} catch (Exception e) {
			e.printStackTrace();
			commodityListItemVos = new ArrayList<ICommodityListItem>();
		}
		return commodityListItemVos;
	}

}
