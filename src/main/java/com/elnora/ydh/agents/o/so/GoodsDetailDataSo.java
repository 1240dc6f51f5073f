/*
 * Response wrapper for product details, whose data is a single Product. Unknown JSON properties
 * are skipped during deserialization.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.so.product.Product;

/**
 * 商品详情
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsDetailDataSo extends BaseWithDataSo<Product> {

	private static final long serialVersionUID = 1L;
}
