/*
 * Adds a transient, JSON-ignored Android Context to the order detail and uses it to format
 * localized text from string templates. setContext must be called before getCreateTimeDesc1 or
 * getOrderNumDesc1, because both read the field.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.AndroidUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnora.ydh.agents.R;

public class OrderDetailVo1 extends OrderDetailVoWithBase {
	private static final long serialVersionUID = 1l;

	/**
	 * Transient, so serializing this Serializable object skips the Context.
	 */
	@JsonIgnore
	protected transient Context context;

	@JsonIgnore
	public Context getContext() {
		return context;
	}

	@JsonIgnore
	public void setContext(Context context) {
		this.context = context;
	}

	@JsonIgnore
	public double getSubtractMoney() {
		return getOrderNotNull().getSubtractMoney();
	}

	@JsonIgnore
	public CharSequence getSubtractMoneyDesc(Context context) {
		return getOrderNotNull().getSubtractMoneyDesc(context);
	}

	@JsonIgnore
	public CharSequence getCreateTimeDesc1() {
		String text = getOrderNotNull().getCreateTimeDesc().toString();
		return AndroidUtils.getString(context, R.string.tpl_createtimedesc1, text);
	}

	@JsonIgnore
	public CharSequence getOrderNumDesc1() {
		return AndroidUtils.getString(context, R.string.tpl_ordernumdesc1, getOrderNum());
	}

	@JsonIgnore
	public CharSequence getDeliverStatusName() {
        return getOrderNotNull().getDeliverStatusName();
    }
}
