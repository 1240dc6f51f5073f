/*
 * Holds the two links used to share a product. Note that shopUrl and showUrl differ by one letter.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 分享的商品链接：企业主页Url 和 商品Url
 */
public class ShareGoodVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/** 企业主页Url */
	private String shopUrl;

	/** 商品Url */
	private String showUrl;

	public String getShopUrl() {
		return shopUrl;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public String getShowUrl() {
		return showUrl;
	}

	public void setShowUrl(String showUrl) {
		this.showUrl = showUrl;
	}
}
