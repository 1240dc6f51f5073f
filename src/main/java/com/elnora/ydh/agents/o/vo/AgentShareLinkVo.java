/*
 * Carries share-link pricing settings: whether a purchase goes through a share link, a discount
 * rate and a pricing method code. The rate and pricing method are boxed and can be null, so
 * callers must check them before unboxing.
 */
package com.elnora.ydh.agents.o.vo;

public class AgentShareLinkVo extends BaseVo {

	private boolean sharePriceEnable;// 是否是分享链接购买

	private Double discountrate;// 折扣率
	private Integer priceType;// 商品价定价方式

	public void setSharePriceEnable(boolean sharePriceEnable) {
		this.sharePriceEnable = sharePriceEnable;
	}

	public boolean isSharePriceEnable() {
		return sharePriceEnable;
	}

	public void setDiscountrate(Double discountrate) {
		this.discountrate = discountrate;
	}

	public Double getDiscountrate() {
		return discountrate;
	}

	public void setPriceType(Integer priceType) {
		this.priceType = priceType;
	}

	public Integer getPriceType() {
		return priceType;
	}
}
