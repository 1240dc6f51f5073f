/*
 * Formats a promotion's end time with the shared year-month-day date format from Constants and
 * inserts it into the tpl_end_time string template. Nothing here guards against a null promotion,
 * so the exception goes to the caller.
 */
package com.elnora.ydh.agents.helper;

import android.content.Context;

import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

import java.util.Date;

public class PromotionSoHelper {

	public static CharSequence getEndTimeDesc(Context context, PromotionSo promotionStrategy) {
		Date endTime = promotionStrategy.getEndTime();
		String endTimeDesc = Constants.getDATEFORMAT_YYYY_MM_DD().format(endTime);
		return context.getString(R.string.tpl_end_time, endTimeDesc);
	}
}
