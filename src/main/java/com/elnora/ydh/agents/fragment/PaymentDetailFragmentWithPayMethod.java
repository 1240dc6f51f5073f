/*
 * Adds a pay-method row and sets its text from the payment on each update. It reads the payment
 * through getPaymentDetailVoNotNull, which wraps the record with ObjectUtils.getNotNull.
 * Subclasses use the same path to check whether the payment is offline or online.
 */
package com.elnora.ydh.agents.fragment;

import android.widget.TextView;

import com.quavanor.mobile.util.ObjectUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

public class PaymentDetailFragmentWithPayMethod extends PaymentDetailFragmentWithDate {
    private TextView tvPayMethod;

    @Override
    public void initViews() {
        super.initViews();
        addItemView(inflate(R.layout.ic_pay_method_layout));
        tvPayMethod = (TextView) findViewByIdExist(R.id.tvPayMethod);
    }

    @Override
    public void toUpdateView(Object data) {
        super.toUpdateView(data);
        toUpdateViewPayMethod();
    }

    private void toUpdateViewPayMethod() {
        // Unlike the date and attachment updates, this text is set directly, without
        // runOnUiThreadSafety.
        ViewUtils.setText(tvPayMethod, getPayMethodDesc());
    }

    protected PaymentDetailVo getPaymentDetailVoNotNull() {
        PaymentDetailVo paymentDetailVo = getPaymentDetailVo();
        // The pay-method text and both pay-type checks read the record through this method, not
        // through getPaymentDetailVo.
        return ObjectUtils.getNotNull(paymentDetailVo, PaymentDetailVo.class);
    }

    private CharSequence getPayMethodDesc() {
        return getPaymentDetailVoNotNull().getPayMethodDesc();
    }

    protected boolean isOfflinePay() {
        return getPaymentDetailVoNotNull().isOfflinePay();
    }
    protected boolean isOnlinePay() {
        return getPaymentDetailVoNotNull().isOnlinePay();
    }
}
