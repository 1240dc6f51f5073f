/*
 * Turns the order's detail lines into an editable commodity list. Each OrderDetail is wrapped in a
 * CommodityListItemVoFromOrderDetail in list order, and the wrappers are returned in a new
 * CommodityListVo.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.o.so.order.OrderDetail;

import java.util.ArrayList;

public class OrderDetailVoWithCopyOrder extends OrderDetailVoWithCore {
	private static final long serialVersionUID = 1L;

	public CommodityListVo getCommodityListVo() {
		CommodityListVo commodityListVo = new CommodityListVo();
		ArrayList<ICommodityListItemEditable> listCommodityListItemVo = new ArrayList<ICommodityListItemEditable>();
		// A null or empty detail list still yields a CommodityListVo, holding an empty item list
		// rather than none.
		ArrayList<OrderDetail> details = getDetails();
		if (!CollectionUtils.isEmpty(details)) {
			for (OrderDetail orderDetail : details) {
				CommodityListItemVoFromOrderDetail commodityListItemVo = new CommodityListItemVoFromOrderDetail();
				commodityListItemVo.setOrderDetail(orderDetail);
				listCommodityListItemVo.add(commodityListItemVo);
			}
		}
		commodityListVo.setListCommodityListItemVo(listCommodityListItemVo);

		return commodityListVo;
	}
}
