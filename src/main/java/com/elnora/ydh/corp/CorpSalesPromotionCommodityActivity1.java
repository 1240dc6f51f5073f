/*
 * Variant of the promotion detail screen that swaps in its own layout and turns off the shopping
 * cart.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SalesPromotionCommodityActivity;

/**
 * 商品促销详情
 */
public class CorpSalesPromotionCommodityActivity1 extends SalesPromotionCommodityActivity {
    @Override
    public int getLayoutId() {
        return R.layout.corp_sales_promotion_commodity_activity;
    }

    @Override
    protected boolean isShoppingCartEnable() {
        return false;
    }
}
