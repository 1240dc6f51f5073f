/*
 * Hands the cached promotion commodity to the embedded fragment once the views are ready.
 * afterViews runs the parent setup first, then looks up the fragment by its layout id and asks it
 * to build its model and view from the value stored under SALES_PROMOTION_COMMODITY_VO.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityVo;
import com.elnora.ydh.corp.fragment.CorpSalesPromotionCommodityFragment;

public class CorpSalesPromotionCommodityActivity2 extends CorpSalesPromotionCommodityActivity1 {

    public static final String SALES_PROMOTION_COMMODITY_VO = "salesPromotionCommodityVo";

    public SalesPromotionCommodityVo getSalesPromotionCommodityVo(){
        return (SalesPromotionCommodityVo) getCache(SALES_PROMOTION_COMMODITY_VO);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        toInitModelAndView();
    }

    private void toInitModelAndView() {
        getCorpSalesPromotionCommodityFragment().toInitModelAndView(getSalesPromotionCommodityVo());
    }

    private CorpSalesPromotionCommodityFragment getCorpSalesPromotionCommodityFragment() {
        return (CorpSalesPromotionCommodityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }
}
