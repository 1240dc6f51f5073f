/*
 * Turns the parent's today, yesterday and this-month home page items into display text. Each
 * period has a not-null accessor that passes its raw item through ObjectUtils.getNotNull with
 * CorpHomePageItemVo.class. The price text reads money from that item through
 * AppHelper.getPriceDesc, and the count text reads getTotalCount through AppHelper.getCountDesc.
 * The this-month item comes from getR_monthData.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.ObjectUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.corp.o.so.CorpHomePageSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpHomePageVo extends CorpHomePageSo {

	private static final long serialVersionUID = 1L;

	public CharSequence getTotayPriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getTotayPrice());
	}

	public CharSequence getYesterdayPriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getYesterdayPrice());
	}

	public CharSequence getThisMonthPriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getThisMonthPrice());
	}

	/**
	 * Private money readers that feed the three price text methods above, each through its
	 * period's not-null accessor.
	 */
	private double getThisMonthPrice() {
		return getThisMonthNotNull().getMoney();
	}

	private double getYesterdayPrice() {
		return getYesterdayNotNull().getMoney();
	}

	private double getTotayPrice() {
		return getTotayNotNull().getMoney();
	}

	/**
	 * The three not-null accessors are shared by the price and the count text, so both read the
	 * same item for a period.
	 */
	public CorpHomePageItemVo getTotayNotNull() {
		return ObjectUtils.getNotNull(getTotay(), CorpHomePageItemVo.class);
	}

	public CorpHomePageItemVo getYesterdayNotNull() {
		return ObjectUtils.getNotNull(getYesterday(), CorpHomePageItemVo.class);
	}

	public CorpHomePageItemVo getThisMonthNotNull() {
		return ObjectUtils.getNotNull(getR_monthData(), CorpHomePageItemVo.class);
	}

	/**
	 * Count text uses getTotalCount, the order count as a double.
	 */
	public CharSequence getTodayCountDesc(Context context) {
		return AppHelper.getCountDesc(getTotayNotNull().getTotalCount());
	}

	public CharSequence getYesterdayCountDesc(Context context) {
		return AppHelper.getCountDesc(getYesterdayNotNull().getTotalCount());
	}

	public CharSequence getThisMonthCountDesc(Context context) {
		return AppHelper.getCountDesc(getThisMonthNotNull().getTotalCount());
	}

}
