/*
 * Adds display logic to a payment summary. Money amounts become price strings, and a status code
 * is derived from the paid and unpaid amounts and then mapped to a label. getObligationDesc also
 * needs an Android Context, which is transient and ignored by Jackson, so setContext must be
 * called after the object is built or restored.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.PaidMoneySo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaidMoneyVo extends PaidMoneySo {
    private static final long serialVersionUID = 1L;

    @JsonIgnore
    private transient Context context;
    
    /**
     * The codes are single bits: 1, 2, 4 and 8.
     */
    public static class PaidMoneyStatusType {
        public final static int NOT_PAID          = 0x01;
        public final static int PAID              = NOT_PAID << 1;
        public final static int PART_PAID         = PAID << 1;
        public final static int PAID_NOT_AUDIT    = PART_PAID << 1;
    }

    @JsonIgnore
    public CharSequence getOrderMoneyString(){
        return AppHelper.getPriceString(getOrderMoney());
    }
    @JsonIgnore
    public CharSequence getPaidMoneyString(){
        return AppHelper.getPriceString(getPaidMoney());
    }
    @JsonIgnore
    public CharSequence getUnPaidMoneyString(){
        return AppHelper.getPriceString(getUnPaidMoney());
    }
    @JsonIgnore
    public CharSequence getPaidStatusDesc(){

        CharSequence charSequence;
        switch (getStatusType()) {
            case PaidMoneyStatusType.NOT_PAID:
                charSequence = "未付款";
                break;
            case PaidMoneyStatusType.PAID:
                charSequence = "已付款";
                break;
            case PaidMoneyStatusType.PART_PAID:
                charSequence = "部分付款";
                break;
            case PaidMoneyStatusType.PAID_NOT_AUDIT:
                charSequence = "付款待审核";
                break;
            // Unknown codes fall back to the not-paid text.
            default:
                charSequence = "未付款";
                break;
        }
        return charSequence;
    }
    
    /**
     * Paid money is tested first. Paid 0 and unpaid 0 gives NOT_PAID. Paid 50 and unpaid 0 gives
     * PAID. Paid 50 and unpaid 50 gives PART_PAID. PAID_NOT_AUDIT is never returned here.
     */
    public int getStatusType(){
    
        final double paidMoney = getPaidMoney();
        final double unPaidMoney = getUnPaidMoney();
        
        if (paidMoney<=0) {
            return PaidMoneyStatusType.NOT_PAID;
        }
        if (unPaidMoney<=0) {
            return PaidMoneyStatusType.PAID;
        }
        return PaidMoneyStatusType.PART_PAID;
    }

    @JsonIgnore
    public boolean isPaid() {
        return getStatusType()==PaidMoneyStatusType.PAID;
    }
    
    @JsonIgnore
    public CharSequence getObligationDesc() {
        // Throws a NullPointerException if setContext has not supplied a context.
        return context.getString(R.string.tpl_obligationdesc,getUnPaidMoneyString());
    }
    
    @JsonIgnore
    public void setContext(Context context) {
        this.context = context;
    }
    @JsonIgnore
    public Context getContext() {
        return context;
    }
}
