/*
 * Adds order-level queries to OrderStatusDetailVo, mostly by delegating to getOrderNotNull.
 * Payment-record queries first check that the payment records view exists, and return null or
 * false when it does not. getObligationDesc also hands this object's Context to the payment
 * records before asking for the description.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.Date;

public class OrderDetailVo extends OrderStatusDetailVo {

    private static final long serialVersionUID = 1L;

	public boolean hasSubtractMoney() {
		return getOrderNotNull().hasSubtractMoney();
	}

    public CharSequence getPaidStatusDesc() {
        CharSequence result = null;

        // Unlike getObligationDesc, the Context is not passed to the payment records here.
        if (isPaymentrecordsExist()) {
            result = getPaymentrecordsVo().getPaidStatusDesc();
        }

        return result;
    }

    public CharSequence getObligationDesc(){
        CharSequence result = null;

        if (isPaymentrecordsReady()) {
            result = getPaymentrecordsVo().getObligationDesc();
        }

        return result;
    }

    public boolean isPaid(){
        boolean result = false;

        if (isPaymentrecordsExist()) {
            result = getPaymentrecordsVo().isPaid();
        }

        return result;
    }

    private boolean isPaymentrecordsExist(){
        return getPaymentrecordsVo() != null;
    }

    /**
     * Side effect: each call sets the current Context on the payment records before returning
     * true.
     */
    private boolean isPaymentrecordsReady(){
	    boolean result = isPaymentrecordsExist();

	    if (result) {
	        getPaymentrecordsVo().setContext(getContext());
        }

        return result;
    }

    public CharSequence getOutStorageStatusNameAndDeliverStatusName() {
        return getOrderNotNull().getOutStorageStatusNameAndDeliverStatusName();
    }

    public boolean isInvoiceNeed(){
        return getOrderNotNull().isInvoiceNeed();
    }

    public boolean isInvoiceAddedTax() {
        return getOrderNotNull().isInvoiceAddedTax();
    }

    public int getStatus(){
        return getOrderNotNull().getStatus();
    }

    /**
     * Writes through to the underlying order.
     */
    public void setDeliveryDate(Date date){
        getOrderNotNull().setDeliveryDate(date);
    }

	public double getTaxation() {
		return getOrderNotNull().getTaxation();
	}
}
