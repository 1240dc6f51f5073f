package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.so.message.MessageVo;

/**
 * 
 * 如果是从网络获取的离线消息，就发送这个事件，然后EventBus的getStickyEvent()方法获取第一个消息，然后执行
 * 
 */
public class MessageGotFirstItemEvent extends BaseEventWithData<MessageVo> {

}
