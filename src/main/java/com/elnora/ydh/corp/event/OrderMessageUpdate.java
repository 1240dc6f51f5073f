package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.agents.o.so.message.MessageVo;

import java.util.ArrayList;

/**
 * 订单中留言事件
 */
public class OrderMessageUpdate extends BaseEventWithData<ArrayList<MessageVo>> {
}
