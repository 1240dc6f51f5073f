package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

/**
 * 置顶事件
 * 
 */
public class UpdataAgentFeedBackInterEvent extends BaseEventWithData<FaqQuestionVo> {

}
