/*
 * Bean describing one FAQ question as parsed from the server: its content, creation time, id and
 * creator name. It also holds its answers and child entries as FaqQuestionVo arrays, a
 * satisfaction count and three coded flags. Fields have only getters and setters with no logic,
 * and unknown JSON properties are ignored.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	private String content;
	private Date createTime;
	private Long id;
	/**
	 * isClose, isRead and sendTo are boxed Integer, so a missing value stays null and can be told
	 * apart from an explicit 0.
	 */
	private Integer isClose;
	/**
	 * Both arrays hold FaqQuestionVo, not FaqQuestionSo. Either array is null when its key is
	 * absent from the JSON.
	 */
	private FaqQuestionVo[] answers;
	private FaqQuestionVo[] children;

	/**
	 * Unlike the flags, satisfyCount is a primitive int and reads 0 when the JSON omits it.
	 */
	private int satisfyCount;
	private Integer isRead;
	private String creatorName;
	private Integer sendTo;

	public Integer getSendTo() {
		return sendTo;
	}

	public void setSendTo(Integer sendTo) {
		this.sendTo = sendTo;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public Integer getIsRead() {
		return isRead;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

	public int getSatisfyCount() {
		return satisfyCount;
	}

	public void setSatisfyCount(int satisfyCount) {
		this.satisfyCount = satisfyCount;
	}

	public FaqQuestionVo[] getChildren() {
		return children;
	}

	public void setChildren(FaqQuestionVo[] children) {
		this.children = children;
	}

	public FaqQuestionVo[] getAnswers() {
		return answers;
	}

	public void setAnswers(FaqQuestionVo[] answers) {
		this.answers = answers;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getIsClose() {
		return isClose;
	}

	public void setIsClose(Integer isClose) {
		this.isClose = isClose;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
