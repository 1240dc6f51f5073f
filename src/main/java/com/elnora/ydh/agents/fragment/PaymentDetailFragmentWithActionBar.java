/*
 * Adds an action bar under the payment detail content with a button that deletes the payment
 * record. The button is shown only while the payment is to be confirmed. The click stores the
 * record id on a DeletePaymentrecordsTask and runs it as a network task. On success the task
 * broadcasts the deleted id locally and then calls finish().
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.ArrayList;

public class PaymentDetailFragmentWithActionBar extends PaymentDetailFragmentWithAccessory2 {
    protected LinearLayout llRootContainer;

    protected ArrayList<View> actionButtons;

    private View paymentdetailfragmentActionbarLayout;

    private Button btnDeletePaymentrecords;

    @Override
    public void initViews() {
        super.initViews();

        llRootContainer = (LinearLayout) findViewByIdExist(R.id.llRootContainer);

        // Runs after super.initViews, so the content rows exist and llRootContainer has already
        // been looked up.
        initViewActionbar();
    }

    protected void initViewActionbar() {
        paymentdetailfragmentActionbarLayout = inflate(R.layout.paymentdetailfragment_actionbar_layout);

        // The bar goes into the root container, not the content container that addItemView fills,
        // so it does not get the item gap margin.
        llRootContainer.addView(paymentdetailfragmentActionbarLayout);

        btnDeletePaymentrecords = (Button) findViewByIdExist(R.id.btnDeletePaymentrecords);
        btnDeletePaymentrecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onEvent(new Runnable() {
                    @Override
                    public void run() {
                        DeletePaymentrecordsTask deletePaymentrecordsTask = new DeletePaymentrecordsTask();
                        // The id is read when the button is clicked and kept on the task for
                        // doInBackground.
                        deletePaymentrecordsTask.id = getPaymentDetailVo().getId();
                        executeNetTask(deletePaymentrecordsTask);
                    }
                }, "onClickDeletePaymentrecords");
            }
        });

        actionButtons = new ArrayList<View>();
        // After each update this list is passed with the bar layout to
        // AppHelper.setVisiableIfExistVisiableView.
        actionButtons.add(btnDeletePaymentrecords);
    }

    @Override
    public void toUpdateView(Object data) {
        super.toUpdateView(data);
        toUpdateViewActionBar();
    }

    private void toUpdateViewActionBar() {
        toUpdateViewActionBarDeletePaymentrecords();

        AppHelper.setVisiableIfExistVisiableView(paymentdetailfragmentActionbarLayout, actionButtons);
    }

    private void toUpdateViewActionBarDeletePaymentrecords() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Both branches set the visibility, so the button follows the payment's current
                // state on every update.
                if (getPaymentDetailVo().isToBeConfirmed()) {
                    btnDeletePaymentrecords.setVisibility(View.VISIBLE);
                }else {
                    btnDeletePaymentrecords.setVisibility(View.GONE);
                }
            }
        });
    }


    private class DeletePaymentrecordsTask extends BaseFragmentWithTaskCache.BaseActionTask {
        private Long id;

        @Override
        protected int getActionRes() {
            return R.string.text_action_deletepaymentrecords;
        }

        @Override
        protected void onSuccessAction() {
            // The deleted id is broadcast before finish() is called.
            sendLocalBroadcastPaymentrecordsDeleted(id);

            finish();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Uses the id captured at click time, held in the task's field.
            getOrderManager().deleteOrderPayment(id);

            return true;
        }

    }
}
