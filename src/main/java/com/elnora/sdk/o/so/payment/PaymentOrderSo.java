package com.elnora.sdk.o.so.payment;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//在线支付单
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentOrderSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    private String paymentNo;
    private Integer paymentMethod;

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public Integer getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Integer paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
