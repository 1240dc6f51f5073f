package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//促销策略，阶梯促销的各阶梯在multis里
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    private Integer isMulti;
    private PromotionSo[] multis;
    private double minMeetCount;
    private int method;
    private Double promotionDiscount;
    private Double promotionMoney;

    public Integer getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(Integer isMulti) {
        this.isMulti = isMulti;
    }

    public PromotionSo[] getMultis() {
        return multis;
    }

    public void setMultis(PromotionSo[] multis) {
        this.multis = multis;
    }

    public double getMinMeetCount() {
        return minMeetCount;
    }

    public void setMinMeetCount(double minMeetCount) {
        this.minMeetCount = minMeetCount;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public Double getPromotionDiscount() {
        return promotionDiscount;
    }

    public void setPromotionDiscount(Double promotionDiscount) {
        this.promotionDiscount = promotionDiscount;
    }

    public Double getPromotionMoney() {
        return promotionMoney;
    }

    public void setPromotionMoney(Double promotionMoney) {
        this.promotionMoney = promotionMoney;
    }
}
