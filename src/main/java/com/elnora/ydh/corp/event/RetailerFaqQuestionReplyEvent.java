package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

/**
 * 回复问答消息
 */
public class RetailerFaqQuestionReplyEvent extends BaseEventWithData<RetailerFaqQuestionVo> {
}
