package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.AgentShareLinkVo;

/**
 * 更新代理分销设置(在代理列表中将列表修改掉)
 * 
 */
public class ShareSettingUpdateEvent extends BaseEventWithData<AgentShareLinkVo> {

}
