package com.elnora.ydh.agents.event;

import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

/**
 * 代理通知反馈处理事件
 * 
 */
public class Crop2AgentFaqQuestionReplyEvent extends BaseEventWithData<RetailerFaqQuestionVo> {

}
