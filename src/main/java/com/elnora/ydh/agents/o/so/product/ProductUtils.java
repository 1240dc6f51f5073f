/*
 * Builds readable promotion text for a Product from its PromotionSo strategy, filling Android
 * string templates and rendering them as HTML. getPromotionInfoDesc picks the path. A multi
 * strategy goes through getPromotionInfos, which renders one line per sub-strategy with
 * getPromotionInfoMulti, and those lines are joined with newlines. Any other strategy goes through
 * getSinglePromotionInfo. getPromotionInfo2 is a parallel single-strategy renderer that also
 * places the promotion fragment inside a wider template with the product name and spec values.
 * Every method reads resources through the shared AppContext.context, and the single-strategy
 * renderers catch exceptions and fall back to fixed text or null.
 */
package com.elnora.ydh.agents.o.so.product;

import android.content.Context;
import android.text.Html;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.util.PromotionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ProductUtils {
	/**
	 * Renders one sub-strategy of a multi promotion; the product only supplies the unit name, and
	 * every number comes from promotionSo. Each case fills its template with the sub-strategy's
	 * minMeetCount and the product unit name, followed by the values specific to that case.
	 */
	public static CharSequence getPromotionInfoMulti(Product product, PromotionSo promotionSo) {
		if (product == null)
			return null;

		Context context = AppContext.context;
		String productUnitName = product.getProductUnitName();
		// Kept when the method code is none of 1, 2 or 3, so an unknown method yields the fallback
		// text rather than null.
		CharSequence result = "暂无促销信息";

		// method: 1 = gift, 2 = reduce, 3 = discount
		switch (promotionSo.getMethod()) {
			case 1:
				// Gift case: the gift's count, unit name and product name are read through
				// PromotionUtils helpers rather than from the product.
				result = Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_gift,//
						NumberUtils.toIntString(promotionSo.getMinMeetCount()),//
						productUnitName,//
						PromotionUtils.getGifts0CountDoubleValueIntString(promotionSo),//
						PromotionUtils.getGifts0ProductProductUnitName(promotionSo),//
						PromotionUtils.getGifts0Product(promotionSo).getName() //
				));
				break;
			case 2:
				result = Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_reduce,//
						NumberUtils.toIntString(promotionSo.getMinMeetCount()),//
						productUnitName,//
						NumberUtils.toIntString(promotionSo.getPromotionMoney()) //
				));
				break;
			case 3:
				// Discount case: the discount goes in as the percent string from PromotionUtils,
				// while the other cases format their numbers here with NumberUtils.
				result = Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_discount,//
						NumberUtils.toIntString(promotionSo.getMinMeetCount()),//
						productUnitName,//
						PromotionUtils.getDiscountInPersent(promotionSo) //
				));
				break;

			default:
				break;
		}
		return result;
	}

	/**
	 * Never returns an empty list. A missing strategy, or a multi strategy with no sub-strategies,
	 * gives a single fallback line, and a non-multi strategy gives the one line from
	 * getPromotionInfo2. The product must be non-null, since its strategy is read at once.
	 */
	@JsonIgnore
	public static ArrayList<CharSequence> getPromotionInfos(Product product) {
		ArrayList<CharSequence> result = new ArrayList<CharSequence>();
		PromotionSo promotionSo = product.getPromotionStrategy();

		if (promotionSo == null) {
			result.add("暂无促销信息");
		} else if (PromotionUtils.isMulti(promotionSo)) {
			PromotionSo[] array = promotionSo.getMultis();
			// Each sub-strategy is rendered against the same product, so a multi strategy with
			// three entries yields three lines in array order.
			if (!CollectionUtils.isEmpty(array))
				for (PromotionSo item : array) {
					result.add(getPromotionInfoMulti(product, item));
				}
			else
				result.add("暂无促销信息");
		} else {
			result.add(getPromotionInfo2(product));
		}

		return result;
	}

	/**
	 * Renders a single-type promotion, then wraps it in tpl_promotion_info together with the
	 * product name and the space-joined spec values. The name and spec values are read before the
	 * try block, outside the exception guard.
	 */
	public static CharSequence getPromotionInfo2(Product product) {
		Context context = AppContext.context;

		String strProductName = product.getName();
		String strMulspecValues = product.getMulspecValuesString();

		CharSequence strPromotionInfo = null;
		// Any exception here, such as an empty gift list, is swallowed, and the fallback text is
		// returned.
		try {
			PromotionSo promotionSo = product.getPromotionStrategy();
			// A missing strategy returns early, before the wrapping template is built.
			if (promotionSo == null)
				return "暂无促销信息";

			String strProductUnitName = product.getProductUnitName();
			// type 1 = single promotion
			switch (promotionSo.getType()) {
				case 1: {
					int promotionStrategyMethod = promotionSo.getMethod();
					// method: 1 = gift, 2 = price reduce, 3 = discount
					switch (promotionStrategyMethod) {
						case 1: {
							double meetCount = promotionSo.getMeetCount();
							String strMeetCount = NumberUtils
									.toIntString(meetCount);

							Long productId = product.getProductId();
							// Only the first gift entry is described, however many gifts the
							// strategy lists.
							GiftSo gift = promotionSo.getGifts().get(0);
							Product giftProduct = gift.getProduct();
							Long giftProductId = giftProduct.getProductId();
							int giftCount = gift.getCount().intValue();
							// Product ids are compared with equals on Long values. When the gift
							// is the product itself, the template repeats this product's unit name
							// for both the threshold and the gift. Otherwise the gift's own unit
							// name and name-with-spec are used.
							if (productId.equals(giftProductId)) {
								String strGiftSameProduct = context
										.getResources().getString(
												R.string.tpl_promotion_method_gift_same_product_2,//
												strMeetCount,//
												strProductUnitName,//
												giftCount,//
												strProductUnitName//
										);
								strPromotionInfo = Html.fromHtml(strGiftSameProduct);
							} else {
								String strProductUnitName2 = giftProduct
										.getProductUnitName();
								String strProductName2 = giftProduct
										.getNameSpec(context);

								String strGiftDifferentProduct = context
										.getResources()
										.getString(
												R.string.tpl_promotion_method_gift_different_product_2,//
												strMeetCount,//
												strProductUnitName,//
												giftCount,//
												strProductUnitName2,//
												strProductName2//
										);
								strPromotionInfo = Html.fromHtml(strGiftDifferentProduct);
							}
							break;
						}
						case 2: {
							double promotionMoney = promotionSo
									.getPromotionMoney();
							String strPromotionMoney = context.getResources()
									.getString(
											R.string.tpl_promotion_method_price_reduce_2,//
											NumberUtils.formatValueAccountant(promotionMoney, 2)//
									);
							strPromotionInfo = Html.fromHtml(strPromotionMoney);
							break;
						}
						case 3: {
							double doubleValue = promotionSo
									.getPromotionDiscount();
							// Turns a fractional discount into a whole percent: 0.85 becomes 85.
							// BigDecimal.valueOf goes through the double's decimal string, so 0.85
							// shifts exactly, and intValue truncates what is left, so 0.855 gives
							// 85.
							int promotionDiscountInPersent = BigDecimal.valueOf(doubleValue).movePointRight(2).intValue();
							String strPromotionDiscount = context
									.getResources().getString(
											R.string.tpl_promotion_method_discount_2,
											promotionDiscountInPersent);
							strPromotionInfo = Html.fromHtml(strPromotionDiscount);
							break;
						}
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached when the type is not 1, the method is not 1 to 3, or an exception was caught,
		// since none of these set the fragment.
		if (strPromotionInfo == null)
			return "暂无促销信息";
		String template = context.getResources().getString(
				R.string.tpl_promotion_info,//
				strProductName,//
				strMulspecValues,//
				strPromotionInfo//
		);
		CharSequence result = Html.fromHtml(template);
		return result;
	}

	/**
	 * Returns null for a null product. For a multi strategy, the lines from getPromotionInfos are
	 * joined with newline characters. Otherwise the result is getSinglePromotionInfo, which can
	 * itself return null.
	 */
	public static CharSequence getPromotionInfoDesc(Product product) {
		if (product == null)
			return null;
		CharSequence result = null;
		PromotionSo promotionSo = product.getPromotionStrategy();
		if (PromotionUtils.isMulti(promotionSo)) {
			ArrayList<CharSequence> infos = getPromotionInfos(product);
			result = StringUtils.collectionToDelimitedString(infos, "\n");
		} else {
			result = getSinglePromotionInfo(product);
		}

		return result;
	}

	/**
	 * Same branching as getPromotionInfo2, but each template takes the product's name-with-spec as
	 * its first argument, and the result is not wrapped in a further template. Returns null rather
	 * than fallback text when the strategy is missing, the type is not 1, or the method is not 1
	 * to 3.
	 */
	public static CharSequence getSinglePromotionInfo(Product product) {
		Context context = AppContext.context;
		CharSequence result = null;
		try {
			PromotionSo promotionSo = product.getPromotionStrategy();
			String strProductName = product.getNameSpec(context);
			String strProductUnitName = product.getProductUnitName();

			// type 1 = single promotion
			switch (promotionSo.getType()) {
				case 1: {
					int promotionStrategyMethod = promotionSo.getMethod();
					// method: 1 = gift, 2 = price reduce, 3 = discount
					switch (promotionStrategyMethod) {
						case 1: {
							double meetCount = promotionSo.getMeetCount();
							String strMeetCount = NumberUtils
									.toIntString(meetCount);

							Long productId = product.getProductId();
							GiftSo gift = promotionSo.getGifts().get(0);
							Product giftProduct = gift.getProduct();
							Long giftProductId = giftProduct.getProductId();
							int giftCount = gift.getCount().intValue();
							if (productId.equals(giftProductId)) {
								String strGiftSameProduct = context
										.getResources().getString(
												R.string.tpl_promotion_method_gift_same_product,//
												strProductName,//
												strMeetCount,//
												strProductUnitName,//
												giftCount,//
												strProductUnitName//
										);
								result = Html.fromHtml(strGiftSameProduct);
							} else {
								String strProductUnitName2 = giftProduct
										.getProductUnitName();
								String strProductName2 = giftProduct
										.getNameSpec(context);

								String strGiftDifferentProduct = context
										.getResources()
										.getString(
												R.string.tpl_promotion_method_gift_different_product,//
												strProductName,//
												strMeetCount,//
												strProductUnitName,//
												giftCount,//
												strProductUnitName2,//
												strProductName2//
										);
								result = Html.fromHtml(strGiftDifferentProduct);
							}
							break;
						}
						case 2: {
							double promotionMoney = promotionSo
									.getPromotionMoney();
							String strPromotionMoney = context.getResources()
									.getString(
											R.string.tpl_promotion_method_price_reduce,//
											strProductName,//
											NumberUtils.formatValueAccountant(promotionMoney, 2)//
									);
							result = Html.fromHtml(strPromotionMoney);
							break;
						}
						case 3: {
							double doubleValue = promotionSo
									.getPromotionDiscount();
							// Same whole-percent conversion as in getPromotionInfo2: for example,
							// 0.9 gives 90.
							int promotionDiscountInPersent = BigDecimal.valueOf(doubleValue).movePointRight(2).intValue();
							String strPromotionDiscount = context
									.getResources().getString(
											R.string.tpl_promotion_method_discount,
											strProductName,
											promotionDiscountInPersent);
							result = Html.fromHtml(strPromotionDiscount);
							break;
						}
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
