/*
 * End of this order-detail chain. It adds only a payment-records holder, which callers set and
 * read back; nothing else in the class uses it.
 */
package com.elnora.ydh.agents.o.vo;

public class OrderDetailVoWithPayment extends OrderDetailVoWithStatus {
	private static final long serialVersionUID = 1L;

	private PaymentrecordsVo paymentrecordsVo;

	public void setPaymentrecordsVo(PaymentrecordsVo paymentrecordsVo) {
		this.paymentrecordsVo = paymentrecordsVo;
	}

	public PaymentrecordsVo getPaymentrecordsVo() {
		return paymentrecordsVo;
	}

}
