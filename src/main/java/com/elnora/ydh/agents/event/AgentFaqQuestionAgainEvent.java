package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

/**
 * 申述事件
 * 
 */
public class AgentFaqQuestionAgainEvent extends BaseEventWithData<FaqQuestionVo> {

}
