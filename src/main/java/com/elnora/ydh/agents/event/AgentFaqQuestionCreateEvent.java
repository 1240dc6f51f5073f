package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

/**
 * 添加后咨询产生的事件
 * 
 */
public class AgentFaqQuestionCreateEvent extends BaseEventWithData<FaqQuestionVo> {

}
