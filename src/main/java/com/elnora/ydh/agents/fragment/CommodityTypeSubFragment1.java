/*
 * A commodity list with merged goods whose goods type filter comes from the host activity. The
 * host must be a CommodityTypeSubActivity, or the cast fails.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.CommodityTypeSubActivity;

public class CommodityTypeSubFragment1 extends BaseCommodityListFragmentWithMergeGoods {

    @Override
    protected Long getGoodsTypeId() {
        return getCommodityTypeSubActivity().getGoodsTypeId();
    }

    private CommodityTypeSubActivity getCommodityTypeSubActivity() {
        return (CommodityTypeSubActivity) getActivity();
    }
}
