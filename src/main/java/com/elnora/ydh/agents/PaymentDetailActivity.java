/*
 * Shows the details of one payment. initExtras copies the launching extra stored under
 * PAYMENT_DETAIL_VO into the activity cache, and getPaymentDetailVo reads and casts it back, so it
 * depends on initExtras having run.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

/**
 * 付款详情
 */
public class PaymentDetailActivity extends BaseNotMainActivity {

    public static final String PAYMENT_DETAIL_VO = "PaymentDetailVo";

    @Override
    public int getLayoutId() {
        return R.layout.payment_detail_activity;
    }

    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(PAYMENT_DETAIL_VO);
    }

    public PaymentDetailVo getPaymentDetailVo() {
        return (PaymentDetailVo) getCache(PAYMENT_DETAIL_VO);
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "付款详情";
    }


}
