/*
 * Event type whose data is a SystemNoticeItemVo; it declares no members.
 */
package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;

public class SystemNoticeUpdateEvent extends BaseEventWithData<SystemNoticeItemVo> {

}
