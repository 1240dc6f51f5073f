/*
 * Goods list view for merged goods. setListProduct supplies the products, buildItemList wraps each
 * one in a MergeGoodsItemVo, and getCount reads a total from a separately set CountDataVo.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.product.ProductWithMergeGoods;

import java.util.ArrayList;

public class MergeGoodsVo extends GoodsVo {
    private static final long serialVersionUID = 1L;

    private ArrayList<ProductWithMergeGoods> listProduct;
    private CountDataVo countDataVo;
    
    private ArrayList goodsItemVos;
    
    /**
     * setter
     */
    public void setListProduct(ArrayList<ProductWithMergeGoods> listProduct) {
        this.listProduct = listProduct;
    }

    @Override
    protected ArrayList<GoodsItemVo> buildItemList() {
        ArrayList<GoodsItemVo> itemVos = new ArrayList<GoodsItemVo>();
        
        if(listProduct != null){
            for(ProductWithMergeGoods item : listProduct){
                itemVos.add(MergeGoodsItemVo.fromProduct(item));
            }
        }
        
        return itemVos;
    }
    
    /**
     * setter
     */
    public void setCountDataVo(CountDataVo countDataVo) {
        this.countDataVo = countDataVo;
    }

    /**
     * Returns 0 when countDataVo or its data is missing, since the exception is caught and
     * printed.
     */
    public int getCount() {
        int count = 0;
        try {
            count = countDataVo.getData().getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return count;
    }
    
}
