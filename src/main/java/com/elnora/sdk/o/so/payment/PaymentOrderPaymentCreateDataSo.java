package com.elnora.sdk.o.so.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

//在线支付返回信息内容
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentOrderPaymentCreateDataSo extends BaseWithDataSo<PaymentOrderSo> {

}
