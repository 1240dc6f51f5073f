package com.elnora.ydh.agents.o.vo;

/**
 * One row of AgentFeedBackVo's item list.
 */
public class AgentFeedBackItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

}
