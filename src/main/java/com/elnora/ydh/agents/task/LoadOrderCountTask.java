package com.elnora.ydh.agents.task;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.OrderCountVo;

/**
 * Quiet task that fetches order counts from the network through OrderManager and forwards them to
 * the activity's order-count local broadcast. Failures are silent.
 */
public class LoadOrderCountTask extends BaseQuietTask {

    public LoadOrderCountTask(IrBaseActivity activity) {
        super(activity);
    }

    @Override
    protected boolean doInBackground() throws Exception {
        orderCountVo = getOrderManager().getOrderCountVoFromNetwork();
        return true;
    }

    private OrderCountVo orderCountVo;

    @Override
    protected void onSuccess() {
        sendLocalBroadcastOrderCountUpdated(orderCountVo);
    }
}
