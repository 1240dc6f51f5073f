/*
 * Adds display text to one area statistics row: money formatted by AppHelper with a Context, and
 * the order count followed by 笔, such as 5笔.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaStatisticsDataItemVo extends StatisticsDataVo {

	private static final long serialVersionUID = 1L;

	public CharSequence getPriceDesc(Context ctx) {
		return AppHelper.getPriceDesc(ctx, getMoney());
	}

	public CharSequence getCountDesc() {
		return getOrderCount() + "笔";
	}
}
