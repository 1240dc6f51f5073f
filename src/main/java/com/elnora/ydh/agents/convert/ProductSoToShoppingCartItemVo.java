/*
 * Wraps each Product in a new shopping cart item through setProductSo; no other item state is set
 * here.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;

public class ProductSoToShoppingCartItemVo  extends BaseListConverter<Product, ShoppingCartItemVo> {

	@Override
	public ShoppingCartItemVo convert(Product s) {
		ShoppingCartItemVo vo = new ShoppingCartItemVo();
		vo.setProductSo(s);
		return vo;
	}

}
