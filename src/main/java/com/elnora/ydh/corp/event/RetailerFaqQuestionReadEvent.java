package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

/**
 * 已读问答消息
 */
public class RetailerFaqQuestionReadEvent extends BaseEventWithData<RetailerFaqQuestionVo> {
}
