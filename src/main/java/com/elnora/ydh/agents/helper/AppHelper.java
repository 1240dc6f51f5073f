/*
 * Static helpers shared by the app's screens: they validate date ranges, turn prices, promotions,
 * stock, areas, file sizes and dates into display text, and bind list rows. Every price helper
 * goes through one private formatter. It first checks the application's price-shield flag, then
 * applies an optional tax point, then fills a string template. Promotion text and unit prices come
 * from a PromotionSo's type and method codes, and tiered promotions are resolved against the
 * purchase count. Other helpers choose download or photo files, run click handlers by reflection
 * alongside analytics events, and bind views by matching resource entry names to holder fields and
 * getter names.
 */
package com.elnora.ydh.agents.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.my.util.IntentUtils;
import com.common.net.helper.ByteArrayResourceWithFilename;
import com.common.o.CheckResult;
import com.common.type.DataSourceType;
import com.common.type.MIMEType;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StreamUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.IPullToRefresh;
import com.elnora.log.LoggerFactory;
import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.core.IAnalytics;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.holder.CommodityItemViewHolder;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;
import com.elnora.ydh.agents.util.PromotionUtils;
import com.elnora.ydh.agents.widget.ConfirmDialogFragment;
import com.elnora.ydh.agents.widget.DownloadFileDialogFragment;
import com.elnora.ydh.agents.widget.SelectActionDialog;
import com.elnora.ydh.agents.widget.SelectActionListener;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.o.vo.CorpCustomerTypeVo;
import com.umeng.analytics.util.UmengUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;

public class AppHelper {

	/**
	 * Shared slf4j logger named "YDH"; debug, debugBoolean and both error overloads write through
	 * it.
	 */
	public static final Logger logger = LoggerFactory.getLogger("YDH");

	/**
	 * 开始时间不能晚于结束时间，也就是说开始时间可以等于结束时间
	 * 
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static Integer checkDate(Date startTime, Date endTime) {
		// Returns null when the range is acceptable, otherwise the string resource id of the first
		// failed check: missing start, then missing end, then order.
		Integer errorMessage = null;
		if (startTime == null) {
			errorMessage = R.string.lc4;
		} else if (endTime == null) {
			errorMessage = R.string.lc5;
		} else if (startTime.before(endTime) == false && DateUtils.isSameDay(startTime, endTime) == false) {// 开始时间应早于结束时间
			errorMessage = R.string.lc6;
		}
		return errorMessage;
	}

	/**
	 * 比依家晚
	 * 
	 * @param endTime
	 * @return
	 */
	public static Integer checkDate2(Date endTime) {
		// Null means acceptable. A null endTime passes, and so does any time on today's date, even
		// a later hour of today. A date on another day is rejected with R.string.lc7 only when it
		// lies after the current moment, so past days pass.
		Integer errorMessage = null;
		if (endTime != null) {
			boolean isToday = DateUtils.isToday(endTime.getTime());
			if (isToday) {
				LogUtils.debug("是今天");
			} else {
				LogUtils.debug("不是今天");
				Date now = new Date();
				LogUtils.debug("依家时间系：" + now);
				boolean isMoreThanNow = endTime.after(now);
				if (isMoreThanNow) {
					LogUtils.debug("比依家要迟");
					errorMessage = R.string.lc7;
				} else {
					LogUtils.debug("冇比依家要迟");
				}
			}
		}
		return errorMessage;
	}

	/**
	 * 比昨天晚
	 * 
	 * @param endTime
	 * @return
	 */
	public static Integer checkDate3(Date endTime) {
		// Same pattern as checkDate2 but anchored on yesterday. A null endTime or a time on
		// yesterday's date passes, and another date is rejected with R.string.lc9 when it falls
		// after the value DateUtils.getYesterday returns.
		Integer errorMessage = null;
		if (endTime != null) {
			boolean isYesterDay = DateUtils.isYesterday(endTime.getTime());
			if (isYesterDay) {
				LogUtils.debug("是昨天");
			} else {
				LogUtils.debug("不是昨天");
				Date yesterDay = DateUtils.getYesterday();
				boolean isMoreThanNow = endTime.after(yesterDay);
				if (isMoreThanNow) {
					LogUtils.debug("比昨天要迟");
					errorMessage = R.string.lc9;
				}
			}
		}
		return errorMessage;
	}

	/**
	 * checkDate2 runs only when checkDate found no problem with the range, so the returned id is
	 * the first failure in that order.
	 */
	public static Integer checkDate3(Date startTime, Date endTime) {
		Integer errorMessage = checkDate(startTime, endTime);
		if (errorMessage == null) {
			errorMessage = checkDate2(endTime);
		}
		return errorMessage;
	}

	/**
	 * Binds one commodity list row, inflating the layout and caching a CommodityItemViewHolder in
	 * the view tag only when no row is recycled. A recycled row keeps the state of whatever item
	 * it showed before, so every field below is set on each call, including both visibility
	 * branches; dropping an else branch would leave stale badges or labels.
	 */
	public static View buildCommodityItemView(IrBaseActivity activity, View convertView, GoodsItemVo goodsItemVo) {
		if (convertView == null) {
			CommodityItemViewHolder viewHolder = new CommodityItemViewHolder();
			convertView = activity.getLayoutInflater().inflate(R.layout.collection_commodity_fragment_item, null);
			viewHolder.tvName = ((TextView) convertView.findViewById(R.id.tvName));
			viewHolder.tvCode = ((TextView) convertView.findViewById(R.id.tvCode));
			viewHolder.tvOrderPrice = ((TextView) convertView.findViewById(R.id.tvOrderPrice));
			viewHolder.tvInShoppingCart = ((TextView) convertView.findViewById(R.id.tvInShoppingCart));
			viewHolder.ivState = ((ImageView) convertView.findViewById(R.id.ivState));
			convertView.setTag(viewHolder);
		}
		// Valid on both paths because the tag is always set when the row is first built.
		CommodityItemViewHolder viewHolder = (CommodityItemViewHolder) convertView.getTag();

		// A null resource id means the item has no promotion badge; otherwise the id is shown
		// directly as the state image.
		Integer promotionStrategyResId = goodsItemVo.getPromotionStrategyResId();
		if (promotionStrategyResId == null) {
			viewHolder.ivState.setVisibility(View.GONE);
		} else {
			viewHolder.ivState.setVisibility(View.VISIBLE);
			viewHolder.ivState.setImageResource(promotionStrategyResId);
		}

		ViewUtils.setText(viewHolder.tvName, goodsItemVo.getNameDesc(activity));
		ViewUtils.setText(viewHolder.tvCode, goodsItemVo.getCode());

		// A missing shopping cart is treated the same as the item not being in the cart.
		ShoppingCartVo shoppingCart = activity.getShoppingCart();
		if (shoppingCart != null) {
			if (shoppingCart.containsCommodity(goodsItemVo.getId())) {
				viewHolder.tvInShoppingCart.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tvInShoppingCart.setVisibility(View.GONE);
			}
		} else {
			viewHolder.tvInShoppingCart.setVisibility(View.GONE);
		}
		ViewUtils.setText(viewHolder.tvOrderPrice, goodsItemVo.getPriceDesc(activity));
		return convertView;
	}

	/**
	 * 获取应用内的促销标题
	 * 
	 * @param context
	 * @param promotionSo
	 * @return
	 */
	public static CharSequence getPromotionTitle(Context context, PromotionSo promotionSo) {
		// Builds the HTML promotion line from the PromotionSo alone, reading the purchased
		// product's name, unit and id from its promotion product. Only type 1 with method 1, 2 or
		// 3 produces text. Any other type or method, and any exception such as an empty gift list,
		// yields null.
		CharSequence charSequence = null;
		try {
			int promotionType = promotionSo.getType();
			switch (promotionType) {
			case 1:// 单一型一般只是对单产品作出阶梯式赠送产品的操作
				int promotionStrategyMethod = promotionSo.getMethod();
				switch (promotionStrategyMethod) {
				case 1:// 赠送型
					Product promotionProduct = promotionSo.getPromotionProduct();
					String promotionProductName = promotionProduct.getNameSpec(context);
					double meetCount = promotionSo.getMeetCount();

					String promotionProductUnitName = promotionProduct.getProductUnitName();
					Long promotionProductId = promotionProduct.getProductId();

					// Only the first gift is read; an empty list throws, and the catch below turns
					// that into a null result.
					List<GiftSo> gifts2 = promotionSo.getGifts();
					/** 这里应该只有一个，因为满赠是满足数量后只赠送一个产品 */
					GiftSo giftSo2 = gifts2.get(0);
					Product giftProduct = giftSo2.getProduct();
					Long giftProductId = giftProduct.getProductId();

					int giftProductCount = giftSo2.getCount().intValue();

					// Equality of the product ids picks the template. The same-product template
					// repeats the purchase unit name for the gift, while the different-product one
					// also needs the gift's own unit and name.
					if (promotionProductId.equals(giftProductId)) {// 赠送产品与购买产品相同
						String text = context.getResources().getString(R.string.tpl_promotion_method_gift_same_product,
								promotionProductName, meetCount, promotionProductUnitName, giftProductCount, promotionProductUnitName);
						charSequence = Html.fromHtml(text);
					} else {// 赠送产品与购买产品不相同
						String giftProductUnitName = giftProduct.getProductUnitName();
						String giftProductName = giftProduct.getNameSpec(context);
						String text2 = context.getResources().getString(R.string.tpl_promotion_method_gift_different_product,
								promotionProductName, meetCount, promotionProductUnitName, giftProductCount, giftProductUnitName,
								giftProductName);
						charSequence = Html.fromHtml(text2);
					}
					break;
				case 2:// 价格降低型
					// The promotion money is formatted by NumberUtils.formatValueAccountant to two
					// decimal places before it fills the template.
					double promotionMoney = promotionSo.getPromotionMoney();
					String pmStr = NumberUtils.formatValueAccountant(promotionMoney, 2);
					String text = context.getResources().getString(R.string.tpl_promotion_method_price_reduce,
							promotionSo.getPromotionProduct().getNameSpec(context), pmStr);
					charSequence = Html.fromHtml(text);
					break;
				case 3:// 按折型
					double discount = promotionSo.getPromotionDiscount();
					// Rounded to the nearest percent, so a discount of 0.57 shows as 57.
					int discountPer = (int) Math.round(discount * 100);
					String discountStr = context.getResources().getString(R.string.tpl_promotion_method_discount,
							promotionSo.getPromotionProduct().getNameSpec(context), discountPer);
					charSequence = Html.fromHtml(discountStr);
					break;
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return charSequence;
	}

	/**
	 * Joins the product image base URL from the locally stored system config with a relative path.
	 * Returns null for a blank path and for any exception, for example when no config has been
	 * stored locally.
	 */
	public static String getImageUrl(Context context, String relativePath) {
		String url = null;
		try {
			if (StringUtils.hasText(relativePath)) {
				AppManager appManager = AppManager.getInstance(context);
				SystemConfigVo systemConfig = appManager.getSystemConfigFromLocal();
				String prefixUrl = systemConfig.getCommonAppProductImgsUrl();
				int length = prefixUrl.length();
				// The regex must match the whole string, so it is true only when the prefix ends
				// in a slash. With path "a.jpg", both prefix "img/" and prefix "img" give
				// "img/a.jpg".
				if (prefixUrl.matches(".*/")) {
					url = prefixUrl + relativePath;
				} else {
					url = prefixUrl + "/" + relativePath;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * Sums getSubtotalPrice over the selected cart items and formats the total with the
	 * total-price template, so price shielding applies here too. An empty list gives a total of 0;
	 * a null list throws inside the try and returns null.
	 */
	public static CharSequence getTotalPriceDesc(Context context, List<ShoppingCartItemVo> shoppingCarSelectedList) {
		CharSequence charSequence = null;
		try {
			double totalPrice = 0;
			for (ShoppingCartItemVo shoppingCartItemVo : shoppingCarSelectedList) {
				totalPrice = totalPrice + shoppingCartItemVo.getSubtotalPrice();
			}
			charSequence = getTotalPriceDesc(context, totalPrice);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return charSequence;
	}

	/**
	 * 总价字段 获取总价
	 * 
	 * @param context
	 * @param totalPriceWithTax
	 *            含税的总价
	 * @return
	 */
	public static CharSequence getTotalPriceDesc(Context context, double totalPriceWithTax) {
		// Passes through the overload that uses tax point 0, so the total is shown exactly as
		// given.
		return getPriceDesc(context, totalPriceWithTax, R.string.tpl_totalPriceDesc);
	}

	public static CharSequence getPriceDesc(Context context, double totalPriceWithTax, int strId) {
		// Delegates with taxPoint 0, which leaves the price unchanged, and lets the caller choose
		// the template.
		return getPriceDesc(context, totalPriceWithTax, 0, strId);
	}

	/**
	 * 普通价格通用获取价格字符串描述
	 * 
	 * @param context
	 * @param priceWithoutTax
	 *            不含税的价格
	 * @param taxPoint
	 *            例如：13% 则 这个值为：0.13
	 * @return
	 */
	public static CharSequence getPriceDescWithTax(Context context, double priceWithoutTax, double taxPoint) {
		// With priceWithoutTax 100 and taxPoint 0.13, the template receives 100 * 1.13 formatted
		// to two decimals.
		return getPriceDesc(context, priceWithoutTax, taxPoint, R.string.tpl_commodityprice);
	}

	/**
	 * Single formatting path behind every price helper here. If the application reports price
	 * shielding, it returns "--" without touching the template. A failure while reading the flag,
	 * such as an application context that is not an AppContext, is only printed, and formatting
	 * continues as if the price were not shielded.
	 */
	private static CharSequence getPriceDesc(Context context, double priceWithoutTax, double taxPoint, int resId) {
		try {
			// 判断是否价格屏蔽
			AppContext appContext = (AppContext) (context.getApplicationContext());
			boolean isPriceShield = appContext.isPriceShield();
			if (isPriceShield) {
				return "--";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Tax is applied before formatting, so rounding to two decimals happens once, on the final
		// value.
		double priceWithTax = priceWithoutTax * (1 + taxPoint);
		String priceWithTaxStr = getPriceString(priceWithTax);
		String strDesc = context.getResources().getString(resId, priceWithTaxStr);
		return Html.fromHtml(strDesc);
	}

	/**
	 * Two decimal places through NumberUtils.formatValueAccountant; used for both plain and taxed
	 * prices.
	 */
	public static String getPriceString(double price) {
		return NumberUtils.formatValueAccountant(price, 2);
	}

	/**
	 * 普通价格通用获取价格字符串描述
	 * 
	 * @param context
	 * @param price
	 * @return
	 */
	public static CharSequence getPriceDesc(Context context, double price) {
		return getPriceDesc(context, price, R.string.tpl_commodityprice);
	}

	/**
	 * 获取用类型描述
	 * 
	 * @param context
	 * @param money
	 *            ：支出 收入 或者越告款的金额 金额要为正数 在前面会加一个负号
	 * @return
	 */
	public static CharSequence getMoneyMinusCharSequence(Context context, double money) {
		// Goes through the same shield check and two-decimal formatting with taxPoint 0; the
		// R.string.tpl_money_minus template decides how the amount is presented.
		return getPriceDesc(context, money, R.string.tpl_money_minus);
	}

	public static void sendLocalBroadcast(Context context, String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		sendLocalBroadcast(context, intent);
	}

	/**
	 * LocalBroadcastManager delivers only to receivers registered inside this app's process, so
	 * these actions are never seen by other apps.
	 */
	public static void sendLocalBroadcast(Context context, Intent intent) {
		LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(context);
		mgr.sendBroadcast(intent);
		LogUtils.debug("发送本地广播=" + intent.getAction());
	}

	public static void sendLocalBroadcastIllegalAccessToken(Context context) {
		// Receivers must register for exactly this action string to be notified through the local
		// broadcast path.
		sendLocalBroadcast(context, "ILLEGAL_ACCESS_TOKEN");
	}

	/**
	 * Concatenates NumberUtils.toIntString(count) with the unit name, with no separator. Any
	 * exception during formatting falls back to the fixed text "0件".
	 */
	public static CharSequence getCountUnitNameDesc(double count, String productUnitName) {
		String countUnitNameDesc;
		try {
			String countStr = NumberUtils.toIntString(count);
			countUnitNameDesc = countStr + productUnitName;
		} catch (Exception e) {
			e.printStackTrace();
			countUnitNameDesc = "0件";
		}
		return countUnitNameDesc;
	}

	/**
	 * 根据原价及促销策略获取实际的购买价格
	 * 
	 * @param productOriginPrice
	 *            原价
	 * @param promotionSo
	 *            活动策略
	 * @return
	 */
	public static double getActualPurchasePrice(double productOriginPrice, PromotionSo promotionSo) {
		// Treats the purchase as a single unit, which for tiered promotions selects a tier only if
		// its minimum count is at most 1.
		return getActualPurchasePrice(productOriginPrice, promotionSo, 1);
	}

	/**
	 * 根据原价及促销策略获取实际的购买价格
	 * 
	 * @param costPrice
	 *            原价
	 * @param promotionSo
	 *            活动策略
	 * @param purchaseCount
	 *            购买数量
	 * @return
	 */
	public static double getActualPurchasePrice(double costPrice, PromotionSo promotionSo, double purchaseCount) {
		// Returns the unit price after promotion. A null promotion, an empty tier array, or a
		// count below every tier's minimum leaves costPrice unchanged. With tier minimums 1, 10
		// and 50 and a count of 20, the scan skips 50 and applies the tier at 10. The highest
		// reached tier is picked only when the tiers are stored in ascending order of minimum
		// count.
		if (promotionSo != null) {
			if (PromotionUtils.isMulti(promotionSo)) {
				PromotionSo[] multis = promotionSo.getMultis();
				if (CollectionUtils.isEmpty(multis) == false) {
					// 从最后一个阶梯开始，取第一个满足购买数量的活动
					for (int i = multis.length; i > 0; i--) {
						PromotionSo promotionItem = multis[i - 1];
						if (purchaseCount >= promotionItem.getMinMeetCount()) {
							return getActualPurchasePriceNotCheck(costPrice, promotionItem);
						}
					}
				}
			} else {
				costPrice = getActualPurchasePriceNotCheck(costPrice, promotionSo);
			}
		}
		return costPrice;
	}

	/**
	 * Applies one promotion without checking counts. Method 2 replaces the price with the
	 * promotion money outright rather than subtracting it. Method 3 multiplies, so 80 at discount
	 * 0.9 gives 72. Any other method, including gifts, leaves the price as it is.
	 */
	private static double getActualPurchasePriceNotCheck(double costPrice, PromotionSo promotionSo) {
		// 获取按折活动价
		int promotionStrategyMethod = promotionSo.getMethod();
		switch (promotionStrategyMethod) {
		case 2:// 价格降低型活动
			costPrice = promotionSo.getPromotionMoney();
			break;
		case 3:// 按折型
			/** 商品原价*折扣值 */
			costPrice = costPrice * promotionSo.getPromotionDiscount();
			break;
		default:
			break;
		}

		return costPrice;
	}

	/**
	 * 获取时间的String形式
	 * 
	 * @param date
	 * @return yyyy-MM-dd
	 */
	public static String getDateFormatString(Date date) {
		return getDateDesc(date, "yyyy-MM-dd");
	}

	/**
	 * yyyy.MM.dd
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateFormatString2(Date date) {
		return getDateDesc(date, "yyyy.MM.dd");
	}

	/**
	 * MM.dd
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateFormatString3(Date date) {
		return getDateDesc(date, "MM.dd");
	}

	/**
	 * MM月
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateFormatString4(Date date) {
		return getDateDesc(date, "MM月");
	}

	/**
	 * yyyy-MM-dd HH:mm
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateFormatString5(Date date) {
		return getDateDesc(date, "yyyy-MM-dd HH:mm");
	}

	/**
	 * MM月dd日
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateFormatString6(Date date) {
		return getDateDesc(date, "MM月dd日");
	}

	/**
	 * yyyy年MM月
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateFormatString7(Date date) {
		return getDateDesc(date, "yyyy年MM月");
	}

	public static String getDateFormatString8(Date date) {
		return getDateDesc(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static String getDateFormatString9(Date date) {
		return getDateDesc(date, "yyyy年MM月dd日");
	}

	/**
	 * dd
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateFormatString10(Date date) {
		return getDateDesc(date, "dd");
	}

	/**
	 * yyyy-MM
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateFormatString11(Date date) {
		return getDateDesc(date, "yyyy-MM");
	}

	/**
	 * MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateFormatString12(Date date) {
		return getDateDesc(date, "MM-dd");
	}

	/**
	 * MM-dd HH:mm
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateFormatString13(Date date) {
		return getDateDesc(date, "MM-dd HH:mm");
	}

	/**
	 * yyyyMMdd_HHmmss
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateFormatString14(Date date) {
		return getDateDesc(date, "yyyyMMdd_HHmmss");
	}

	/**
	 * Every getDateFormatString variant ends here. A null date gives null rather than an
	 * exception. A new SimpleDateFormat is built on each call because its instances keep mutable
	 * state while formatting. Locale.CHINESE fixes the locale used by the patterns.
	 */
	public static String getDateDesc(Date date, String dateFormat) {
		if (date == null) {
			return null;
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.CHINESE);
			return formatter.format(date);
		}
	}

	/**
	 * 如果数组中有View 是可见的 就 设置View为可见的 如果是没有 就 设置不可见
	 * 
	 * @param layoutInventory
	 * @param outboundProcessAllViews
	 */
	public static void setVisiableIfExistVisiableView(View layoutInventory, Iterable<View> outboundProcessAllViews) {
		// Shows the container when at least one view in the iterable is VISIBLE, and hides it with
		// GONE otherwise, including when the iterable is empty.
		boolean visiable = existVisiableView(outboundProcessAllViews);
		if (visiable) {
			layoutInventory.setVisibility(View.VISIBLE);
		} else {
			layoutInventory.setVisibility(View.GONE);
		}
	}

	/**
	 * 数组中是否有可见的View
	 * 
	 * @param arrayVisiableViews
	 * @return
	 */
	public static boolean existVisiableView(Iterable<View> arrayVisiableViews) {
		// INVISIBLE and GONE both count as not visible, and the scan stops at the first VISIBLE
		// view.
		for (View view : arrayVisiableViews) {
			boolean isValid = (view.getVisibility() == View.VISIBLE);
			if (isValid) {
				return true;
			}
		}
		return false;
	}

	public static String getAreaDesc(Province selectedProvince,
			City selectedCity, District selectedDictrict) {
		// Uses the most specific selection present. No province gives "全部"; otherwise the result
		// is the province name, province plus city, or all three names joined with no separator. A
		// district is ignored when no city is selected.
		if (selectedProvince == null) {
			return "全部";
		} else {
			if (selectedCity == null) {
				return selectedProvince.getName();
			} else {
				if (selectedDictrict == null) {
					return selectedProvince.getName() + selectedCity.getName();
				} else {
					return selectedProvince.getName() + selectedCity.getName()
							+ selectedDictrict.getName();
				}
			}
		}
	}

	/**
	 * 获取地区描述 中国 东莞县
	 * 
	 * @param context
	 * 
	 * @param selectedProvince
	 * @param selectedCity
	 * @param selectedDictrict
	 * @return
	 */
	public static String getAreaDesc(Context context, Long parentId,
			Province selectedProvince, City selectedCity,
			District selectedDictrict) {
		// Keyed first on parentId. Null gives the localized all text, and the value 900000 returns
		// R.string.text_other_district before the selections are looked at. Otherwise it follows
		// the three-argument rules, except that a missing province gives "中国" instead of "全部".
		if (parentId == null) {
			return context.getString(R.string.text_all);
		} else {
			if (parentId.longValue() == 900000l) {
				return context.getString(R.string.text_other_district);
			}
			if (selectedProvince == null) {
				return "中国";
			} else {
				if (selectedCity == null) {
					return selectedProvince.getName();
				} else {
					if (selectedDictrict == null) {
						return selectedProvince.getName()
								+ selectedCity.getName();
					} else {
						return selectedProvince.getName()
								+ selectedCity.getName()
								+ selectedDictrict.getName();
					}
				}
			}
		}
	}

	/**
	 * 客户类型描述 或者 顾客类型描述
	 * 
	 * @param corpCustomerTypeVo
	 * @return
	 */
	public static CharSequence getCustomerTypeDesc(
			CorpCustomerTypeVo corpCustomerTypeVo) {
		// Null stands for no customer type filter and is shown as "全部".
		if (corpCustomerTypeVo == null) {
			return "全部";
		} else {
			return corpCustomerTypeVo.getName();
		}
	}

	/**
	 * 2014-10
	 * 
	 * @param monthStr
	 * @return
	 */
	public static Date getDate(String monthStr) {
		// Parses with the pattern yyyy-MM. On a parse failure the error is printed and null is
		// returned, so callers must handle null.
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyy-MM", Locale.CHINESE).parse(monthStr); // 将字符串转成成日期
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 单位为：笔 3 笔
	 * 
	 * @param stockQuantity
	 * @return
	 */
	public static String getCountDesc(double stockQuantity) {
		// Appends the unit "笔" to NumberUtils.toIntString of the value.
		String countDesc = NumberUtils.toIntString(stockQuantity) + "笔";
		return countDesc;
	}

	public static void toShowAppMain(Context context) {
		// Routes by account kind from the cached user. Agents go through Jumper with no navigation
		// item, corp accounts go to CorpMainActivity, and a user that is neither opens nothing.
		// The agent check runs first, so an account reporting both kinds is treated as an agent.
		if (isAgent(context)) {
			Jumper.startMainActivityFromContext(context, null);
		} else if (isCorp(context)) {
			CorpMainActivity.toHereFromContext(context);
		}
	}

	public static void toShowAppMain(Context context, Integer navItem) {
		// Same routing; navItem is passed only to the agent main screen, and the corp screen opens
		// without it.
		if (isAgent(context)) {
			Jumper.startMainActivityFromContext(context, navItem);
		} else if (isCorp(context)) {
			CorpMainActivity.toHereFromContext(context);
		}
	}

	/**
	 * 是否corp企业用户
	 * 
	 * @return
	 */
	public static boolean isCorp(Context context) {
		// isCorp and isAgent both read the user from UserManager's cache rather than loading it.
		UserVo userVo = UserManager.getInstance(context).getUserVoFromCache();
		return userVo.isAccountCorp();
	}

	/**
	 * 是否销售商
	 * 
	 * @return
	 */
	public static boolean isAgent(Context context) {
		UserVo userVo = UserManager.getInstance(context).getUserVoFromCache();
		return userVo.isAccountAgent();
	}

	/**
	 * 有图片的模式
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isPhotoMode(Context context) {
		AppManager appManager = AppManager.getInstance(context);
		return appManager.isShowPhoto();
	}
	
	/**
	 * 获取 获得_提示语
	 * @param context
	 * @param message
	 * @return
	 */
	public static String getMessageGetAction(Context context,String message){
		// Fills the tpl_get_action template with the message; getMessageDoing and
		// getMessageSuccess do the same with their own templates.
		Resources mResources=context.getResources();
		return mResources.getString(R.string.tpl_get_action,message);
	}
	
	/**
	 * 获取 正在_提示语
	 * @param context
	 * @param message
	 * @return
	 */
	public static String getMessageDoing(Context context,String message){
		Resources mResources=context.getResources();
		return mResources.getString(R.string.tpl_doing,message);
	}
	/**
	 * 获取 成功_提示语
	 * @param context
	 * @param message
	 * @return
	 */
	public static String getMessageSuccess(Context context,String message){
		Resources mResources=context.getResources();
		return mResources.getString(R.string.tpl_success,message);
	}
	
	/** 选择角色界面的 推广介绍文字 开始 **/
	public static String getChooseRoleAgentTitle(Context context) {
		// These getters read remotely configurable texts through UmengUtils.getConfigParamsValue,
		// keyed by the literal name, with the Chinese text passed as the default value.
		String content = UmengUtils.getConfigParamsValue(context,
				"choose_role_agent_title", "销售商订货系统");
		return content;
	}

	public static String getChooseRoleCorpTitle(Context context) {
		String content = UmengUtils.getConfigParamsValue(context,
				"choose_role_corp_title", "公司管理系统");
		return content;
	}

	public static String getChooseRoleAgentDesc(Context context) {
		String content = UmengUtils.getConfigParamsValue(context,
				"choose_role_agent_desc", "下单、订单跟踪、通知查看全功能体验");
		return content;
	}

	public static String getChooseRoleCorpDesc(Context context) {
		String content = UmengUtils.getConfigParamsValue(context,
				"choose_role_corp_desc", "业绩看板、订单跟踪、通知查看等功能体验");
		return content;
	}

	public static String getChooseRoleSummarize(Context context) {
		String content = UmengUtils.getConfigParamsValue(context,
				"choose_role_summarize",
				"易订货是一个基于互联网模式的网络订货系统\n分为公司管理和销售商订货两个子系统");
		return content;
	}

	/** 选择角色界面的 推广介绍文字 结束 **/

	public static String getExperienceSummarize1(Context context) {
		// Same lookup pattern for the experience-account notices that follow.
		String content = UmengUtils.getConfigParamsValue(context,
				"experience_summarize_1", "体验账号中请勿输入重要内容，定期将进行数据更新。");
		return content;
	}

	public static String getExperienceSummarize2(Context context) {
		String content = UmengUtils.getConfigParamsValue(
				context,
				"experience_summarize_2",
				"体验账号仅用于展现基础功能，如想体验更多实际效果，请注册账号获取15天免费试用。");
		return content;
	}

	public static String getExperienceSummarize3(Context context) {
		String content = UmengUtils.getConfigParamsValue(context,
				"experience_summarize_3", "体验账号的内容皆为虚构，如有雷同，实属巧合。");
		return content;
	}

	public static String getRegisterUrl(Context context) {
		// Same lookup for the registration page address, with the literal address passed as the
		// default value.
		String content = UmengUtils.getConfigParamsValue(context,
				"register_url",
				"http://www.ordering.example/mobile/register.html");
		return content;
	}

	public static File getDownloadFile(Context context, String filename)
			throws FileNotFoundException {
		// Returns null for a blank name. When external storage is writable, the file is placed in
		// the public Downloads directory and is not created here. Otherwise openFileOutput creates
		// or empties the file in app-private storage, so getFileStreamPath points at an existing
		// file; the stream is then closed in finally.
		File file = null;
		if (StringUtils.hasText(filename)) {// 文件地址
			FileOutputStream fos = null;
			try {
				if (AndroidUtils.isExternalStorageWritable()) {// 使用SD存储
					file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);
				} else {// 使用手机本身存储
					fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
					file = context.getFileStreamPath(filename);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// The original exception is printed and replaced by one carrying a user-facing
				// message, so callers can show getMessage directly.
				throw new FileNotFoundException("文件读取异常，请检查SD卡是否安装好或者手机存储空间已满");
			} finally {
				StreamUtils.close(fos);
			}
		}
		return file;
	}

	/**
	 * 获取拍照后保存的文件路径
	 * 
	 * @param context
	 * @return
	 * @throws FileNotFoundException
	 */
	public static File getPhotographFile(Context context)
			throws FileNotFoundException {
		// The name is built from the current time to the second as IMG_ plus yyyyMMdd_HHmmss plus
		// .jpg, so two calls in the same second return the same file.
		String filename = "IMG_" + getDateFormatString14(new Date()) + ".jpg";
		FileOutputStream fos = null;
		File file = null;
		try {
			// Same storage choice as getDownloadFile, but using the public Pictures directory.
			if (AndroidUtils.isExternalStorageWritable()) {// 使用SD存储
				file = new File(
						Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						filename);
			} else {// 使用手机本身存储
				fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
				file = context.getFileStreamPath(filename);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new FileNotFoundException("文件读取异常，请检查SD卡是否安装好或者手机存储空间已满");
		} finally {
			StreamUtils.close(fos);
		}
		return file;
	}

	// 打开文件
	public static void openFile(Context context, File file) {
		// Any exception from IntentUtils.openFile is printed and its message shown with
		// AndroidUtils.showMsg instead of being thrown.
		try {
			IntentUtils.openFile(context, file);
		} catch (Exception e) {
			e.printStackTrace();
			AndroidUtils.showMsg(context, e.getMessage());
		}
	}

	public static boolean isFileDownloaded(File file) {
		// True only for a non-null file that exists on disk.
		return file != null && file != null && file.exists();
	}

	public static void toDownloadFile(final IrBaseActivity activity,
			final FragmentManager fragmentManager, final String downloadUrl,
			final File file,
			final DownloadFileDialogFragment.OnDownloadFileDialogListener onDownloadFileDialogListener) {
		// An existing file offers a choice: download again, which shows the download dialog
		// fragment for the same URL and file, or open it. A missing file first asks for
		// confirmation, and OK starts the download dialog and dismisses the confirm dialog.
		// Exceptions while building the dialogs are shown as a message.
		try {
			// 判断是否下载过，下载过就询问重新下载还是打开
			if (isFileDownloaded(file)) {
				SelectActionDialog selectActionDialog = new SelectActionDialog(
						activity);
				selectActionDialog
						.setSelectActionListener(new SelectActionListener() {
							@Override
							public void onReDownLoadClick() {
								// 重新下载
								DownloadFileDialogFragment.show(fragmentManager, downloadUrl, file, onDownloadFileDialogListener);
							}

							@Override
							public void onOpenClick() {
								// 打开 文件
								openFile(activity, file);
							}
						});
				selectActionDialog.show();
			} else {
				// 下载询问
				ConfirmDialogFragment.show(fragmentManager, "确定下载附件？",
						new ConfirmDialogFragment.OnConfirmDialogListener() {
							@Override
							public void onOK(
									ConfirmDialogFragment confirmDialogFragment) {
								// 下载
								DownloadFileDialogFragment.show(fragmentManager, downloadUrl, file, onDownloadFileDialogListener);
								confirmDialogFragment.dismiss();
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
			AndroidUtils.showMsg(activity, e.getMessage());
		}
	}

	public static void onEvent(final Activity activity,
			final IAnalytics elnoraAnalytics, final Runnable runnable,
			String event) {
		// Logging and the analytics call happen only for a non-blank event. The runnable is handed
		// to AndroidUtils.runOnUiThreadSafety in every case, so a blank event still runs the
		// action.
		if (StringUtils.hasText(event)) {
			LogUtils.debug("onEvent=" + event);
			if (elnoraAnalytics != null) {
				elnoraAnalytics.onEvent(event);// /做运营统计
			}
		}
		AndroidUtils.runOnUiThreadSafety(activity, runnable);
	}

	public static void onEvent(final Fragment fragment,
			final IAnalytics elnoraAnalytics, final Runnable runnable,
			String event) {
		onEvent(fragment.getActivity(), elnoraAnalytics, runnable, event);
	}

	public static void addClickEventToView(final Activity activity,
			final IAnalytics elnoraAnalytics, View view, final String event) {
		// The activity itself receives the reflective call.
		addClickEventToView(activity, elnoraAnalytics, view, event, activity);
	}

	public static void addClickEventToView(final Activity activity,
			final IAnalytics elnoraAnalytics, View view, final String event,
			final Object methodObject) {
		// The event string does double duty: it is the analytics event name and also the name of
		// the method BeanUtils.invokeMethod calls on methodObject, with the clicked View as its
		// only argument. An event "onSaveClick" therefore needs a method onSaveClick(View) on the
		// activity or fragment, and renaming that method breaks the click without a compile error.
		// A null view is skipped.
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					onEvent(activity, elnoraAnalytics, new Runnable() {
						@Override
						public void run() {
							BeanUtils.invokeMethod(methodObject, event, v,
									View.class);
						}
					}, event);
				}
			});
		}
	}

	public static void addClickEventToView(final Fragment fragment,
			final IAnalytics elnoraAnalytics, View view, final String event) {
		// The fragment receives the reflective call, while its activity is used for the UI-thread
		// run.
		addClickEventToView(fragment.getActivity(), elnoraAnalytics, view,
				event, fragment);
	}

	public static boolean isOrderCountEnable(Context context) {
		// Read from a boolean resource, so the value can vary by resource qualifiers rather than
		// at run time.
		return context.getResources().getBoolean(
				R.bool.corp_order_count_enable);
	}

	/**
	 * 判断是否是没有没有权限的异常
	 * 
	 * @param context
	 * @param e
	 * @return
	 */
	public static boolean isNoPermission(Context context, Exception e) {
		// Compares the exception message with the text of R.string.c403; a null message never
		// matches.
		return context.getString(R.string.c403).equals(e.getMessage());
	}

	/**
	 * 设置线程池执行器 兼容版本
	 * 
	 * @param task
	 * @param args
	 */
	@SuppressLint("NewApi")
	public static <Params, Progress, Result> void executeOnExecutor(
			AsyncTask<Params, Progress, Result> task, Params... args) {
		// From API 11, executeOnExecutor runs tasks on Constants.CACHED_THREAD_POOL instead of the
		// serial default used by execute; older versions only have execute.
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(Constants.CACHED_THREAD_POOL, args);
		} else {
			task.execute(args);
		}
	}

	/**
	 * 获取服务电话
	 * 
	 * @param context
	 * @return
	 */
	public static String getServicePhone(Context context) {
		// Same config lookup, with the default taken from R.string.text_servicephone.
		String servicePhone = UmengUtils.getConfigParamsValue(context,
				"service_phone",
				context.getString(R.string.text_servicephone));
		return servicePhone;
	}
	
	public static String getServicePhoneNolyNumber(Context context){
		// Removes every non-digit character, so "12-34 56" becomes "123456".
		return getServicePhone(context).replaceAll("[^\\d]", "");
	}

	public static AppContext getAppContext(Context context) {
		// Throws ClassCastException if the application object is not an AppContext.
		return (AppContext) context.getApplicationContext();
	}

	/**
	 * 自动根据类推导布局文件 ，纯粹用于优化，不需要再去记忆Id了
	 * 
	 * @param context
	 * @param clazz
	 * @return
	 */
	public static int getLayoutIdByClass(Context context, Class clazz) {
		// getIdentifier returns 0 when no layout with the derived name exists, so a renamed class
		// silently loses its layout.
		String packageName = context.getPackageName();
		String simpleName = clazz.getSimpleName();
		String layoutName = StringUtils.convertPascalToLayoutName(simpleName);// formGlodszPrice
																				// ->layout/form_goldsz_price
		int layoutId = context.getResources().getIdentifier(layoutName, "layout", packageName);
		return layoutId;
	}

	/**
	 * Prefixes the field label with "请填写".
	 */
	public static String getHint(String str) {
		return "请填写" + str;
	}

	/**
	 * 为布局设置动画
	 * @param viewToAnimate
	 */
	public static void setLayoutAnimation(ViewGroup viewToAnimate) {
		// Each child fades in over 50 ms while sliding down from one of its own heights above its
		// place over 100 ms. The 0.5 delay starts each child half an animation duration after the
		// previous one.
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);
		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f
				);
		animation.setDuration(100);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
		viewToAnimate.setLayoutAnimation(controller);
	}

	/**
	 * 更新数量显示，数量不大于0时隐藏
	 * @param tvCount
	 * @param count
	 */
	public static void toUpdateViewCount(TextView tvCount, long count) {
		// Zero and negative counts both hide the badge. The text is only updated when shown, so a
		// hidden badge keeps its old text.
		if (count > 0) {
			tvCount.setVisibility(View.VISIBLE);
			ViewUtils.setText(tvCount, String.valueOf(count));
		} else {
			tvCount.setVisibility(View.GONE);
		}
	}

	public static void toUpdateViewProductCollection(GoodsDetailVo commodityDetailVo, Button btnCancelCollection, Button btnCollection) {
		// Both buttons are hidden first, so exactly one is visible afterwards whatever state a
		// reused screen was in.
		btnCancelCollection.setVisibility(View.GONE);
		btnCollection.setVisibility(View.GONE);
		if (commodityDetailVo.isProductCollection()) {
			btnCancelCollection.setVisibility(View.VISIBLE);
		} else {
			btnCollection.setVisibility(View.VISIBLE);
		}
	}

	public static void toUpdateViewProductCollection(GoodsDetailWrapVo currentGoodsDetailWrapVo, Button btnCancelCollection, Button btnCollection) {
		// Same two-step update as the GoodsDetailVo overload, driven by the wrapper's collection
		// flag.
		btnCancelCollection.setVisibility(View.GONE);
		btnCollection.setVisibility(View.GONE);
		if (currentGoodsDetailWrapVo.isProductCollection()) {
			btnCancelCollection.setVisibility(View.VISIBLE);
		} else {
			btnCollection.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 压缩文件
	 * 
	 * @param context
	 * @param file
	 * @return 可能是未处理的文件，也可能是已经处理后的文件
	 */
	public static Object compressFile(Context context, File file) {
		// JPEG or PNG files are first scaled to at most the screen's pixel width and height. They
		// are then re-encoded by quality toward a target of size 2048 as ImageUtils interprets it,
		// and wrapped in a ByteArrayResourceWithFilename carrying the original file name. Other
		// files are returned as the File itself, so callers must accept either type.
		Object fileObject;
		if (MIMEType.isJpgOrPngFile(file)) {
			float widthLimit = context.getResources().getDisplayMetrics().widthPixels;
			float heightLimit = context.getResources().getDisplayMetrics().heightPixels;
			byte[] bigImageBytes = ImageUtils.compressImageBySize(file.getAbsolutePath(), widthLimit, heightLimit);
			int size = 2048;// 最终要压缩的大小
			byte[] imageBytes = ImageUtils.compressImageByQualityToByte(bigImageBytes, size);
			System.out.println("压缩后的图片大小为" + imageBytes.length / 1024.0 + "KB");
			ByteArrayResourceWithFilename byteArrayResource = new ByteArrayResourceWithFilename(imageBytes);
			byteArrayResource.setFilename(file.getName());
			fileObject = byteArrayResource;
		} else {
			fileObject = file;
		}
		return fileObject;
	}

	/**
	 * With no recycled view, builds a new instance through clazz's public (Context) constructor;
	 * otherwise it asks AndroidUtils.getTag for an instance of clazz from the recycled view. A
	 * class without that constructor, or one whose constructor throws, ends in a RuntimeException.
	 */
	public static <T> T getViewItem(Context context, View convertView,Class<T> clazz) {
		Object viewItem;
		if (convertView == null) {
			try {
				Constructor<T> itemConstructor = clazz.getConstructor(Context.class);
				viewItem = itemConstructor.newInstance(context);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException("发生未知异常");
			} 
		} else {
			viewItem = AndroidUtils.getTag(convertView, clazz);
		}
		return (T)viewItem;
	}

	/**
	 * 设置是否被关注该产品
	 * 
	 * @param goodsDetailWrapVo
	 * @param isProductCollection
	 */
	public static void setIsProductCollection(GoodsDetailWrapVo goodsDetailWrapVo, boolean isProductCollection) {
		// A null wrapper or an empty list is a no-op, and null items inside the list are skipped.
		if (goodsDetailWrapVo != null) {
			ArrayList<GoodsDetailVo> goodsDetailVos = goodsDetailWrapVo.getListGoodsDetailVo();
			if (CollectionUtils.isEmpty(goodsDetailVos) == false) {
				for (GoodsDetailVo item : goodsDetailVos) {
					if (item != null) {
						item.setIsProductCollection(isProductCollection);
					}
				}
			}
		}
	}
	
	/**
	 * 重新登录
	 */
	public static void toReLogin(IrBaseActivity context) {
		// Delegates to the activity's own toReLogin.
		context.toReLogin();
	}

	/**
	 * 分割线高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getGap(Context context) {
		// R.dimen.gap converted to whole pixels for the current screen density.
		return context.getResources().getDimensionPixelSize(R.dimen.gap);
	}

	/**
	 * 获取文件显示的大小
	 * 
	 * @param size
	 * @return
	 */
	public static CharSequence getSizeDesc(long size) {
		// Uses steps of 1024. 1023 bytes stays "大小1023B", 1024 bytes moves to the KB branch as
		// 1.0, and 1,048,576 bytes reaches 1024.0 KB, which is not below 1024 and so is shown in
		// M. Fractional values go to NumberUtils.toIntString, so its rounding decides the number
		// shown.
		String sizeDesc;
		if (size < 1024) {
			sizeDesc = "大小" + size + "B";
		} else {
			double sizeKb = size / 1024.0;
			if (sizeKb < 1024.0) {
				sizeDesc = "大小" + NumberUtils.toIntString(sizeKb) + "KB";
			} else {
				double sizeM = sizeKb / 1024.0;
				sizeDesc = "大小" + NumberUtils.toIntString(sizeM) + "M";
			}

		}
		return sizeDesc;
	}

	/**
	 * Depth-first walk collecting the ids of the view and all its descendants. Ids not above zero,
	 * such as View.NO_ID, are skipped. A null set is created on the first call, and the same set
	 * is passed down and returned, so duplicate ids collapse.
	 */
	public static HashSet<Integer> getIdSet(HashSet<Integer> idSet, View view) {
		if (idSet == null) {
			idSet = new HashSet<Integer>();
		}
		if (view != null) {
			int id = view.getId();
			if (id > 0) {
				idSet.add(id);
			}
			if (view instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) view;
				int childCount = vg.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View child = vg.getChildAt(i);
					idSet = getIdSet(idSet, child);
				}
			}
		}
		return idSet;
	}

	/**
	 * Binds visibility by naming convention. The resource entry name of resId must match a public
	 * field on the holder's class that holds the view, and method must name a model getter
	 * returning Boolean, called with the context when isPassContext is true. True shows the view
	 * and false hides it with GONE. A missing method leaves the view untouched and returns false.
	 * A missing field, a non-Boolean result, or any other exception is printed and also returns
	 * false.
	 */
	public static boolean boolShowViewWithMethodArgs(Context context, int resId, ViewHolder viewHolder, Object itemModel, String method, boolean isPassContext) {
		boolean success = false;
		try {
			String viewIdResName = context.getResources().getResourceEntryName(resId);
			Field field = viewHolder.getClass().getField(viewIdResName);
			View view = (View) field.get(viewHolder);

			Boolean successBool = null;
			Class<? extends Object> modelClass = itemModel.getClass();
			try {
				if (isPassContext == false) {
					Method m = modelClass.getMethod(method);
					successBool = (Boolean) m.invoke(itemModel);
				} else {
					Method m = modelClass.getMethod(method, Context.class);
					successBool = (Boolean) m.invoke(itemModel, context);
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			if (successBool != null) {
				if (successBool) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
				success = true;
			} else {
				success = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	/**
	 * Same lookup as boolShowViewWithMethodArgs, but the getter's CharSequence result becomes the
	 * view's text through ViewUtils.setText. If the getter is missing, the text stays null, is
	 * still applied, and true is returned. Only a missing field, a non-CharSequence result or
	 * another exception returns false.
	 */
	public static boolean bindTextViewWithMethodArgs(Context context, int resId, ViewHolder viewHolder, Object itemModel, String method, boolean isPassContext) {
		boolean success = false;
		try {
			String viewIdResName = context.getResources().getResourceEntryName(resId);
			Field field = viewHolder.getClass().getField(viewIdResName);
			View view = (View) field.get(viewHolder);

			CharSequence text = null;
			Class<? extends Object> modelClass = itemModel.getClass();
			try {
				if (isPassContext == false) {
					Method m = modelClass.getMethod(method);
					text = (CharSequence) m.invoke(itemModel);
				} else {
					Method m = modelClass.getMethod(method, Context.class);
					text = (CharSequence) m.invoke(itemModel, context);
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			ViewUtils.setText(view, text);
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	/**
	 * Derives a getter name by convention: entry name "tvName" becomes "Name" once the prefix is
	 * removed, and "getName" after StringUtils.capitalize. Entry names not starting with tv give
	 * null, and an unknown resId throws from getResourceEntryName.
	 */
	public static String getMethodByTextViewResId(Context context, int resId) {
		final String prefix = "tv";
		String method = null;
		String viewIdResName = context.getResources().getResourceEntryName(resId);
		if (viewIdResName.startsWith(prefix) == false) {// 所有的文本框都应该以tv开头
			return null;
		}
		String subString = viewIdResName.substring(prefix.length());
		String upString = StringUtils.capitalize(subString);
		method = "get" + upString;
		return method;
	}

	public static void debugBoolean(String msg, boolean isAvailable) {
		// The {} placeholder receives "是" for true and "否" for false, placed straight after msg.
		String result = isAvailable ? "是" : "否";
		logger.debug(msg + "{}", result);
	}

	public static void debug(String msg) {
		logger.debug(msg);
	}

	public static void error(String msg) {
		logger.error(msg);
	}

	public static void error(Throwable t) {
		logger.error("发生异常", t);
	}

	public static String getCurrentUsername(){
		// Uses the static AppContext.context rather than a passed-in context.
		return AppSpDao.getInstance(AppContext.context).getUsername();
	}

	/**
	 * 有否出库过程
	 * 
	 * @param context
	 * @return
	 */
	public static boolean hasOutboundShipmentProcess(Context context) {
		// MEMORY and DATABASE are combined as bit flags for the lookup; when no config is
		// returned, the answer is false.
		AppManager appManager = AppManager.getInstance(context);
		SystemConfigVo systemConfig = appManager
				.getSystemConfig(DataSourceType.MEMORY | DataSourceType.DATABASE);
		if (systemConfig == null) {
			return false;
		} else {
			return systemConfig.hasOutboundShipmentProcess();
		}
	}

	/**
	 * 是否存在在购物车中
	 * 
	 * @param context
	 * @param productId
	 * @return 返回数量描述，不存在为""(空字符串)
	 */
	public static String getCommodityCountInShoppingCartDesc(Context context,
			Long productId) {
		// Checks the formatted text, so any count that NumberUtils.toIntString renders as "0" is
		// treated as absent, not only an exact zero.
		ShoppingCartVo shoppingCartVo = CommodityManager.getInstance(context)
				.getShoppingCartFromCache();
		if (shoppingCartVo == null) {
			return "";
		} else {
			double count = shoppingCartVo.getCountByCommodityId(productId);
			String countDesc = NumberUtils.toIntString(count);
			if ("0".equals(countDesc)) {
				return "";
			} else {
				return countDesc;
			}
		}
	}

	/**
	 * 检测订货数量
	 * 
	 * @param purchaseNumber
	 * @return
	 */
	public static CheckResult checkPurchaseNumber(Context context,
			Double purchaseNumber) {
		// Null and non-positive values fail with a fixed message, and values above 1E8 fail with
		// R.string.lc3. So 100000000 passes and 100000001 fails.
		CheckResult checkResult = new CheckResult();
		if (purchaseNumber == null || purchaseNumber <= 0) {
			checkResult.setErrorMessage("数量必须大于0");
		} else {

			if (purchaseNumber > 1E8) {// 1亿
				checkResult.setErrorMessage(context.getString(R.string.lc3));
			} else {
				checkResult.setSuccess(true);
			}
		}
		return checkResult;
	}

	/**
	 * 获取库存描述
	 * 
	 * @param userVo
	 * @param inventoryCountVal
	 * @return
	 */
	public static CharSequence getInventoryCountDesc(Context context,
			UserVo userVo, Double inventoryCountVal) {
		// Returns null for a null user or one that does not use inventory. A null count shows
		// "暂无信息". Otherwise the count is rounded to two decimals and shown as "有" or "无" when
		// yes/no mode is set, which is checked first, or as a number in count mode. If neither
		// mode is set, null is returned.
		if (userVo == null) {
			return null;
		} else {
			boolean useInventory = userVo.isUseInventory();
			if (useInventory) {
				String inventoryCountStr = null;
				if (inventoryCountVal == null) {
					inventoryCountStr = context.getResources().getString(
							R.string.tpl_inventorycountdesc, "暂无信息");
				} else {
					double inventoryCount = NumberUtils.getRoundValue(
							inventoryCountVal, 2);
					if (userVo.isInventoryShowYesOrNo()) {
						String yesOrNo = "无";
						if (inventoryCount > 0) {
							yesOrNo = "有";
						}
						inventoryCountStr = context.getResources().getString(
								R.string.tpl_inventorycountdesc, yesOrNo);
					} else if (userVo.isInventoryShowCount()) {
						inventoryCountStr = context.getResources().getString(
								R.string.tpl_inventorycountdesc,
								NumberUtils.toIntString(inventoryCount));
					}
				}
				return inventoryCountStr;
			} else {
				return null;
			}
		}
	}

	/**
	 * 公司管理系统库存描述，不关心用户的设置，只取配置中的值
	 * @param inventoryCountVal
	 * @return
	 */
	public static CharSequence getInventoryCountDescForCorp(Context context,Double inventoryCountVal) {
		// Ignores user settings. Null shows "--"; any other value is rounded to two decimals and
		// formatted with toIntString into the same template.
		String inventoryCountStr = "--";
		if (inventoryCountVal != null) {
			inventoryCountStr = NumberUtils.toIntString(NumberUtils.getRoundValue(inventoryCountVal, 2));
		}
		String inventoryText = context.getResources().getString(R.string.tpl_inventorycountdesc, inventoryCountStr);
		return inventoryText;
	}
	
	/**
	 * Builds the same texts as getPromotionTitle, but the purchased product's name, unit and id
	 * come from the caller, and meetCount is formatted with NumberUtils.toIntString instead of
	 * being passed as a raw double. Only type 1 with methods 1 to 3 yields text. Anything else, or
	 * an exception such as an empty gift list or a null promotionProductId, gives null.
	 */
	public static CharSequence getPromotionInfo(Context context,
			PromotionSo promotionSo, String promotionProductName,
			String promotionProductUnitName, Long promotionProductId) {
		CharSequence charSequence = null;
		try {
			int promotionType = promotionSo.getType();
			switch (promotionType) {
			case 1:// 单一型一般只是对单产品作出阶梯式赠送产品的操作
				int promotionStrategyMethod = promotionSo.getMethod();
				switch (promotionStrategyMethod) {
				case 1:// 赠送型
					double meetCount = promotionSo.getMeetCount();
					String meetCountStr = NumberUtils.toIntString(meetCount);
					List<GiftSo> gifts2 = promotionSo.getGifts();
					/** 这里应该只有一个，因为满赠是满足数量后只赠送一个产品 */
					GiftSo giftSo2 = gifts2.get(0);
					Product giftProduct = giftSo2.getProduct();
					Long giftProductId = giftProduct.getProductId();

					int giftProductCount = giftSo2.getCount().intValue();

					if (promotionProductId.equals(giftProductId)) {// 赠送产品与购买产品相同
						String text = context.getResources().getString(R.string.tpl_promotion_method_gift_same_product,
								promotionProductName, meetCountStr, promotionProductUnitName, giftProductCount, promotionProductUnitName);
						charSequence = Html.fromHtml(text);
					} else {// 赠送产品与购买产品不相同
						String giftProductUnitName = giftProduct.getProductUnitName();
						String giftProductName = giftProduct.getNameSpec(context);
						String text2 = context.getResources().getString(R.string.tpl_promotion_method_gift_different_product,
								promotionProductName, meetCountStr, promotionProductUnitName, giftProductCount, giftProductUnitName,
								giftProductName);
						charSequence = Html.fromHtml(text2);
					}
					break;
				case 2:// 价格降低型
					double promotionMoney = promotionSo.getPromotionMoney();
					String text = context.getResources().getString(R.string.tpl_promotion_method_price_reduce,
							promotionProductName, NumberUtils.formatValueAccountant(promotionMoney, 2));
					charSequence = Html.fromHtml(text);
					break;
				case 3:// 按折型
					double discount = promotionSo.getPromotionDiscount();
					int discountPer = (int) Math.round(discount * 100);
					String discountStr = context.getResources().getString(R.string.tpl_promotion_method_discount,
							promotionProductName, discountPer);
					charSequence = Html.fromHtml(discountStr);
					break;
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return charSequence;
	}

	/**
	 * Overload for the SDK's PromotionSo, with the same branches and null results. The gift name
	 * here is built by getNameSpec from the gift's spec and name.
	 */
	public static CharSequence getPromotionInfo(
			Context context,
			com.elnora.sdk.o.so.product.PromotionSo promotionSo,
			String promotionProductName, String promotionProductUnitName,
			Long promotionProductId) {
		CharSequence charSequence = null;
		try {
			int promotionType = promotionSo.getType();
			switch (promotionType) {
			case 1:// 单一型一般只是对单产品作出阶梯式赠送产品的操作
				int promotionStrategyMethod = promotionSo.getMethod();
				switch (promotionStrategyMethod) {
				case 1:// 赠送型
					double meetCount = promotionSo.getMeetCount();
					String meetCountStr = NumberUtils.toIntString(meetCount);
					List<com.elnora.sdk.o.so.product.GiftSo> gifts2 = promotionSo
							.getGifts();
					/** 这里应该只有一个，因为满赠是满足数量后只赠送一个产品 */
					com.elnora.sdk.o.so.product.GiftSo giftSo2 = gifts2.get(0);
					ProductSo giftProduct = giftSo2.getProduct();
					Long giftProductId = giftProduct.getProductId();

					int giftProductCount = giftSo2.getCount().intValue();

					if (promotionProductId.equals(giftProductId)) {// 赠送产品与购买产品相同
						String text = context.getResources().getString(
								R.string.tpl_promotion_method_gift_same_product,
								promotionProductName, meetCountStr,
								promotionProductUnitName, giftProductCount,
								promotionProductUnitName);
						charSequence = Html.fromHtml(text);
					} else {// 赠送产品与购买产品不相同
						String giftProductUnitName = giftProduct
								.getProductUnitName();
						String giftProductName = getNameSpec(context,
								giftProduct.getSpec(), giftProduct.getName());
						String text2 = context.getResources().getString(
								R.string.tpl_promotion_method_gift_different_product,
								promotionProductName, meetCountStr,
								promotionProductUnitName, giftProductCount,
								giftProductUnitName, giftProductName);
						charSequence = Html.fromHtml(text2);
					}
					break;
				case 2:// 价格降低型
					double promotionMoney = promotionSo.getPromotionMoney();
					String text = context.getResources().getString(
							R.string.tpl_promotion_method_price_reduce,
							promotionProductName,
							NumberUtils.formatValueAccountant(promotionMoney, 2));
					charSequence = Html.fromHtml(text);
					break;
				case 3:// 按折型
					double discount = promotionSo.getPromotionDiscount();
					int discountPer = (int) Math.round(discount * 100);
					String discountStr = context.getResources().getString(
							R.string.tpl_promotion_method_discount,
							promotionProductName, discountPer);
					charSequence = Html.fromHtml(discountStr);
					break;
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return charSequence;
	}

	/**
	 * A blank spec returns the bare name; otherwise name and spec fill
	 * R.string.tpl_commodity_name, in that order.
	 */
	public static String getNameSpec(Context context, String spec, String name) {
		return StringUtils.hasText(spec) ? context.getString(R.string.tpl_commodity_name,name,spec):name;
	}

	public static CharSequence getNameDesc(Context context, String productName,
			int promotionStrategyMethod) {
		CharSequence nameDesc;
		// A method code that PromotionStrategyMethodType accepts wraps the name in the
		// R.string.commodity_name HTML template; any other code returns the plain name.
		if (PromotionStrategyMethodType.isValid(promotionStrategyMethod)) {// 有活动的
			String nameDesctpl = context.getResources().getString(
					R.string.commodity_name, productName);
			nameDesc = Html.fromHtml(nameDesctpl);
		} else {// 没活动的
			nameDesc = productName;
		}
		return nameDesc;
	}

	public static boolean isMatchBySpecification(
			HashMap<String, String> needMatchHashmap,
			HashMap<String, String> hasHashmap) {
		// True when every key in needMatchHashmap maps to an equal value in hasHashmap, and extra
		// keys in hasHashmap are ignored, so {color=red} matches {color=red, size=L}. A null need
		// map is false, while an empty one is true. A key missing from hasHashmap compares against
		// null and fails.
		if (needMatchHashmap != null) {
			Set<Map.Entry<String, String>> entrySet = needMatchHashmap.entrySet();
			for (Map.Entry<String, String> entry : entrySet) {
				String value2 = hasHashmap.get(entry.getKey());
				boolean isMatch = entry.getValue().equals(value2);
				if (!isMatch) {
					return false;
				}
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 获取库存值的描述
	 * 
	 * @param systemConfig
	 * @param inventoryCountVal
	 * @param prepareCount
	 * @return
	 */
	public static String getInventoryCountValueDesc(SystemConfigVo systemConfig, Double inventoryCountVal,
			double prepareCount) {
		// Available stock is the rounded inventory minus the prepared count. With 10 in stock and
		// 3 prepared, count mode 1 shows 7 and yes/no mode 2 shows "有"; with 3 and 3 the result is
		// 0 and "无". Mode 0 and any unknown mode show "暂无".
		int showType = systemConfig.getInventoryAgentShowType();
		String strValue;
		double inventoryCount = NumberUtils.getRoundValue(inventoryCountVal, 2);
		double ifBuy = inventoryCount - prepareCount;
		switch (showType) {
		case 1:// 显示数量
			strValue = NumberUtils.toIntString(ifBuy);
			break;
		case 0:
			strValue = "暂无";
			break;
		case 2:// 显示有无
			strValue = ifBuy > 0 ? "有" : "无";
			break;
		default:
			strValue = "暂无";
		}
		return strValue;
	}

	/**
	 * 初始化 下啦升级的加载
	 * 
	 * @param pullToRefresh
	 */
	public static void initPullToRefreshHeader(IPullToRefresh pullToRefresh) {
		// The label colour is read through the application context, then the three default Chinese
		// labels are applied with it.
		Context context = pullToRefresh.getRefreshableView().getContext().getApplicationContext();
		int color = context.getResources().getColor(R.color.text_refresh_label);
		initPullToRefreshHeader(pullToRefresh, "下拉刷新", "释放刷新", "正在刷新", color);
	}

	/**
	 * 初始化 下啦升级的加载
	 * 
	 * @param pullToRefresh
	 */
	public static void initPullToRefreshHeader(IPullToRefresh pullToRefresh, CharSequence pullLabel, CharSequence releaseLabel, CharSequence refreshingLabel, int color) {
		// The pull, release and refreshing labels are each wrapped in a span coloured over their
		// whole length before being set on the loading layout proxy.
		ILoadingLayout loadingLayoutProxy = pullToRefresh.getLoadingLayoutProxy();

		SpannableStringBuilder spanPullLabel = getSpan(pullLabel, color);
		loadingLayoutProxy.setPullLabel(spanPullLabel);
		SpannableStringBuilder spanReleaseLabel = getSpan(releaseLabel, color);
		loadingLayoutProxy.setReleaseLabel(spanReleaseLabel);
		SpannableStringBuilder spanRefreshingLabel = getSpan(refreshingLabel, color);
		loadingLayoutProxy.setRefreshingLabel(spanRefreshingLabel);
	}

	private static SpannableStringBuilder getSpan(CharSequence str, int color) {
		SpannableStringBuilder spanText = AndroidUtils.buildStringSpannable(str, 0, str.length(), color);
		return spanText;
	}

	/**
	 * 做录的动作
	 * 
	 * @param logger
	 * @param elnoraAnalytics
	 * @param event
	 *            事件类型
	 */
	public static void logAndEvent(Logger logger, IAnalytics elnoraAnalytics,
			String event) {
		// Either argument may be null, and its step is then skipped; the event string serves as
		// both the debug message and the analytics event.
		if (logger != null) {
			logger.debug(event);
		}
		if (elnoraAnalytics != null) {
			elnoraAnalytics.onEvent(event);
		}
	}
	
	/**
	 * 如果所有子View的可见性都为：View.GONE那么此ActionBar也不可见
	 * @param actionBar
	 * @param chileViews
	 */
	public static void showActionBar(View actionBar, View[] chileViews) {
		// The bar is VISIBLE if any child is VISIBLE and GONE otherwise, so an empty array hides
		// it.
		boolean hasVisibie = false;
		for (View view : chileViews) {
			int visibility = view.getVisibility();
			if (visibility == View.VISIBLE) {
				hasVisibie = true;
				break;
			}
		}
		if (hasVisibie) {
			actionBar.setVisibility(View.VISIBLE);
		} else {
			actionBar.setVisibility(View.GONE);
		}
	}
	
}
