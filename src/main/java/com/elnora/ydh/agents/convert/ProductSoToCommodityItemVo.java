/*
 * Wraps each Product in a new GoodsItemVo through setProduct; no other field of the item is set.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;

public class ProductSoToCommodityItemVo extends BaseListConverter<Product, GoodsItemVo> {

	@Override
	public GoodsItemVo convert(Product s) {
		GoodsItemVo commodityItemVo = new GoodsItemVo();
		commodityItemVo.setProduct(s);
		return commodityItemVo;
	}

}
