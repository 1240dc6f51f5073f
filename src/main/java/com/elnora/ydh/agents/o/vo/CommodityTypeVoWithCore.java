/*
 * Wraps a GoodsTypeListDataSo and exposes its data as a list of ProductTypeVo. If no source is
 * set, it returns a new empty list so callers can loop without a null check. The cast is
 * unchecked.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.GoodsTypeListDataSo;

import java.util.ArrayList;

public class CommodityTypeVoWithCore extends BaseVo {

    private static final long serialVersionUID = 1L;

    protected GoodsTypeListDataSo goodsTypeListDataSo;

    public void setGoodsTypeListDataSo(GoodsTypeListDataSo goodsTypeListDataSo) {
        this.goodsTypeListDataSo = goodsTypeListDataSo;
    }

    public ArrayList<ProductTypeVo> getItemList() {
        return goodsTypeListDataSo == null ? new ArrayList<ProductTypeVo>() : (ArrayList) goodsTypeListDataSo.getData();
    }

}
