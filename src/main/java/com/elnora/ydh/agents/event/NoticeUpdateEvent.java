/*
 * Event type whose data is a NoticeItem; it declares no members.
 */
package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.NoticeItem;

public class NoticeUpdateEvent extends BaseEventWithData<NoticeItem> {

}
