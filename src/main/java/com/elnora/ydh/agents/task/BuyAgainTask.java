package com.elnora.ydh.agents.task;

import android.content.Intent;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.controller.OrderController;

/**
 * Task that rebuilds an earlier order for reordering and opens the resulting screen.
 * doInBackground asks OrderController for the Intent. onSuccess then starts it directly, skipping
 * the success toast the base class would show.
 */
public class BuyAgainTask extends BaseActionTask2 {
    private Order order;

    public BuyAgainTask(IrBaseActivity activity, Order order) {
        super(activity);
        this.order = order;
    }

    /**
     * Null until doInBackground has run.
     */
    private Intent intent;

    @Override
    protected String getActionDesc() {
        return "再次购买";
    }

    @Override
    protected void onSuccess() {
        onSuccessAction();
    }

    @Override
    protected void onSuccessAction() {
        getActivity().startActivity(intent);

    }

    @Override
    protected boolean doInBackground() throws Exception {
        intent = new OrderController().buyAgain(order);
        return true;
    }

}
