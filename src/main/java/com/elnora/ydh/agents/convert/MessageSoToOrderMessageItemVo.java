/*
 * Turns each message into an order message list item by passing it to the item's constructor.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.ydh.agents.o.so.message.MessageVo;
import com.elnora.ydh.agents.o.vo.OrderMessageItemVo;

public class MessageSoToOrderMessageItemVo  extends BaseListConverter< MessageVo, OrderMessageItemVo>{

	@Override
	public OrderMessageItemVo convert(MessageVo s) {
		return new OrderMessageItemVo(s);
	}

}
