/*
 * Goods item for merged goods that reads its id, name, prices, spec text and promotion flag from
 * the product when that product is a ProductWithMergeGoods. Each getter goes through
 * getProductWithMergeGoodsNotNull, so the product should be set before they are called.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.ObjectUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.ProductWithMergeGoods;

public class MergeGoodsItemVo1 extends GoodsItemVo {
    private static final long serialVersionUID = 1L;
    
    
    /**
     * 拼货商品汇总的id
     */
    @Override
    public Long getId() {
        // Uses the merged-product summary id instead of the inherited item id, so lookups by id
        // match the summary.
        return getProductWithMergeGoodsNotNull().getMgProductSummaryId();
    }
    
    /**
     * 拼货商品名称
     */
    public String getMgProductName(){
        return getProductWithMergeGoodsNotNull().getMgProductName();
    }
    
    
    /**
     * 订单价
     */
    public CharSequence getMgMinOrderPriceDesc(Context context) {
        return AppHelper.getPriceDesc(context, getProductWithMergeGoodsNotNull().getMgMinOrderPrice());
    }
    
    /**
     * 市场价
     */
    public CharSequence getMgMinMarketPriceDesc(Context context) {
        return AppHelper.getPriceDesc(context, getProductWithMergeGoodsNotNull().getMgMinMarketPrice());
    }
    
    
    /**
     * Any other product type is treated as absent, giving null rather than a ClassCastException.
     */
    private ProductWithMergeGoods getProductWithMergeGoods(){
        Product product = getProduct();
        if(product != null){
            if (product instanceof ProductWithMergeGoods) {
                product = (ProductWithMergeGoods) product;
            }else{
                product = null;
            }
        }
        
        return (ProductWithMergeGoods)product;
    }
    
    private ProductWithMergeGoods getProductWithMergeGoodsNotNull(){
        // Every public getter in this class reads the product through this method rather than
        // through getProductWithMergeGoods.
        return ObjectUtils.getNotNull(getProductWithMergeGoods(), ProductWithMergeGoods.class);
    }
    
    
    /**
     * 扩展：规格描述
     */
    public CharSequence getDescription() {
        // Empty for single-spec goods; for a multi-spec product with a product count of 3 the text
        // is 3 followed by a fixed suffix.
        String description = "";
        if (isMulSpec()) {
            int skuCount = getProductWithMergeGoodsNotNull().getProductCount();
            description = skuCount + "种规格可选";
        }
        
        return description;
    }
    
    
    /**
     * 是否是多规格商品
     */
    public boolean isMulSpec() {
        Long mulspecTemplateId = getProductWithMergeGoodsNotNull().getMulspecTemplateId();

        // Multi-spec means the template id is positive; 0 or below counts as single spec.
        return mulspecTemplateId > 0;
    }
    
    
    /**
     * 是否是推广商品
     */
    public boolean isPromoteBoolean() {
        return getProductWithMergeGoodsNotNull().isPromoteBoolean();
    }
    
}
