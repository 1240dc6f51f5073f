/*
 * Builds the promoted-product list. The PromotionListDataSo payload is cast to PromotionListSo,
 * and PromotionSoToSalesPromotionCommodityItemVo converts its items into
 * SalesPromotionCommodityItemVo objects. setPromotionListDataSo must be called before
 * buildItemList.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.convert.PromotionSoToSalesPromotionCommodityItemVo;
import com.elnora.ydh.agents.o.so.PromotionListDataSo;
import com.elnora.ydh.agents.o.so.PromotionListSo;

import java.util.ArrayList;

/**
 * 促销商品
 */
public class SalesPromotionCommodityVo extends BaseVoWithList<SalesPromotionCommodityItemVo> {
    private static final long serialVersionUID = 1L;

    @Override
    public ArrayList<SalesPromotionCommodityItemVo> buildItemList() {
        ArrayList<SalesPromotionCommodityItemVo> result = null;
        try {
            result = new PromotionSoToSalesPromotionCommodityItemVo()
                    .convertToList(((PromotionListSo) promotionListDataSo.getData()).getItems());
        } catch (Exception e) {
            // An unset data object, a payload of another type, or a conversion failure yields an
            // empty list rather than null.
            e.printStackTrace();
            result = new ArrayList<>();
        }
        return result;
    }

    public void setPromotionListDataSo(PromotionListDataSo promotionListDataSo) {
        this.promotionListDataSo = promotionListDataSo;
    }

    private PromotionListDataSo promotionListDataSo;

}
