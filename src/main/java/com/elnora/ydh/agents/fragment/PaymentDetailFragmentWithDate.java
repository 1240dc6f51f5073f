/*
 * Adds a payment date row to the content container, and on each update fills it with the payment's
 * time description on the UI thread.
 */
package com.elnora.ydh.agents.fragment;

import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

public class PaymentDetailFragmentWithDate extends PaymentDetailFragmentWithStatus {
    private TextView tvPayTimeDesc;

    @Override
    public void initViews() {
        super.initViews();
        addItemView(inflate(R.layout.ic_paymentdate_layout));
        // The row just added must contain a view with id tvPayDateDesc.
        tvPayTimeDesc = (TextView) findViewByIdExist(R.id.tvPayDateDesc);
    }

    @Override
    public void toUpdateView(Object data) {
        super.toUpdateView(data);
        toUpdateViewDate();
    }

    private void toUpdateViewDate() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                PaymentDetailVo paymentDetailVo = getPaymentDetailVo();
                ViewUtils.setText(tvPayTimeDesc, paymentDetailVo.getPayTimeDesc());
            }
        });

    }
}
