/*
 * Static helpers that read a PromotionSo and turn it into gift quantities, order money off and
 * display strings. Gift lookups go through getGiftMap, which tries the single-tier rule and then
 * the tiered (multis) rule, and yields at most one gift entry. Order money off branches on isMulti
 * and then on the method code: 4 takes a fixed amount per threshold, 3 applies a discount
 * fraction. Text builders pick an Android string template by type (1 product, 2 order) and method
 * (1 gift, 2 price reduce, 3 discount, 4 full minus). They fill it from the small getters near the
 * end, several of which catch exceptions and fall back to 0 or null.
 */
package com.elnora.ydh.agents.util;

import android.content.Context;
import android.text.Html;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class PromotionUtils {

	/**
	 * Returns the only key of the gift map, or null when no rule matched. Both the single and the
	 * tiered lookup put exactly one entry, so the first key is the whole answer.
	 */
	public static GiftSo getGift(PromotionSo promotion, double count) {
		HashMap<GiftSo, Double> giftMap = getGiftMap(promotion, count);
		return CollectionUtils.isEmpty(giftMap) ? null : giftMap.keySet().iterator().next();
	}

	/**
	 * Quantity paired with that single gift, or 0 when no rule matched.
	 */
	public static double getGiftTotalCount(PromotionSo promotion, double count) {
		HashMap<GiftSo, Double> giftMap = getGiftMap(promotion, count);
		return CollectionUtils.isEmpty(giftMap) ? 0 : giftMap.get(giftMap.keySet().iterator().next()).doubleValue();
	}

	public static boolean isMulti(PromotionSo promotion) {
		return promotion == null ? false : NumberUtils.isTrue(promotion.getIsMulti());
	}

	/**
	 * A single-tier gift promotion always produces a map. So this is true even when count is below
	 * meetCount and the gift quantity works out to 0.
	 */
	public static boolean hasGift(PromotionSo promotion, double count) {
		HashMap<GiftSo, Double> giftMap = getGiftMap(promotion, count);
		return giftMap == null ? false : true;
	}

	/**
	 * Single and tiered lookups exclude each other through isMulti, so at most one of them can
	 * return a map. The tiered lookup runs only when the single one gave null.
	 */
	public static HashMap<GiftSo, Double> getGiftMap(PromotionSo promotion, double count) {
		HashMap<GiftSo, Double> giftMap = getGiftMapSingle(promotion, count);

		if (giftMap == null) {
			HashMap<GiftSo, Double> mapTemp = getGiftMapMulti(promotion, count);
			giftMap = mapTemp != null ? mapTemp : null;
		}
		return giftMap;
	}

	/**
	 * Null unless the promotion is a gift method (1) without tiers. Otherwise it holds one entry
	 * mapping the first gift to its scaled quantity.
	 */
	public static HashMap<GiftSo, Double> getGiftMapSingle(PromotionSo promotion, double count) {
		HashMap<GiftSo, Double> map = null;
		if (promotion != null && isGift(promotion) && !isMulti(promotion)) {
			map = new HashMap<GiftSo, Double>();
			map.put(getGift0(promotion), getGiftCountSingle(promotion, count));
		}
		return map;
	}

	/**
	 * Gift quantity grows with each whole multiple of meetCount reached, scaled by the first
	 * gift's count.
	 */
	public static double getGiftCountSingle(PromotionSo promotion, double count) {
		return getGiftTotalCount(count, promotion.getMeetCount(), getGift0CountDoubleValue(promotion));
	}

	/**
	 * Fractions of meetCount are dropped before multiplying. For example, itemCount 7, meetCount 3
	 * and giftCount 2 give (int) 2.33 = 2, so 4 gifts.
	 */
	private static double getGiftTotalCount(double itemCount, double meetCount, double giftCount) {
		return (int) (itemCount / meetCount) * giftCount;
	}

	public static HashMap<GiftSo, Double> getGiftMapMulti(PromotionSo promotion, double count) {
		// 一定要是属于礼品的方法
		if (!isGift(promotion)) {
			return null;
		}

		// 一定要是多阶段
		if (!isMulti(promotion)) {
			return null;
		}

		// Tiers are scanned from the end. With minMeetCount tiers 5, 10, 20 and count 12, the 20
		// tier is skipped and the 10 tier wins.
		PromotionSo[] multis = promotion.getMultis();

		// 右优先
		for (int i = multis.length - 1; i >= 0; i--) {
			HashMap<GiftSo, Double> gifMap = getMeetGiftMulti(multis[i], count);
			if (gifMap != null) {
				return gifMap;
			}
		}

		return null;
	}

	public static boolean hasGiftMulti(PromotionSo promotion, double count) {
		HashMap<GiftSo, Double> giftMap = getGiftMapMulti(promotion, count);
		return giftMap == null ? false : true;
	}

	/**
	 * A reached tier yields its first gift at that gift's own count, not multiplied by how often
	 * the threshold fits. Below minMeetCount it yields null.
	 */
	private static HashMap<GiftSo, Double> getMeetGiftMulti(PromotionSo promotion, double count) {
		if (count < promotion.getMinMeetCount()) {
			return null;
		}

		GiftSo gift0 = getGift0(promotion);
		HashMap<GiftSo, Double> map = new HashMap<GiftSo, Double>();
		map.put(gift0, GiftUtils.getCountDoubleValue(gift0));
		return map;
	}

	/**
	 * Method code 1 marks a gift promotion; null is never a gift.
	 */
	public static boolean isGift(PromotionSo promotion) {
		return promotion == null ? false : (1 == promotion.getMethod());
	}

	/**
	 * 获取促销商品名称
	 * 
	 * @param promotion
	 * @return
	 */
	public static String getPromotionProductName(PromotionSo promotion) {
		String name = null;
		if (promotion != null) {
			Product promotionProduct = promotion.getPromotionProduct();
			if (promotionProduct != null) {
				name = promotionProduct.getName();
			}
		}
		return name;
	}

	/**
	 * Money taken off an order total. It is 0 for null, for non-order promotions (type other than
	 * 2) and for method codes other than 3 and 4.
	 */
	public static double getOrderSubtractMoney(PromotionSo promotion, double itemMoney) {
		if (promotion != null && isOrderPromotion(promotion)) {
			return isMulti(promotion) ? getOrderSubtractMoneyMulti(promotion, itemMoney) : getOrderSubtractMoneySingle(promotion, itemMoney);
		}

		return 0;
	}

	/**
	 * Single-tier dispatch: 4 is full minus and 3 is full discount; any other method leaves 0.
	 */
	private static double getOrderSubtractMoneySingle(PromotionSo promotion, double itemMoney) {
		int method = promotion.getMethod();
		double subtractMoney = 0;
		switch (method) {
		case 4:
			subtractMoney = getOrderSubtractMoneySingleFullMinus(promotion, itemMoney);
			break;
		case 3:
			subtractMoney = getOrderSubtractMoneySingleFullDiscount(promotion, itemMoney);
			break;
		}
		return subtractMoney;
	}

	/**
	 * @param itemMoney
	 *            优惠前价格
	 * @return
	 */
	private static double getOrderSubtractMoneySingleFullDiscount(PromotionSo promotion, double itemMoney) {
		// meetMoney must be non-zero and itemMoney must reach it.
		// promotionDiscount is the fraction still paid: itemMoney 100 at 0.8 takes off 20.
		double subtractMoneyResult = 0;
		double meetMoney = promotion.getMeetMoney();// 10.0
		if (meetMoney != 0 && itemMoney >= meetMoney) {
			double promotionDiscount = promotion.getPromotionDiscount();// 0.2,0.3
			double discount = 1 - promotionDiscount;
			double subtractMoney = itemMoney * discount;
			subtractMoneyResult = subtractMoney;
		}

		return subtractMoneyResult;
	}

	/**
	 * 订单满减 减免金额
	 * <p>
	 * 1.满10减3元：0元/折
	 * <p>
	 * 2.满10送10斤西瓜：0元/折
	 * <p>
	 * 
	 * @param itemMoney
	 *            优惠前价格
	 * @return
	 */
	private static double getOrderSubtractMoneySingleFullMinus(PromotionSo promotion, double itemMoney) {
		double subtractMoneyResult = 0;
		double meetMoney = promotion.getMeetMoney();// 10.0
		// A zero meetMoney gives 0 instead of dividing by zero. An itemMoney below meetMoney
		// truncates to 0 multiples and also gives 0.
		if (meetMoney != 0) {
			double minusMoney = promotion.getMinusMoney();// 3.00,2.00
			int count = (int) (itemMoney / meetMoney); // 23/10
														// ;或十以内的倍数
			double subtractMoney = count * minusMoney;// 6元; 4,
			subtractMoneyResult = subtractMoney;
		}

		return subtractMoneyResult;
	}

	/**
	 * 1.满10减3元：0元/折
	 * <p>
	 * 2.满10送10斤西瓜：0元/折
	 * <p>
	 * 
	 * @param itemMoney
	 *            10
	 * @return
	 */
	private static double getOrderSubtractMoneyMultiFullMinus(PromotionSo promotion, double itemMoney) {
		double subtractMoney = 0;
		PromotionSo[] multis = promotion.getMultis();
		// 右优先
		for (int i = multis.length - 1; i >= 0; i--) {
			PromotionSo item = multis[i];
			double minMeetMoney = item.getMinMeetMoney();
			if (itemMoney >= minMeetMoney) {
				subtractMoney = item.getMinusMoney();
				break;
			}
		}
		return subtractMoney;
	}

	/**
	 * Tiered dispatch by the outer promotion's method; each tier then supplies its own threshold
	 * and amount.
	 */
	private static double getOrderSubtractMoneyMulti(PromotionSo promotion, double itemMoney) {
		int method = promotion.getMethod();
		double subtractMoney = 0;
		switch (method) {
		case 4:
			subtractMoney = getOrderSubtractMoneyMultiFullMinus(promotion, itemMoney);
			break;
		case 3:
			subtractMoney = getOrderSubtractMoneyMultiFullDiscount(promotion, itemMoney);
			break;
		}
		return subtractMoney;
	}

	/**
	 * The whole itemMoney is discounted at the reached tier's fraction. For example, tiers 100 at
	 * 0.9 and 300 at 0.8 with itemMoney 250 take off 0.1 × 250 = 25. Below every threshold the
	 * result is 0.
	 */
	private static double getOrderSubtractMoneyMultiFullDiscount(PromotionSo promotion, double itemMoney) {
		PromotionSo[] multis = promotion.getMultis();

		double subtractMoney = 0;
		// 右优先,金额大的优先
		for (int i = multis.length - 1; i >= 0; i--) {
			PromotionSo item = multis[i];
			double minMeetMoney = item.getMinMeetMoney();
			if (itemMoney >= minMeetMoney) {
				double promotionDiscount = item.getPromotionDiscount();
				subtractMoney = (1 - promotionDiscount) * itemMoney;
				break;
			}
		}
		return subtractMoney;
	}

	/**
	 * Order promotions are type 2.
	 */
	private static boolean isOrderPromotion(PromotionSo promotion) {
		return promotion == null ? false : isPromotionTypeOrder(promotion);
	}

	/**
	 * Reads from the promotion product through getPromotionProductNotNull, as do the two getters
	 * that follow.
	 */
	public static String getImgUrl200Whole(Context context, PromotionSo promotion) {
		return getPromotionProductNotNull(promotion).getImgUrl200Whole(context);
	}

	public static Long getMgProductSummaryId(PromotionSo promotion) {
		return getPromotionProductNotNull(promotion).getMgProductSummaryId();
	}

	public static Long getPromotionProductProductId(PromotionSo promotion) {
		return getPromotionProductNotNull(promotion).getProductId();
	}

	/**
	 * 获取促销信息
	 * 
	 * @return
	 */
	public static ArrayList<CharSequence> getPromotionInfosOrder(Context context, PromotionSo promotion) {
		// The list holds one entry per tier for tiered promotions. Otherwise it holds a single
		// description, which is null when getOrderSalesPromotionDesc matches nothing.
		ArrayList<CharSequence> infos = new ArrayList<CharSequence>();
		try {
			if (isMulti(promotion)) {
				PromotionSo[] multis = promotion.getMultis();
				if (!com.quavanor.mobile.util.CollectionUtils.isEmpty(multis)) {
					for (PromotionSo prom : multis) {
						CharSequence title = getPromotionInfoOrderMulti(context, prom);
						infos.add(title);
					}
				} else {
					// An empty tier array gets the same fallback message as a failure.
					infos.add("暂无促销信息");
				}
			} else {
				CharSequence title = getOrderSalesPromotionDesc(context, promotion);
				infos.add(title);
			}
		} catch (Exception e) {
			// Any failure while building, such as a tier with no gifts, empties the partly filled
			// list and leaves just the fallback message.
			AppHelper.error(e);
			infos.clear();
			infos.add("暂无促销信息");
		}

		return infos;
	}

	/**
	 * Builds one tier's HTML line from that tier's minMeetMoney plus its minus amount, discount
	 * percent or first gift. Unknown methods get the fallback message.
	 */
	private static CharSequence getPromotionInfoOrderMulti(Context context, PromotionSo promotion) {
		CharSequence title = "";
		int method = promotion.getMethod();
		switch (method) {
		case 4:
			title = Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_reduce_order, NumberUtils.toIntString(promotion.getMinMeetMoney()), NumberUtils.toIntString(promotion.getMinusMoney())));
			break;
		case 3:
			title = Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_discount_order, NumberUtils.toIntString(promotion.getMinMeetMoney()), getPromotionDiscountPercentString(promotion)));
			break;
		case 1:
			// getGifts0Product returns null when the tier has no gifts, so getName throws here.
			// The caller's catch then replaces the whole list.
			title = Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_gift_order, NumberUtils.toIntString(promotion.getMinMeetMoney()), getGifts0CountDoubleValueIntString(promotion), getGifts0ProductProductUnitName(promotion), getGifts0Product(promotion).getName()));
			break;
		default:
			title = "暂无促销信息";
			break;
		}
		return title;
	}

	// <!--++++++++++++++促销内容：策略id,背景色,文字描述 ++start-->
	/**
	 * 获取策略Logo
	 * 
	 * @param promotion
	 * @return
	 */
	public static Integer getPromotionStrategyResIdWithPhoto(PromotionSo promotion) {
		// Delegates to PromotionStrategyMethodType by method code. There is no null check, so
		// promotion must be non-null here and in the following resource getters.
		int method = promotion.getMethod();
		return PromotionStrategyMethodType.getPromotionStrategyResIdWithPhoto(method);
	}

	public static Integer getPromotionStrategyResId(PromotionSo promotion) {
		int method = promotion.getMethod();
		return PromotionStrategyMethodType.getPromotionStrategyResId(method);
	}

	public static Integer getPromotionStrategyResId2(PromotionSo promotion) {
		int method = promotion.getMethod();
		return PromotionStrategyMethodType.getPromotionStrategyResId2(method);
	}

	/**
	 * 根据促销方式获取背景色
	 * 
	 * @param promotion
	 * @return
	 */
	public static int getPromotionBackgroundColorRes(PromotionSo promotion) {
		int method = promotion.getMethod();
		int promotionBackgroundColorRes = PromotionStrategyMethodType.getPromotionBackgroundColorRes(method);
		return promotionBackgroundColorRes;
	}

	public static int getPromotionTextRes(PromotionSo promotion) {
		int method = promotion.getMethod();
		int promotionTextRes = PromotionStrategyMethodType.getPromotionTextRes(method);
		return promotionTextRes;
	}

	/**
	 * 促销描述
	 * 
	 * @param promotion
	 * @return
	 */
	public static CharSequence getPromotionTitleWithType(Context context, PromotionSo promotion) {
		// Puts the full promotion title into the commodity_name template.
		CharSequence promotionTitle = getPromotionTitle(context, promotion);
		return context.getString(R.string.commodity_name, promotionTitle);
	}

	/**
	 * 打折类型直接返回
	 * 
	 * @return true 是打折促销; false 不是打折促销
	 */
	public static boolean isMethodDiscount(PromotionSo promotion) {
		// The discount, gift and price-reduce checks all require a product promotion (type 1)
		// before testing the method code.
		return isPromotionTypeProduct(promotion) && promotion.getMethod() == 3;
	}

	/**
	 * 赠品类型直接返回
	 * 
	 * @return true 是赠品促销; false 不是赠品促销
	 */
	public static boolean isMethodGift(PromotionSo promotion) {
		return isPromotionTypeProduct(promotion) && promotion.getMethod() == 1;
	}

	/**
	 * 降原价类型直接返回
	 * 
	 * @return true 是降原价促销; false 不是降原价促销
	 */
	public static boolean isMethodPriceReduce(PromotionSo promotion) {
		return isPromotionTypeProduct(promotion) && promotion.getMethod() == 2;
	}

	public static boolean isPromotionTypeProduct(PromotionSo promotion) {
		return promotion.getType() == 1;
	}

	public static boolean isPromotionTypeOrder(PromotionSo promotion) {
		return promotion.getType() == 2;
	}

	/**
	 * Falls back to 0 if reading the discount throws, for example on a null promotion.
	 */
	public static double getPromotionDiscountDoubleValue(PromotionSo promotion) {
		double discount = 0;

		try {
			discount = promotion.getPromotionDiscount();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return discount;
	}

	public static int getDiscountInPersent(PromotionSo promotion) {
		// The exact decimal is truncated: 0.29 gives 29, and 0.855 gives 85, not 86.
		return BigDecimal.valueOf(getPromotionDiscountDoubleValue(promotion)).movePointRight(2).intValue();
	}

	/**
	 * @return xx限量 300g包
	 */
	public static String getPromotionProductNameSpec(Context context, PromotionSo promotion) {
		return getPromotionProductNotNull(promotion).getNameSpec(context);
	}

	/**
	 * Delegates to ObjectUtils.getNotNull with Product.class. Callers chain getters straight onto
	 * the result without checking it.
	 */
	private static Product getPromotionProductNotNull(PromotionSo promotion) {
		return com.quavanor.mobile.util.ObjectUtils.getNotNull(promotion.getPromotionProduct(), Product.class);
	}

	public static double getMeetCountDoubleValue(PromotionSo promotion) {
		double count = 0;

		try {
			count = promotion.getMeetCount();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return count;
	}

	/**
	 * First gift's count, or 0 if the gift list is null or empty or the count is null, since each
	 * of those throws inside the try.
	 */
	public static double getGifts0CountDoubleValue(PromotionSo promotion) {
		double count = 0;

		try {
			GiftSo giftSo = promotion.getGifts().get(0);
			count = giftSo.getCount().doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return count;
	}

	public static String getGifts0CountDoubleValueIntString(PromotionSo promotion) {
		return NumberUtils.toIntString(getGifts0CountDoubleValue(promotion));
	}

	public static String getMeetCountDoubleValueIntString(PromotionSo promotion) {
		return NumberUtils.toIntString(getMeetCountDoubleValue(promotion));
	}

	public static String getPromotionProductProductUnitName(PromotionSo promotion) {
		return getPromotionProductNotNull(promotion).getProductUnitName();
	}

	/**
	 * Returns null for an empty list; unlike getGift0, it catches nothing.
	 */
	public static GiftSo getGifts0(PromotionSo promotion) {
		List<GiftSo> gifts = promotion.getGifts();
		return com.quavanor.mobile.util.CollectionUtils.isEmpty(gifts) ? null : gifts.get(0);
	}

	public static Product getGifts0Product(PromotionSo promotion) {
		GiftSo gifts0 = getGifts0(promotion);
		return gifts0 == null ? null : gifts0.getProduct();
	}

	/**
	 * 促销描述
	 * 
	 * @param promotion
	 * @return
	 */
	public static CharSequence getPromotionTitle(Context context, PromotionSo promotion) {
		// Title text needs a product; without one, a fixed message is returned and nothing else is
		// read.
		CharSequence promotionInfo = null;

		// 促销对应的商品
		Product product = promotion.getPromotionProduct();
		if (product == null) {
			promotionInfo = "商品已不存在";
		} else {
			// Only product-type promotions (type 1) reach the three branches. An order promotion
			// with a product falls through to the empty string.
			if (isMethodDiscount(promotion)) {// 打折
				int discountInPersent = getDiscountInPersent(promotion);
				String discountPromotionTemplate = context.getString(R.string.tpl_promotion_method_discount, getPromotionProductNameSpec(context, promotion), discountInPersent);
				promotionInfo = Html.fromHtml(discountPromotionTemplate);
			} else if (isMethodGift(promotion)) {// 赠礼
				Long promotionProductId = product.getProductId();
				Product gifts0Product = getGifts0Product(promotion);
				if (gifts0Product == null) {
					promotionInfo = "";
				} else {
					Long gifts0ProductProductId = gifts0Product.getProductId();
					// Same-product gifts use one template with the promotion product's unit twice.
					// A different gift product adds its own unit and name with spec.
					if (promotionProductId.equals(gifts0ProductProductId)) {// 赠送自身的商品
						String giftPromotionTemplate = context.getString(R.string.tpl_promotion_method_gift_same_product, getPromotionProductNameSpec(context, promotion), getMeetCountDoubleValueIntString(promotion), getPromotionProductProductUnitName(promotion), getGifts0CountDoubleValueIntString(promotion), getPromotionProductProductUnitName(promotion));
						promotionInfo = Html.fromHtml(giftPromotionTemplate);
					} else {// 其他商品
						String giftProductName = getGifts0Product(promotion).getNameSpec(context);
						String giftPromotionTemplate = context.getString(R.string.tpl_promotion_method_gift_different_product, getPromotionProductNameSpec(context, promotion), getMeetCountDoubleValueIntString(promotion), getPromotionProductProductUnitName(promotion), getGifts0CountDoubleValueIntString(promotion), getGifts0ProductProductUnitName(promotion), giftProductName);
						promotionInfo = Html.fromHtml(giftPromotionTemplate);
					}
				}
			} else if (isMethodPriceReduce(promotion)) {// 原价
				String moneyString = getPromotionMoneyDoubleValueFormatString(promotion);
				String priceReducePromotionTemplate = context.getResources().getString(R.string.tpl_promotion_method_price_reduce, getPromotionProductNameSpec(context, promotion), moneyString);
				promotionInfo = Html.fromHtml(priceReducePromotionTemplate);
			} else {
				promotionInfo = "";
			}

		}
		return promotionInfo;
	}

	public static String getPromotionMoneyDoubleValueFormatString(PromotionSo promotion) {
		String moneyString = NumberUtils.formatValueAccountant(getPromotionMoneyDoubleValue(promotion), 2);
		return moneyString;
	}

	public static double getPromotionMoneyDoubleValue(PromotionSo promotion) {
		return promotion.getPromotionMoney();
	}

	public static String getGifts0ProductProductUnitName(PromotionSo promotion) {
		return getGifts0ProductNotNull(promotion).getProductUnitName();
	}

	private static Product getGifts0ProductNotNull(PromotionSo promotion) {
		return com.quavanor.mobile.util.ObjectUtils.getNotNull(getGifts0Product(promotion), Product.class);
	}

	// <!--++++++++++++++促销内容：策略id,背景色,文字描述 ++end-->
	public static CharSequence getPromotionDesc(Context context, PromotionSo promotion) {
		// Short plain-text form of getPromotionTitle without templates. Returns null for anything
		// that is not a type-1 discount, gift or price-reduce promotion.
		if (isMethodDiscount(promotion)) {// 打折
			return "优惠" + getDiscountInPersent(promotion) + "%";
		} else if (isMethodGift(promotion)) {// 赠礼
			return "订满" + getMeetCountDoubleValueIntString(promotion) + getPromotionProductProductUnitName(promotion) + "获赠品" + getGifts0CountDoubleValueIntString(promotion) + getGifts0ProductProductUnitName(promotion);
		} else if (isMethodPriceReduce(promotion)) {// 原价
			return "降至￥" + getPromotionMoneyDoubleValueFormatString(promotion) + "元";
		} else {
			return null;
		}
	}

	/**
	 * 订单促销描述
	 * 
	 * @param context
	 * @param promotion
	 * @return
	 */
	public static CharSequence getOrderSalesPromotionDesc(Context context, PromotionSo promotion) {
		// Only order promotions (type 2) are described. Methods 4, 3 and 1 pick the full-minus,
		// full-discount and full-present templates; anything else returns null.
		if (isPromotionTypeOrder(promotion)) {
			if (isFullMinus(promotion)) {
				return context.getString(R.string.tpl_order_sales_promotion_full_minus, getMeetMoneyString(promotion), NumberUtils.toIntString(promotion.getMinusMoney()));
			} else if (isFullDiscount(promotion)) {
				return context.getString(R.string.tpl_order_sales_promotion_full_discount, getMeetMoneyString(promotion), getPromotionDiscountPercentString(promotion));
			} else if (isFullPresent(promotion)) {
				getGifts0ProductName(promotion);
				return context.getString(R.string.tpl_order_sales_promotion_full_present, getMeetMoneyString(promotion), getGifts0CountDoubleValueIntString(promotion), getGifts0ProductProductUnitName(promotion), getGifts0ProductName(promotion));
			}
		}

		return null;
	}

	/**
	 * Null when the promotion has no first gift product, since the resulting NullPointerException
	 * is caught.
	 */
	private static String getGifts0ProductName(PromotionSo promotion) {
		String name = null;

		try {
			name = getGifts0Product(promotion).getName();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return name;
	}

	public static String getMeetMoneyString(PromotionSo promotion) {
		return NumberUtils.toIntString(promotion.getMeetMoney());
	}

	/**
	 * Scales the fraction to a percent before formatting, so 0.5 becomes 50.0. Unlike
	 * getDiscountInPersent, it has no BigDecimal step.
	 */
	public static String getPromotionDiscountPercentString(PromotionSo promotion) {
		double discount = promotion.getPromotionDiscount() * 100;
		return NumberUtils.toIntString(discount);
	}

	/**
	 * These method checks ignore type, so they only mean full minus, discount or present after
	 * isPromotionTypeOrder has passed.
	 */
	private static boolean isFullMinus(PromotionSo promotion) {
		return promotion.getMethod() == 4;
	}

	private static boolean isFullDiscount(PromotionSo promotion) {
		return promotion.getMethod() == 3;
	}

	private static boolean isFullPresent(PromotionSo promotion) {
		return promotion.getMethod() == 1;
	}

	/**
	 * Returns 0 when the promotion has no first gift or GiftUtils throws; this feeds the
	 * single-tier gift quantity.
	 */
	public static double getGift0CountDoubleValue(PromotionSo promotion) {
		double count = 0;

		try {
			count = GiftUtils.getCountDoubleValue(getGift0(promotion));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return count;
	}

	/**
	 * Null on a null promotion, a null gift list or an empty list, because each case throws inside
	 * the try.
	 */
	public static GiftSo getGift0(PromotionSo promotion) {
		GiftSo gift = null;

		try {
			gift = promotion.getGifts().get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return gift;
	}

	/**
	 * Returns 0 if reading meetMoney throws.
	 */
	public static double getMeetMoneyDoubleValue(PromotionSo promotion) {
		double money = 0;

		try {
			money = promotion.getMeetMoney();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return money;
	}

}
