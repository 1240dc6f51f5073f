/*
 * Lists payment records in a fragment declared in the layout. The records value object from the
 * launching extras is cached under PAYMENTRECORDS_VO. Broadcasts about an added payment or a
 * deleted record go first to the base handler and then to the fragment, so the fragment must be
 * found in initViews before any broadcast arrives.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.fragment.PaymentrecordsFragment;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;

/**
 * 付款记录列表
 */
public class PaymentrecordsActivity extends BaseNotMainActivity {

    public static final String PAYMENTRECORDS_VO = "PaymentrecordsVo";
    private PaymentrecordsFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.paymentrecords_activity;
    }

    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(PAYMENTRECORDS_VO);
    }

    public PaymentrecordsVo getPaymentrecordsVo() {
        return (PaymentrecordsVo) getCache(PAYMENTRECORDS_VO);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The cast fails if the layout puts another fragment type at R.id.fragment.
        fragment = (PaymentrecordsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "付款记录";
    }

    @Override
    protected void onReceivePaymentdetailvoAdd(PaymentDetailVo paymentDetailVo) {
        super.onReceivePaymentdetailvoAdd(paymentDetailVo);
        fragment.onReceivePaymentdetailvoAdd(paymentDetailVo);
    }

    @Override
    protected void onReceivePaymentrecordsDeleted(Long id) {
        super.onReceivePaymentrecordsDeleted(id);
        fragment.onReceivePaymentrecordsDeleted(id);
    }
}
