package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.OrderAttachmentVo;

/**
 * 添加、修改和删除附件事件
 * 
 */
public class OrderAttachmentUpdateEvent extends BaseEventWithData<OrderAttachmentVo> {

}
