/*
 * Holds only the ticketNo payment parameter; any other parameters in the JSON are discarded
 * because unknown keys are ignored.
 */
package com.elnora.sdk.o.so.payment;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//在线支付单的支付参数，ticketNo为银联的交易流水号
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentMethodSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    private String ticketNo;

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }
}
