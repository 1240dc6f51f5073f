/*
 * Lets other code replace the order's commodity list and then redraw the screen through
 * toUpdateView, which subclasses extend to refresh their own rows.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.o.vo.CommodityListVo;

/**
 * 创建订单功能：设定商品清单方法模块
 *
 */
public class CreateOrderFragmentWithMethod extends CreateOrderFragmentWithTextOrderPrice {

    private void setModelCommodityListVo(CommodityListVo commodityListVo) {
        getModel().setCommodityListVo(commodityListVo);
    }

    public void setModelCommodityListVoAndUpdateView(CommodityListVo commodityListVo) {
        setModelCommodityListVo(commodityListVo);
        toUpdateView();
    }

}
