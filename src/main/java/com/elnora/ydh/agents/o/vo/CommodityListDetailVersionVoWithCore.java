/*
 * Commodity list built from an order rather than a cart. setOrderDataSo stores the order response,
 * and getItemList converts that order's detail lines into editable list items on every call, with
 * no caching.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.convert.OrderDetailSoToCommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderDetail;

import java.util.ArrayList;
import java.util.List;

public class CommodityListDetailVersionVoWithCore extends CommodityListVo{
	
	private static final long serialVersionUID = 1L;
	
	@Override
	public ArrayList<ICommodityListItemEditable> getItemList() {
		// Any failure, such as no order being set or data that is not an Order, is logged and
		// yields an empty list instead of an exception.
		ArrayList list;
		try {
			List<OrderDetail> details = ((Order) orderDataSo.getData()).getDetails();
			list = new OrderDetailSoToCommodityListDetailVersionItemVo().convertToList(details);
		} catch (Exception e) {
			e.printStackTrace();
			list = new ArrayList<ICommodityListItemEditable>();
		}
		return list;
	}

	protected OrderDataSo orderDataSo;
	
	public void setOrderDataSo(OrderDataSo orderDataSo) {
		this.orderDataSo = orderDataSo;
	}
	
}
