package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.agents.o.vo.OrderVo;

/**
 * 订单更新
 */
public class CorpOrderUpdate extends BaseEventWithData<OrderVo> {
}
