/*
 * Formats one month of order statistics for display. getName() carries the month as text, which
 * AppHelper.getDate turns into a Date. The month label and the date range are both built from that
 * Date, and the money and count labels come from the inherited fields.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.DateUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthStatisticsDataItemVo extends StatisticsDataVo {

    private static final long serialVersionUID = 1L;

    public CharSequence getMonthDesc() {
        return AppHelper.getDateFormatString4(getDate());
    }

    /**
     * getName() must parse to a date, because the callers dereference the result with no null
     * check.
     */
    private Date getDate() {
        return AppHelper.getDate(getName());
    }

    /**
     * 按月统计时间描述。本月的日期从月初到昨天。
     * 
     * @see DateUtils#getYesterday()
     * @see DateUtils#isSameMonth(long, long)
     */
    public CharSequence getMonthDateDesc() {
        Date date = getDate();
        Date yesterday = DateUtils.getYesterday();
        // Example: on the first day of a month, yesterday falls in the previous month. The current
        // month's item then shows its full range, and the previous month's item ends at yesterday,
        // which is its own last day.
        boolean isSameMonth = DateUtils.isSameMonth(date.getTime(), yesterday.getTime());
        String monthDateDesc;
        if (isSameMonth) {
            monthDateDesc = AppHelper.getDateFormatString2(DateUtils.getFirstDayOfDate(date)) + "-"
                    + AppHelper.getDateFormatString2((yesterday));
        }
        else {
            monthDateDesc = AppHelper.getDateFormatString2(DateUtils.getFirstDayOfDate(date)) + "-"
                    + AppHelper.getDateFormatString2(DateUtils.getLastDayOfDate(date));
        }
        return monthDateDesc;
    }

    public CharSequence getPriceDesc(Context context) {
        return AppHelper.getPriceDesc(context, getMoney());
    }

    public CharSequence getCountDesc() {
        // An order count of 3 gives "3笔".
        return getOrderCount() + "笔";
    }
}
