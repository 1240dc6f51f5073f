/*
 * Reads promotion data off a product: whether it belongs to a collection, and, for its promotion,
 * the first gift's unit name, display name and count plus the meet count. Gift lookups go from
 * product to promotion strategy, then to the first entry of its gift list, then to that gift's
 * product. The private helpers let every failure propagate. Each public getter catches any
 * exception on that chain and returns null or 0 instead.
 */
package com.elnora.ydh.agents.helper;

import android.content.Context;

import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

import java.util.List;

public class ProductSoHelper {

	public static boolean isProductCollection(Product productSo) {
		boolean result = false;

		ProductCollectionSo productCollection = productSo.getProductCollection();
		if (productCollection != null) {
			result = true;
		}

		return result;
	}

	public static String getGiftProductUnitName(Product productSo) {
		String giftProductUnitName;
		try {
			// A null strategy, a null or empty gift list, or a gift without a product all end in
			// the catch block, which yields null.
			Product productSo2 = getGiftProduct(productSo);
			giftProductUnitName = productSo2.getProductUnitName();
		} catch (Exception e) {
			e.printStackTrace();
			giftProductUnitName = null;
		}

		return giftProductUnitName;
	}

	public static String getGiftName(Context context, Product productSo) {
		String giftName;
		try {
			Product productSo2 = getGiftProduct(productSo);
			giftName = productSo2.getNameSpec(context);
		} catch (Exception e) {
			e.printStackTrace();
			giftName = null;
		}
		return giftName;
	}

	/**
	 * This helper does not check for null; any missing link throws to the public caller.
	 */
	private static Product getGiftProduct(Product productSo) {
		GiftSo gift = getGift(productSo);

		return gift.getProduct();
	}

	/**
	 * Only the first gift is considered. The raw List entry is cast to GiftSo, so an element of
	 * another type throws ClassCastException, and an empty list throws IndexOutOfBoundsException;
	 * both are caught by the public getters.
	 */
	private static GiftSo getGift(Product productSo) {
		PromotionSo promotionStrategy = getPromotionStrategy(productSo);
		List gifts = promotionStrategy.getGifts();

		return (GiftSo) gifts.get(0);
	}

	private static PromotionSo getPromotionStrategy(Product productSo) {
		return productSo.getPromotionStrategy();
	}

	public static double getGiftCountFormProductSo(Product productSo) {
		double result;
		try {
			GiftSo gift = getGift(productSo);
			// A missing gift or a null count falls to the catch block, so 0 here can mean either
			// "no gift" or "zero gifts".
			result = gift.getCount().doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
			result = 0;
		}
		return result;
	}

	public static double getMeetCountFormProductSo(Product product) {
		double result;
		try {
			PromotionSo promotionStrategy = getPromotionStrategy(product);
			// A product without a promotion strategy throws here and returns 0, so callers cannot
			// tell it apart from a real meet count of 0.
			result = promotionStrategy.getMeetCount();
		} catch (Exception e) {
			e.printStackTrace();
			result = 0;
		}

		return result;
	}

}
