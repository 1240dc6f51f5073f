/*
 * Pairs an order detail with a raw list of attachment items for display.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

public class OrderAttachmentVo extends BaseVo {

	private static final long serialVersionUID = 1l;

	private OrderDetailVo orderDetailVo;

	private ArrayList itemList;

	public String getOrderNum() {
		// Requires setOrderDetailVo first; with a null detail this throws NullPointerException.
		return orderDetailVo.getOrderNum();
	}

	public ArrayList getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList itemList) {
		this.itemList = itemList;
	}

	public void setOrderDetailVo(OrderDetailVo orderDetailVo) {
		this.orderDetailVo = orderDetailVo;
	}

	public OrderDetailVo getOrderDetailVo() {
		return orderDetailVo;
	}

}
