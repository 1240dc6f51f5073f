/*
 * List payload of PaymentDetailVo built on BaseWithListSo; OrderPaymentListDataSo carries it as
 * its data.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderPaymentListSo extends BaseWithListSo<PaymentDetailVo> {
    private static final long serialVersionUID = 1L;
}
