/*
 * Wraps each order log record in a new log list item through setOrderLogSo; no fields are copied
 * one by one.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.ydh.agents.o.so.order.OrderLogSo;
import com.elnora.ydh.agents.o.vo.LogListItemVo;

public class OrderLogSoToLogListItemVo extends BaseListConverter<OrderLogSo, LogListItemVo> {

	@Override
	public LogListItemVo convert(OrderLogSo s) {
		LogListItemVo logListItemVo = new LogListItemVo();
		logListItemVo.setOrderLogSo(s);
		return logListItemVo;
	}

}
