package com.elnora.ydh.agents.data.event;

import com.elnora.ydh.agents.event.BaseEvent;

/**
 * 关闭页面
 */
public class FinishActivityEvent extends BaseEvent {
}
