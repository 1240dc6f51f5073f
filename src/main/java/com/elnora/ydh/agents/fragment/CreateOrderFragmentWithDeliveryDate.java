/*
 * Adds a delivery date row to the create-order screen. Tapping the row opens a date dialog preset
 * to the model's date, or to today when none is set. The chosen date is stored in the model and
 * the row is redrawn. On every toUpdateView the row is hidden for sales returns and shown for
 * order goods; for other orders its visibility is left as it is.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.widget.ChooseDateDialog;

import java.util.Date;

public class CreateOrderFragmentWithDeliveryDate extends CreateOrderFragmentWithMethod {

    private View rlDeliveryDate;
    private TextView tvDeliveryDate;
    /**
     * Stays true until the user picks a date; while it is true and the date is optional, the row
     * shows empty text even if the model already holds a date.
     */
    private boolean isNeedDeliverDate = true;

    @Override
    public void initViews() {
        super.initViews();
        initViewDeliveryDate();
    }

    private void initViewDeliveryDate() {
        rlDeliveryDate = findViewByIdExist(R.id.rlDeliveryDate);
        rlDeliveryDate.setOnClickListener(new BaseFragment.IrOnClickListener() {
            @Override
            protected String getEventId() {
                return "onClickDeliveryDate";
            }

            @Override
            protected void onClickSafe(View v) {
                onClickDeliveryDate();
            }
        });
        tvDeliveryDate = (TextView) findViewByIdExist(R.id.tvDeliveryDate);
    }

    protected void onClickDeliveryDate() {

        getBaseActivity().showChooseDateDialog(getDeliveryDate() == null ? DateUtils.getToday() : getDeliveryDate(), new ChooseDateDialog.OnSelectedDateListener() {
            @Override
            public void onSelected(Date date) {

                Date now = new Date();
                // A day earlier than today is replaced by the current time after a toast, so
                // picking a past day stores now instead.
                if (DateUtils.isBeforeInThisDay(date, now)) {
                    toShowToast("交货日期不能在今天之前");
                    date = now;
                }

                getModel().setDeliveryDate(date);
                isNeedDeliverDate = false;
                toUpdateViewDeliveryDate();
            }
        });
    }

    @Override
    protected void toUpdateView() {
        super.toUpdateView();
        toUpdateViewDeliveryDate();
    }

    private void toUpdateViewDeliveryDate() {
        if (isSalesReturn()) {//退货订单不能设置交货日期
            rlDeliveryDate.setVisibility(View.GONE);
        } else {
            if (isOrderGoods()) {//订货单可以设置交货日期
                rlDeliveryDate.setVisibility(View.VISIBLE);
                // When the date is required, the model's description is shown right away, even
                // before the user has picked a date.
                if (getAppManager().getSystemConfig().isNecessaryDeliveryDate()) {//必填交货日期
                    ViewUtils.setText(tvDeliveryDate, getDeliveryDateDesc());
                } else {
                    if (isNeedDeliverDate) {
                        tvDeliveryDate.setText("");
                    } else {
                        ViewUtils.setText(tvDeliveryDate, getDeliveryDateDesc());
                    }
                }
            }
        }
    }

    @Override
    protected Date getDeliveryDate() {
        return getModel().getDeliveryDate();
    }

    private CharSequence getDeliveryDateDesc() {
        return getModel().getDeliveryDateDesc();
    }
}
