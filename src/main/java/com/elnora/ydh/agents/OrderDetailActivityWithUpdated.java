/*
 * Forwards each order-related update to the hosted detail fragment after the base class has
 * handled it. These updates cover logistics bills, order changes, added payments and deleted
 * payment records.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

public class OrderDetailActivityWithUpdated extends OrderDetailActivityWithCore {
    @Override
    protected void onReceiveLogisticsbillUpdated(LogisticsBillGroupItemVo logisticsbillVo) {
	// Base handling runs first and the fragment second, for this callback and the three below.
	super.onReceiveLogisticsbillUpdated(logisticsbillVo);
	// Depends on fragment being set in initViews, so this must not be reached before the views are
	// initialised.
	fragment.onReceiveLogisticsbillUpdated(logisticsbillVo);
    }

    @Override
    protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
	super.onReceiveOrderUpdated(orderDetailVo);
	fragment.onReceiveOrderUpdated(orderDetailVo);
    }

    @Override
    protected void onReceivePaymentdetailvoAdd(PaymentDetailVo paymentdetailvoVoAdd) {
	super.onReceivePaymentdetailvoAdd(paymentdetailvoVoAdd);
	fragment.onReceivePaymentdetailvoAdd(paymentdetailvoVoAdd);
    }

    @Override
    protected void onReceivePaymentrecordsDeleted(Long id) {
	super.onReceivePaymentrecordsDeleted(id);
	fragment.onReceivePaymentrecordsDeleted(id);
    }
}
