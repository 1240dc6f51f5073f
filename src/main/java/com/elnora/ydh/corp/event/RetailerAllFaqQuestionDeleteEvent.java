package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

/**
 * 删除全部问答消息
 */
public class RetailerAllFaqQuestionDeleteEvent extends BaseEventWithData<RetailerFaqQuestionVo> {
}
