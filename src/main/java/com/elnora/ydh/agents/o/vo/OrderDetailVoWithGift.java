/*
 * Reads promotion gifts from the order's detail-line gifts via getDetailGifts, not the promotion
 * gift list that OrderDetailVoWithCore uses. Returns a new empty list if the read throws.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.IGift;
import com.elnora.ydh.agents.o.so.order.OrderDetail;

import java.util.ArrayList;

public class OrderDetailVoWithGift extends OrderDetailVoWithLogisticsBill {
	private static final long serialVersionUID = 1L;

	@Override
	public ArrayList<? extends IGift> getPromotionGifts() {
		ArrayList<OrderDetail> list;
		try {
			list = getOrderNotNull().getDetailGifts();
		} catch (Exception e) {
			e.printStackTrace();
			list = new ArrayList<OrderDetail>();
		}
		return list;
	}
}
