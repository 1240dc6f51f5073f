/*
 * Links one product, by its id, to its promotion strategies and to the time they were last
 * changed. The fields are private and are reached only through their getters and setters.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.elnora.sdk.o.so.core.TimeSo;

//商品维度的促销策略内容响应实体类
public class ProductPromotionSo extends BaseSo{
    /**
     * Plain array rather than a list. It stays null until it is set, so callers must check it
     * before iterating.
     */
    private PromotionSo[] promotionStrategyList;
    private Long promotionProductId;
    private TimeSo lastModifyTime;

    public PromotionSo[] getPromotionStrategyList() {
        return promotionStrategyList;
    }

    public void setPromotionStrategyList(PromotionSo[] promotionStrategyList) {
        this.promotionStrategyList = promotionStrategyList;
    }

    public Long getPromotionProductId() {
        return promotionProductId;
    }

    public void setPromotionProductId(Long promotionProductId) {
        this.promotionProductId = promotionProductId;
    }

    public TimeSo getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(TimeSo lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }
}
