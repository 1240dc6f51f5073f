/*
 * Adds detail-screen accessors to a payment record: audit state, the bank fields of its payment
 * method, the first attachment's name, and pay-method checks delegated to PayMethodType. The bank
 * getters return null when no payment method is present. The merchant getters go through
 * getPaymentMethodNotNull instead.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ObjectUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.PaymentAttachmentSo;
import com.elnora.ydh.agents.type.PayMethodType;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentDetailVo extends PaymentrecordsListitemVo {
    private static final long serialVersionUID = 1L;

    public boolean isToBeConfirmed() {
        // An audit status of 0 counts as awaiting confirmation. The parent class shows only 1 as
        // confirmed.
        return getAuditStatus()==0;
    }

    public String getBankAccountName() {
        return existPaymentMethod() ? getPaymentMethod().getBankAccountName() : null;
    }

    public String getBankAccount() {
        return existPaymentMethod() ? getPaymentMethod().getBankAccount() : null;
    }

    private boolean existPaymentMethod() {
        PaymentMethodVo paymentMethod = getPaymentMethod();
        return paymentMethod!=null;
    }

    public String getBankName() {
        return existPaymentMethod() ? getPaymentMethod().getBankName() : null;
    }

    /**
     * Only the first attachment's name is used. An empty or null list, or any exception, gives an
     * empty string.
     */
    public String getPaymentAttachmentName() {
        
        String fileName;
        try {
            ArrayList<PaymentAttachmentSo> items = getPaymentAttachments();
            if (CollectionUtils.isEmpty(items)) {
                fileName = "";
            }
            else {
                PaymentAttachmentSo paymentAttachmentSo = items.get(0);
                fileName = paymentAttachmentSo.getFileName();
            }
        } catch (Exception e) {
            e.printStackTrace();
            fileName = "";
        }
        return fileName;
    }

    /**
     * Uses the same emptiness test as getPaymentAttachmentName, but with no exception handling.
     */
    public boolean hasAttachment() {
        ArrayList<PaymentAttachmentSo> items = getPaymentAttachments();
        return !CollectionUtils.isEmpty(items);
    }

    public CharSequence getPayMethodDesc() {
        return PayMethodType.getDescByType(getPayMethod());
    }

    public boolean isOfflinePay() {
        return PayMethodType.isOfflinePay(getPayMethod());
    }

    public boolean isOnlinePay() {
        return PayMethodType.isOnlinePay(getPayMethod());
    }

    public String getMerchantAccount() {
        return getPaymentMethodNotNull().getMerchantAccount();
    }

    public CharSequence getMerchantAccountLabel() {
        return getPaymentMethodNotNull().getMerchantAccountLabel();
    }

    /**
     * Passes the current payment method and the PaymentMethodVo class to ObjectUtils.getNotNull.
     * The merchant getters rely on this rather than the null check used by the bank getters.
     */
    protected PaymentMethodVo getPaymentMethodNotNull() {
        return ObjectUtils.getNotNull(getPaymentMethod(), PaymentMethodVo.class);
    }
    
    
}
