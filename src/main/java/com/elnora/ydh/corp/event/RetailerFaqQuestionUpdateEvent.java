package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

/**
 * 更新问答消息
 */
public class RetailerFaqQuestionUpdateEvent extends BaseEventWithData<RetailerFaqQuestionVo> {
}
