package com.elnora.ydh.agents.task;

import android.content.Context;

import com.elnora.ydh.agents.CreateOrderFromOrderDetailActivity;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.UserVo;

import java.util.Date;

/**
 * Task that pre-fills a new order from an existing one. The caller sets orderNum and optionally
 * deliveryDate. The background step loads the order's commodity list, then the superclass loads
 * the promotion order and the default receipt address. onSuccess combines these with the current
 * user into an OrderFormVo and opens CreateOrderFromOrderDetailActivity on the UI thread.
 */
public class CopyOrderTask extends BasePlaceOrderTask {
    public String orderNum;
    public Date deliveryDate;

    public CopyOrderTask(Context context) {
        super(context);
    }

    @Override
    protected boolean doInBackground() throws Exception {
        commodityListVo = getOrderManager().readCommodityListVoFromOrder(orderNum);
        // The commodity list is read first, so an exception here stops the task before the server
        // promotion fetch.
        return super.doInBackground();
    }

    private OrderManager getOrderManager() {
        return activity.getOrderManager();
    }

    private CommodityListVo commodityListVo;

    @Override
    protected void onSuccess() {
        // The form is assembled inside the runnable so the activity launch happens on the UI
        // thread. The superclass's empty onSuccess is not called.
        activity.runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                UserVo userVo = getUserManager().findUser();
                OrderFormVo orderFormVo = OrderFormVo.getInstance(userVo,
                        commodityListVo, receiptInfoItemVo, promotionOrder,
                        deliveryDate);
                // Uses request code 0.
                CreateOrderFromOrderDetailActivity.toHere(activity, 0, orderFormVo);
            }
        });
    }
}
