/*
 * Base of the payment detail chain. It supplies the layout, a content container to which
 * subclasses add rows with a small top gap, and the payment record taken from the host
 * PaymentDetailActivity. toUpdateView does nothing here; each subclass calls super and then adds
 * its own update.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.elnora.ydh.agents.PaymentDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

public class PaymentDetailFragmentWithCore extends BaseSinglePageFragment  {
    private LinearLayout llContentContainer;

    private int irGapSmall;

    @Override
    public int getLayoutId() {
        return R.layout.payment_detail_fragment;
    }

    @Override
    public void initViews() {
        super.initViews();


        // The gap is read here, so addItemView needs initViews to have run first or it uses a gap
        // of 0 and a null container.
        irGapSmall = getResources().getDimensionPixelSize(R.dimen.ir_gap_small);

        llContentContainer = (LinearLayout) findViewByIdExist(R.id.llContentContainer);
    }

    protected void addItemView(View view) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row takes the full width and its
        // natural height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);

        layoutParams.setMargins(0, irGapSmall, 0, 0);

        llContentContainer.addView(view, layoutParams);
    }

    @Override
    public void toUpdateView(Object data) {

    }

    @Override
    public Object doInBackgroundLoadData() {
        return getPaymentDetailVo();
    }

    public PaymentDetailActivity getPaymentDetailActivity() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        return (PaymentDetailActivity) getActivity();
    }

    protected PaymentDetailVo getPaymentDetailVo() {
        return getPaymentDetailActivity().getPaymentDetailVo();
    }
}
