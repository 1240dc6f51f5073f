/*
 * Wraps each order remark in a new remark list item through setOrderRemarkVo; the item is given
 * nothing else.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.ydh.agents.o.so.order.OrderRemarkVo;
import com.elnora.ydh.agents.o.vo.RemarkListItemVo;

public class OrderRemarkSoToRemarkListItemVo  extends BaseListConverter<OrderRemarkVo, RemarkListItemVo> {

	@Override
	public RemarkListItemVo convert(OrderRemarkVo s) {
		RemarkListItemVo remarkListItemVo = new RemarkListItemVo();
		remarkListItemVo.setOrderRemarkVo(s);
		return remarkListItemVo;
	}

}
