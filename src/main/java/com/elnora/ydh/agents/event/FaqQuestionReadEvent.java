package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

/**
 * 标记已读事件
 * 
 */
public class FaqQuestionReadEvent extends BaseEventWithData<FaqQuestionVo> {

}
