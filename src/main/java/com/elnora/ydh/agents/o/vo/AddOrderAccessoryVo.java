/*
 * Form for adding attachments to an order. It pairs the order's existing attachments, which also
 * supply the order number, with the new attachments to upload. validate checks both before use.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.StringUtils;

import java.util.ArrayList;

public class AddOrderAccessoryVo extends BaseVo {

	OrderAccessoryVo orderAccessoryVo;// 要上传的附件

	private OrderAttachmentVo orderAttachmentVo;// 订单的附件

	/**
	 * This reads through orderAttachmentVo, as getOrderNum does, so setOrderAttachmentVo must be
	 * called before either of them or before validate.
	 */
	public ArrayList<AccessoryVo> getOldAccessorys() {
		return orderAttachmentVo.getItemList();
	}

	public String getOrderNum() {
		return orderAttachmentVo.getOrderNum();
	}

	public OrderAccessoryVo getOrderAccessoryVo() {
		return orderAccessoryVo;
	}

	public void setOrderAccessoryVo(OrderAccessoryVo orderAccessoryVo) {
		this.orderAccessoryVo = orderAccessoryVo;
	}

	/**
	 * Checks run in order and stop at the first failure: a blank order number, then no upload
	 * object, then an empty upload list. The last two share the same message.
	 */
	public void validate() {
		String orderNum = getOrderNum();
		if (!StringUtils.hasText(orderNum)) {
			throw new RuntimeException("订单号不能空");
		}

		if (orderAccessoryVo == null) {
			throw new RuntimeException("附件不能空");
		}

		ArrayList<OrderAccessoryItemVo> list = orderAccessoryVo.getItemList();
		if (CollectionUtils.isEmpty(list)) {
			throw new RuntimeException("附件不能空");
		}
	}

	public void setOrderAttachmentVo(OrderAttachmentVo orderAttachmentVo) {
		this.orderAttachmentVo = orderAttachmentVo;
	}

	public OrderAttachmentVo getOrderAttachmentVo() {
		return orderAttachmentVo;
	}

}
