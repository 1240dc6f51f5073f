/*
 * Entry points that open the promotion commodity screen from a fragment, either with no extras or
 * with one commodity value passed under SALES_PROMOTION_COMMODITY_VO.
 */
package com.elnora.ydh.corp;

import android.support.v4.app.Fragment;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityVo;

import java.io.Serializable;

public class CorpSalesPromotionCommodityActivity extends CorpSalesPromotionCommodityActivity2 {

    public static void toHereFromFragment(Fragment fragment) {
        IntentUtils.jumpTo(fragment, CorpSalesPromotionCommodityActivity.class);
    }

    public static void toHereFromFragment(Fragment fragment, SalesPromotionCommodityVo salesPromotionCommodityVo) {
        // Keys and values are paired by array position, so both arrays must list them in the same
        // order.
        IntentUtils.jumpTo(fragment, CorpSalesPromotionCommodityActivity.class, new String[]{SALES_PROMOTION_COMMODITY_VO}, new Serializable[]{salesPromotionCommodityVo});
    }
}
