/*
 * Combines a message list with an order count for a main page header. The unread badge reads the
 * count from orderCountVo, and the message preview reads the first entry of getData. Failures in
 * either lookup are printed and turned into 0 or null, and the text getters read through
 * getMessageVoNotNull.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.ObjectUtils;
import com.elnora.ydh.agents.o.so.message.MessageVo;
import com.elnora.ydh.agents.o.vo.MessageListLimitVo;
import com.elnora.ydh.agents.o.vo.OrderCountVo;

public class CorpMainOrderMessageVo extends MessageListLimitVo {

	private static final long serialVersionUID = 1L;

	private OrderCountVo orderCountVo;

	public void setOrderCountVo(OrderCountVo orderCountVo) {
		this.orderCountVo = orderCountVo;
	}

	public OrderCountVo getOrderCountVo() {
		return orderCountVo;
	}

	public long getUnreadMessageCount() {
		// Returns 0 if orderCountVo is null or getCount throws; the exception is printed.
		try {
			return orderCountVo.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public MessageVo getMessageVo() {
		try {
			// A null or empty data list throws here; the exception is caught and null is returned.
			return getData().get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public MessageVo getMessageVoNotNull() {
		return ObjectUtils.getNotNull(getMessageVo(), MessageVo.class);
	}

	public boolean getNumVisibility() {
		// The badge is shown only for a positive count: 3 shows "3", and 0 hides it.
		return getUnreadMessageCount() > 0;
	}

	public CharSequence getUnreadMessageCountString() {
		return String.valueOf(getUnreadMessageCount());
	}

	public CharSequence getMessageTitle() {
		// The title, time and message text all go through the not-null wrapper, so a missing
		// message does not stop these calls.
		return getMessageVoNotNull().getContextTitle();
	}

	public CharSequence getMessageTimeDesc() {
		return getMessageVoNotNull().getTimeDesc();
	}

	public CharSequence getMessageMessage(Context ctx) {
		return getMessageVoNotNull().getMessage(ctx);
	}

	public boolean hasMessage() {
		// Calls getMessageVo again, so a missing message prints its exception on each check.
		return getMessageVo() != null;
	}

	public boolean getMessageVisibility() {
		return hasMessage();
	}
}
