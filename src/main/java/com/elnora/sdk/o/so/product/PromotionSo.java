/*
 * Describes a promotion with its gifts; a tiered promotion nests one PromotionSo per tier in
 * multis, and each tier can carry its own gifts.
 */
package com.elnora.sdk.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

//促销策略，阶梯促销的各阶梯在multis里
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionSo extends BasePromotionSo {
    private static final long serialVersionUID = 1L;

    /**
     * Same type, nested; null when the JSON has no multis.
     */
    private PromotionSo[] multis;
    private ArrayList<GiftSo> gifts;

    public PromotionSo[] getMultis() {
        return multis;
    }

    public void setMultis(PromotionSo[] multis) {
        this.multis = multis;
    }

    public ArrayList<GiftSo> getGifts() {
        return gifts;
    }

    public void setGifts(ArrayList<GiftSo> gifts) {
        this.gifts = gifts;
    }
}
