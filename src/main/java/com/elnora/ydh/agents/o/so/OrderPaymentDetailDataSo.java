/*
 * Response holder whose data is one PaymentDetailVo, the same type that OrderPaymentListSo holds
 * in its list.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderPaymentDetailDataSo extends BaseWithDataSo<PaymentDetailVo> {

    private static final long serialVersionUID = 1L;
}
