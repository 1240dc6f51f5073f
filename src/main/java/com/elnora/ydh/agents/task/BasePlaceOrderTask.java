package com.elnora.ydh.agents.task;

import android.content.Context;

import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

/**
 * Shared loader for order-creation screens. In the background it first fetches the current
 * promotion order, refreshing the cache, and then loads the default receipt address through the
 * superclass. Subclasses read promotionOrder and receiptInfoItemVo when building the order form.
 */
public class BasePlaceOrderTask extends LoadDefaultReceiptInfoTask {
    public BasePlaceOrderTask(Context context) {
        super(context);
    }

    @Override
    protected boolean doInBackground() throws Exception {
        promotionOrder = getCommodityManager().getPromotionOrderFromServerAndCache();
        // The superclass call must follow here so both values are loaded in the same background
        // run.
        return super.doInBackground();
    }

    protected CommodityManager getCommodityManager() {
        return activity.getCommodityManager();
    }

    protected PromotionSo promotionOrder;

}
