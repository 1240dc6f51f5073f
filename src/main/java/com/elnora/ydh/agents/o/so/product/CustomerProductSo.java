/*
 * Holds, for one product as seen by one customer, the product data, its price, the customer type,
 * the collection record and the cart entry, as Jackson-mapped fields with plain getters and
 * setters. No field is checked, defaulted or derived, so any of them may be null, and JSON keys
 * the class does not know are ignored on reading.
 */
package com.elnora.ydh.agents.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;
import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.o.so.customer.CustomerTypeSo;

/**
 * 
 *  客户货品    针对每一个客户的一个货品    可能会有多个    例如该货品的促销
 */ 
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerProductSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	//货品价格
	private ProductPriceSo price;

	//货品信息
	private Product product;

	//客户类型
	private CustomerTypeSo customerType;

	//收藏信息
	private ProductCollectionSo collection;

	//该货品在购物车里面
	private ShoppingCartSo cart;

	public ProductPriceSo getPrice() {
		return price;
	}

	public void setPrice(ProductPriceSo price) {
		this.price = price;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public CustomerTypeSo getCustomerType() {
		return customerType;
	}

	public void setCustomerType(CustomerTypeSo customerType) {
		this.customerType = customerType;
	}

	public ProductCollectionSo getCollection() {
		return collection;
	}

	public void setCollection(ProductCollectionSo collection) {
		this.collection = collection;
	}

	public ShoppingCartSo getCart() {
		return cart;
	}

	public void setCart(ShoppingCartSo cart) {
		this.cart = cart;
	}
}
