/*
 * Formats a payment record for a list row. The audit status text comes from string resources, the
 * pay and create times go through AppHelper date formatting, and the pay amount becomes a price
 * string.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.adapter.IAdapterData;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.PaymentrecordsSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentrecordsListitemVo extends PaymentrecordsSo implements IAdapterData {
    private static final long serialVersionUID = 1L;

    public CharSequence getAuditStatusDesc(Context context) {
        // Only status 1 reads as confirmed; 0 and any other value get the to-be-confirmed text.
        // The context must be non-null.
        return getAuditStatus() == 1 ? context.getString(R.string.text_confirmed)
                : context.getString(R.string.text_tobeconfirmed);
    }

    public CharSequence getPayTimeDesc() {
        return AppHelper.getDateFormatString(getPayTime());
    }

    public CharSequence getCreateTimeDesc() {
        return AppHelper.getDateFormatString(getCreateTime());
    }

    public CharSequence getPayMoneyString() {
        return AppHelper.getPriceString(getPayMoney());
    }
}
