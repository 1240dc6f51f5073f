/*
 * Concrete list item for merged goods, created from a product through the static factory.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.product.ProductWithMergeGoods;

/**
 * 拼货的商品
 */
public class MergeGoodsItemVo extends MergeGoodsItemVo2 {
    private static final long serialVersionUID = 1L;
    

    /**
     * The product goes to setProduct unchanged, so the item's data all comes from it.
     */
    public static MergeGoodsItemVo fromProduct(ProductWithMergeGoods product){
        MergeGoodsItemVo item = new MergeGoodsItemVo();
        item.setProduct(product);
        
        return item;
    }
    
}
