/*
 * Holds one retailer question as read from JSON: its text, time, author and asking retailer names,
 * nested replies and follow-ups, a satisfaction count and a read flag. Replies and follow-ups are
 * arrays of the Vo type, so each one can again hold its own answers and children, forming a tree
 * of any depth. The getters return the stored arrays themselves, not copies.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

import java.util.Date;

/**
 * 零售商的一个反馈问题，带回复（answers）和追问（children）。Fields missing from the JSON stay
 * null, except satisfyCount, which stays 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerFaqQuestionSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed id, so it is null when absent, not 0.
	 */
	private Long id;
	private String content;
	private Date createTime;
	/**
	 * 发表人（回复人）名称
	 */
	private String creatorName;
	/**
	 * 提问的零售商名称
	 */
	private String customerName;
	/**
	 * answers and children are null, not empty, when the JSON leaves them out.
	 */
	private RetailerFaqQuestionVo[] answers;
	private RetailerFaqQuestionVo[] children;
	/**
	 * Primitive, so a missing count reads as 0, while isRead below is boxed and keeps null apart
	 * from 0.
	 */
	private int satisfyCount;
	/**
	 * 1 已读 0 未读; null when the JSON leaves it out.
	 */
	private Integer isRead;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public RetailerFaqQuestionVo[] getAnswers() {
		return answers;
	}

	public void setAnswers(RetailerFaqQuestionVo[] answers) {
		this.answers = answers;
	}

	public RetailerFaqQuestionVo[] getChildren() {
		return children;
	}

	public void setChildren(RetailerFaqQuestionVo[] children) {
		this.children = children;
	}

	public int getSatisfyCount() {
		return satisfyCount;
	}

	public void setSatisfyCount(int satisfyCount) {
		this.satisfyCount = satisfyCount;
	}

	public Integer getIsRead() {
		return isRead;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

}
