package com.elnora.ydh.agents.task;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

/**
 * Task that fetches the promotion order from the server and caches it, leaving what to do with
 * promotionOrder to subclasses. It reports success whenever the call returns without throwing.
 */
abstract public class GetPromotionOrderTask extends BaseTask {

    public GetPromotionOrderTask(IrBaseActivity activity) {
        super(activity);
    }

    protected PromotionSo promotionOrder;

    @Override
    protected boolean doInBackground() throws Exception {
        promotionOrder = getCommodityManager().getPromotionOrderFromServerAndCache();
        return true;
    }
}
