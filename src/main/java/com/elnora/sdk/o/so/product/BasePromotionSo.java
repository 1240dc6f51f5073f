/*
 * Shared promotion-rule fields bound from JSON: type and method are int codes, isMulti marks
 * tiered rules, and thresholds and amounts are doubles; nothing here evaluates a rule.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

//促销策略的公共字段
@JsonIgnoreProperties(ignoreUnknown = true)
public class BasePromotionSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    private Long id;
    //1商品促销，2订单促销
    private int type;
    //1满赠，2降价，3打折
    private int method;
    //1为阶梯促销，各阶梯在multis里
    private Integer isMulti;
    /**
     * meetCount, minMeetCount, meetMoney, minMeetMoney and minusMoney are primitive doubles, so an
     * absent value reads 0.0, indistinguishable from a zero threshold.
     */
    private double meetCount;
    private double minMeetCount;
    private double meetMoney;
    private double minMeetMoney;
    private double minusMoney;
    /**
     * promotionDiscount and promotionMoney are Double, so null shows the key was absent, whereas
     * an absent minusMoney reads 0.0.
     */
    private Double promotionDiscount;
    private Double promotionMoney;
    /**
     * Jackson binds endTime with its default Date handling; it is null when the rule sends none.
     */
    private Date endTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * type and method are primitives, so a rule missing either reads 0, matching none of the
     * documented codes.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * Integer, so compare with 1 using equals; null and other values are not the documented tier
     * flag.
     */
    public Integer getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(Integer isMulti) {
        this.isMulti = isMulti;
    }

    public double getMeetCount() {
        return meetCount;
    }

    public void setMeetCount(double meetCount) {
        this.meetCount = meetCount;
    }

    public double getMinMeetCount() {
        return minMeetCount;
    }

    public void setMinMeetCount(double minMeetCount) {
        this.minMeetCount = minMeetCount;
    }

    public double getMeetMoney() {
        return meetMoney;
    }

    public void setMeetMoney(double meetMoney) {
        this.meetMoney = meetMoney;
    }

    public double getMinMeetMoney() {
        return minMeetMoney;
    }

    public void setMinMeetMoney(double minMeetMoney) {
        this.minMeetMoney = minMeetMoney;
    }

    public double getMinusMoney() {
        return minusMoney;
    }

    public void setMinusMoney(double minusMoney) {
        this.minusMoney = minusMoney;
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

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
