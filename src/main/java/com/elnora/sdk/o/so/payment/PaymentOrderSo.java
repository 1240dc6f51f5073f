/*
 * Payment order reply: paymentNo plus a nested paymentMethod that Jackson builds as a
 * PaymentMethodSo from the inner JSON object.
 */
package com.elnora.sdk.o.so.payment;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//在线支付单
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentOrderSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    private String paymentNo;
    private PaymentMethodSo paymentMethod;

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    /**
     * Null when the reply has no paymentMethod, so check it before calling getTicketNo.
     */
    public PaymentMethodSo getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethodSo paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
