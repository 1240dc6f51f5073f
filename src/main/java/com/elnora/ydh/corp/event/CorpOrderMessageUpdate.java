package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.agents.o.so.message.MessageVo;

/**
 * 企业端订单中留言事件
 */
public class CorpOrderMessageUpdate extends BaseEventWithData<MessageVo> {
}
