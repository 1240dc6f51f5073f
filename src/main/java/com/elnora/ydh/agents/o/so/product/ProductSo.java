/*
 * A product as read from JSON, adding to the SDK base product its listing status, attachments, the
 * promotion that applies to it, its collection record and its quantity in the shopping cart. Each
 * nested object may be null when the server leaves it out. A caller reads the cart count through
 * getShoppingCart().getCount(), checking both levels for null.
 */
package com.elnora.ydh.agents.o.so.product;

import com.elnora.sdk.o.so.product.BaseProductSo;
import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//商品
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductSo extends BaseProductSo {
	private static final long serialVersionUID = 1L;

	//"0"为上架
	private String status;
	//附件
	private AccessoryVo[] attachmentList;
	/**
	 * A null value means no promotion object was sent for this product.
	 */
	private PromotionSo promotionStrategy;
	private ProductCollectionSo productCollection;
	private ShoppingCartSo shoppingCart;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public AccessoryVo[] getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(AccessoryVo[] attachmentList) {
		this.attachmentList = attachmentList;
	}

	public PromotionSo getPromotionStrategy() {
		return promotionStrategy;
	}

	public void setPromotionStrategy(PromotionSo promotionStrategy) {
		this.promotionStrategy = promotionStrategy;
	}

	public ProductCollectionSo getProductCollection() {
		return productCollection;
	}

	public void setProductCollection(ProductCollectionSo productCollection) {
		this.productCollection = productCollection;
	}

	public ShoppingCartSo getShoppingCart() {
		return shoppingCart;
	}

	public void setShoppingCart(ShoppingCartSo shoppingCart) {
		this.shoppingCart = shoppingCart;
	}
}
