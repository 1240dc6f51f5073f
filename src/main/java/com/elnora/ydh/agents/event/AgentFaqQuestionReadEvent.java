package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

/**
 * 已读事件
 * 
 */
public class AgentFaqQuestionReadEvent extends BaseEventWithData<FaqQuestionVo> {

}
