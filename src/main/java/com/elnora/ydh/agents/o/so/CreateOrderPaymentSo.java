/*
 * Response wrapper for creating an order payment, whose data is a PaymentDetailVo. Unknown JSON
 * properties are ignored.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderPaymentSo extends BaseWithDataSo<PaymentDetailVo> {

	private static final long serialVersionUID = 1L;
}
