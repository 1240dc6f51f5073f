package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.CountDataVo;

/**
 * 首页各种Tab数值更新事件
 * 
 */
public class CountDataUpdateEvent extends BaseEventWithData<CountDataVo> {

}
