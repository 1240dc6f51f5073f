/*
 * Payment list response whose data is an OrderPaymentListSo holding PaymentDetailVo entries;
 * unknown JSON fields are skipped.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

/**
 * @describe: 支付列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderPaymentListDataSo extends BaseWithDataSo<OrderPaymentListSo> {
    private static final long serialVersionUID = 1L;
}
