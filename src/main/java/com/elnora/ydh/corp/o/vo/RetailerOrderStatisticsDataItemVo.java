/*
 * Formats one retailer's order statistics. The money label goes through AppHelper with a Context,
 * and the count label adds "笔" to the order count.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerOrderStatisticsDataItemVo extends StatisticsDataVo {

    private static final long serialVersionUID = 1L;

    public CharSequence getPriceDesc(Context context) {
        return AppHelper.getPriceDesc(context, getMoney());
    }

    public CharSequence getCountDesc() {
        return getOrderCount() + "笔";
    }
}
