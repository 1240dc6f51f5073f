/*
 * Reads prices from the first entry of a product's price list. Any failure is printed and yields
 * 0: a null product, a null or empty list, or an element that is not a ProductPriceSo.
 */
package com.elnora.sdk.util;

import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.sdk.o.so.product.ProductSo;

public class ProductUtils {

	/**
	 * 获取订货价
	 * @param product
	 * @return
	 */
	public static double getOrderPrice(ProductSo product){
		double result = 0;
		try {
			ProductPriceSo productPriceSo = (ProductPriceSo) product.getPriceList().get(0);
			result = productPriceSo.getOrderPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 获取市场价
	 * @param product
	 * @return
	 */
	public static double getClassificationMarketPrice(ProductSo product){
		double result = 0;
		try {
			ProductPriceSo productPriceSo = (ProductPriceSo) product.getPriceList().get(0);
			result = productPriceSo.getMarketPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
