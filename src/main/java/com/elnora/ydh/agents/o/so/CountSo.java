/*
 * Plain bean of counters parsed from a server response, for example notice, collection, message,
 * lastOrder, productPromotion and feedback totals. All counters are primitive ints, so any count
 * missing from the JSON stays 0 rather than null. entity is the only text field.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CountSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	/**
	 * notice and feedback are protected rather than private, so subclasses can read and set them
	 * directly.
	 */
	protected int notice;

	private String entity;
	private int collection;
	private int message;
	private int lastOrder;
	private int productPromotion;
	protected int feedback;

	/**
	 * count is a separate total and is not computed from the other counters anywhere here.
	 */
	private int count;

	/**
	 * Jackson names these properties after their getters, getBack_feedback and getFront_feedback.
	 * The JSON keys must therefore be back_feedback and front_feedback, underscores included.
	 */
	private int back_feedback;
	private int front_feedback;

	public int getNotice() {
		return this.notice;
	}

	public void setNotice(int notice) {
		this.notice = notice;
	}

	public int getProductPromotion() {
		return this.productPromotion;
	}

	public void setProductPromotion(int productPromotion) {
		this.productPromotion = productPromotion;
	}

	public int getFeedback() {
		return this.feedback;
	}

	public void setFeedback(int feedback) {
		this.feedback = feedback;
	}

	public int getCollection() {
		return this.collection;
	}

	public void setCollection(int collection) {
		this.collection = collection;
	}

	public int getLastOrder() {
		return this.lastOrder;
	}

	public void setLastOrder(int lastOrder) {
		this.lastOrder = lastOrder;
	}

	public int getMessage() {
		return this.message;
	}

	public void setMessage(int message) {
		this.message = message;
	}

	public String getEntity() {
		return this.entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getBack_feedback() {
		return back_feedback;
	}

	public void setBack_feedback(int back_feedback) {
		this.back_feedback = back_feedback;
	}

	public int getFront_feedback() {
		return front_feedback;
	}

	public void setFront_feedback(int front_feedback) {
		this.front_feedback = front_feedback;
	}
}
