/*
 * Adds display text to one goods sales statistics row: money formatted by AppHelper, and the item
 * count followed by the unit name.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsSellStatisticsDataItemVo extends StatisticsDataVo {

	private static final long serialVersionUID = 1L;

	@JsonIgnore
	public CharSequence getPriceDesc(Context ctx) {
		return AppHelper.getPriceDesc(ctx, getMoney());
	}

	@JsonIgnore
	public CharSequence getCountDesc() {
		return getItemCount() + getUnitName();
	}

}
