/*
 * A promotion strategy that adds tiers, gift lists and the promoted product to the SDK base.
 */
package com.elnora.ydh.agents.o.so.product;

import com.elnora.sdk.o.so.product.BasePromotionSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

//促销策略
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionSo extends BasePromotionSo {
	private static final long serialVersionUID = 1L;

	//阶梯
	private PromotionSo[] multis;
	private ArrayList<GiftSo> gifts;
	private Product promotionProduct;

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

	public Product getPromotionProduct() {
		return promotionProduct;
	}

	public void setPromotionProduct(Product promotionProduct) {
		this.promotionProduct = promotionProduct;
	}
}
