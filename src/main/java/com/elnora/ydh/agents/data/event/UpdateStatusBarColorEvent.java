package com.elnora.ydh.agents.data.event;

import com.elnora.ydh.agents.event.BaseEvent;

/**
 * 修改状态栏颜色
 */
public class UpdateStatusBarColorEvent extends BaseEvent {
}
