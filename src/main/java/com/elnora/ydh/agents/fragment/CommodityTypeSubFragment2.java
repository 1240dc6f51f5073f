/*
 * A commodity list screen without the quick action bar or the search bar. Its goods type id and
 * type item are fetched from the host activity by method name, and its state text shows the
 * selected type's name.
 */
package com.elnora.ydh.agents.fragment;

import com.quavanor.mobile.util.BeanUtils;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

public class CommodityTypeSubFragment2 extends BaseCommodityFragment {

    @Override
    protected boolean isWithQuickActionBar() {
        return false;
    }

    @Override
    protected boolean isWithCommoditySearchBar() {
        return false;
    }

    @Override
    public Long getGoodsTypeId() {
        // The method is called by name through reflection, so any host activity must declare
        // getGoodsTypeId and return a Long from it.
        return (Long) BeanUtils.invokeMethod(getActivity(), "getGoodsTypeId");
    }

    public ProductTypeVo getCommodityTypeItemVo() {
        return (ProductTypeVo) BeanUtils.invokeMethod(getActivity(), "getCommodityTypeItemVo");
    }

    @Override
    public CharSequence getStateDesc() {
        return "商品  >  " + getCommodityTypeName();
    }

    private String getCommodityTypeName() {
        ProductTypeVo commodityTypeItemVo = getCommodityTypeItemVo();
        // Falls back to 全部 when the activity returns no type item, so the state text reads 商品  >
        // 全部.
        return commodityTypeItemVo == null ? "全部" : commodityTypeItemVo.getName();
    }

}
