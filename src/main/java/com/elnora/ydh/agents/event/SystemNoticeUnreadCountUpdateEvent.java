/*
 * Event type whose data is a boxed Long; it declares no members.
 */
package com.elnora.ydh.agents.event;

public class SystemNoticeUnreadCountUpdateEvent extends BaseEventWithData<Long> {
}
