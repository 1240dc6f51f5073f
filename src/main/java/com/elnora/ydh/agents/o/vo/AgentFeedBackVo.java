/*
 * Feedback record whose item entries serve as its BaseVoWithList items, plus a text content and
 * four status flags. The content and flags have getters but are never assigned in this class, so
 * through this class they read as null and false.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

public class AgentFeedBackVo extends BaseVoWithList<AgentFeedBackItemVo> {

	ArrayList<AgentFeedBackItemVo> agentFeedBackItemVoList;
	private CharSequence content;
	private boolean fixed;
	private boolean newReply;
	private boolean repling;
	private boolean haveReply;

	@Override
	protected ArrayList<AgentFeedBackItemVo> buildItemList() {
		// Returned as is, so getItemList caches it once it is non-null.
		return agentFeedBackItemVoList;
	}

	public ArrayList<AgentFeedBackItemVo> getAgentFeedBackItemVoList() {
		return agentFeedBackItemVoList;
	}

	public void setAgentFeedBackItemVoList(ArrayList<AgentFeedBackItemVo> agentFeedBackItemVoList) {
		this.agentFeedBackItemVoList = agentFeedBackItemVoList;
	}

	public CharSequence getContent() {
		return content;
	}

	public boolean isFixed() {
		return fixed;
	}

	public boolean isNewReply() {
		return newReply;
	}

	public boolean isRepling() {
		return repling;
	}

	public boolean isHaveReply() {
		return haveReply;
	}
}
