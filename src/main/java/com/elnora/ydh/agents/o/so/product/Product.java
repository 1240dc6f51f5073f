/*
 * Adds display and matching helpers to a product. It builds a spec map and description text from
 * five mulspec name/value slots, and matches products by id, barcode or spec. It turns the
 * promotion strategy into text through Android string templates and Html.fromHtml, and reads
 * min/max order quantities from the first price entry. Inventory text needs setSystemConfig and
 * setContext first. Both fields are transient and @JsonIgnore, so they are lost after
 * deserialization and must be set again. Many helpers catch any exception, print it and fall back
 * to null, false or an empty string.
 */
package com.elnora.ydh.agents.o.so.product;

import android.content.Context;
import android.text.Html;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.sdk.util.MapUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;
import com.elnora.ydh.agents.util.ProductPriceUtils;
import com.elnora.ydh.agents.util.PromotionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 
 * 
 *  货品
 */ 
@JsonIgnoreProperties(ignoreUnknown = true)
public class Product extends ProductWithImage {
	private static final long serialVersionUID = 1L;

	/**
	 * Neither Java-serialized nor written to JSON. getInventoryCountDescForAgent reads it, so set
	 * it again with setContext after an instance is rebuilt.
	 */
	@JsonIgnore
	private transient Context context;

	/**
	 * Same lifetime as context. While it is null, isUseInventory returns false and no inventory
	 * text is produced.
	 */
	@JsonIgnore
	private transient SystemConfigVo systemConfig;

	@JsonIgnore
	public LinkedHashMap<String, String> getMapSpecificationKeyValue() {
		// Insertion order follows slots 1 to 5, and a slot is added only when its name has text.
		// For example, names "Color", "" and "Size" give two entries, Color first.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

		String mulspec1Name = getMulspec1Name();
		if (StringUtils.hasText(mulspec1Name)) {
			MapUtils.put(map, mulspec1Name, getMulspec1Value());
		}

		String mulspec2Name = getMulspec2Name();
		if (StringUtils.hasText(mulspec2Name)) {
			MapUtils.put(map, mulspec2Name, getMulspec2Value());
		}

		String mulspec3Name = getMulspec3Name();
		if (StringUtils.hasText(mulspec3Name)) {
			MapUtils.put(map, mulspec3Name, getMulspec3Value());
		}

		String mulspec4Name = getMulspec4Name();
		if (StringUtils.hasText(mulspec4Name)) {
			MapUtils.put(map, mulspec4Name, getMulspec4Value());
		}

		String mulspec5Name = getMulspec5Name();
		if (StringUtils.hasText(mulspec5Name)) {
			MapUtils.put(map, mulspec5Name, getMulspec5Value());
		}
		return map;
	}

	@JsonIgnore
	public boolean isMatchBySpecification(HashMap<String, String> mapSpecificationKeyValue) {
		// Passes the caller's map first and this product's map second. The matching rule itself
		// lives in AppHelper.
		return AppHelper.isMatchBySpecification(mapSpecificationKeyValue, getMapSpecificationKeyValue());

	}

	@JsonIgnore
	public boolean isMatchByGoodsId(Long goodsId) {
		// A null goodsId never matches, even when getId() is also null.
		return goodsId == null ? false : goodsId.equals(this.getId());
	}

	@JsonIgnore
	public boolean isMatchByBarcode(String barcode) {
		// A null barcode never matches, even when getBarcode() is also null.
		return barcode == null ? false : barcode.equals(this.getBarcode());
	}

	@JsonIgnore
	public CharSequence getOrderCountDesc(Context context) {
		return context.getString(R.string.tpl_order_count, getProductUnitName());
	}

	@JsonIgnore
	public CharSequence getSpecificationDescription() {
		//规格描述
		String s1 = getMulspec1Name() + " " + getMulspec1Value();
		String s2 = getMulspec2Name() + " " + getMulspec2Value();
		String s3 = getMulspec3Name() + " " + getMulspec3Value();
		String s4 = getMulspec4Name() + " " + getMulspec4Value();
		String s5 = getMulspec5Name() + " " + getMulspec5Value();
		// Unlike getProductDescription, all five slots are added whether or not their names have
		// text, and they are joined with four spaces.
		ArrayList<String> list = new ArrayList<String>();
		list.add(s1);
		list.add(s2);
		list.add(s3);
		list.add(s4);
		list.add(s5);
		String str = StringUtils.collectionToDelimitedString(list, "    ");
		// A null or blank join result becomes the empty string.
		str = StringUtils.hasText(str) ? str : "";
		return str;
	}

	@JsonIgnore
	public CharSequence getProductDescription() {
		//规格描述
		String s1 = getMulspec1Name() + " : " + getMulspec1Value();
		String s2 = getMulspec2Name() + " : " + getMulspec2Value();
		String s3 = getMulspec3Name() + " : " + getMulspec3Value();
		String s4 = getMulspec4Name() + " : " + getMulspec4Value();
		String s5 = getMulspec5Name() + " : " + getMulspec5Value();
		ArrayList<String> list = new ArrayList<String>();
		// Only slots whose name has text are kept. For example, Color/Red and Size/L give "Color :
		// Red  , Size : L".
		if (StringUtils.hasText(getMulspec1Name()))
			list.add(s1);
		if (StringUtils.hasText(getMulspec2Name()))
			list.add(s2);
		if (StringUtils.hasText(getMulspec3Name()))
			list.add(s3);
		if (StringUtils.hasText(getMulspec4Name()))
			list.add(s4);
		if (StringUtils.hasText(getMulspec5Name()))
			list.add(s5);

		String str = StringUtils.collectionToDelimitedString(list, "  , ");
		str = StringUtils.hasText(str) ? str : "";
		return str;
	}

	@JsonIgnore
	public CharSequence getCommodityUnitNameDesc(Context context) {
		return getProductUnitName();
	}

	@JsonIgnore
	public ArrayList<CharSequence> getPromotionInfos(Context context) {
		// The returned list always has at least one entry. It has one line per sub-promotion for a
		// multi promotion, and otherwise a single line or the placeholder.
		PromotionSo promotion = getPromotionStrategy();

		ArrayList<CharSequence> infos = new ArrayList<CharSequence>();

		if (promotion == null) {
			infos.add("暂无促销信息");
			return infos;
		}

		// PromotionUtils.isMulti picks this branch, and each element of getMultis is rendered by
		// getPromotionInfoMulti.
		if (PromotionUtils.isMulti(promotion)) {
			PromotionSo[] multis = promotion.getMultis();
			if (!CollectionUtils.isEmpty(multis)) {
				for (PromotionSo multi : multis) {
					CharSequence tmp = getPromotionInfoMulti(context, multi);
					infos.add(tmp);
				}
			} else {
				infos.add("暂无促销信息");
			}
			return infos;
		}

		//普通促销信息
		CharSequence str = getPromotionInfo2(context);
		infos.add(str);
		return infos;
	}

	@JsonIgnore
	private CharSequence getPromotionInfoMulti(Context context, PromotionSo multi) {
		CharSequence cs = null;
		int method = multi.getMethod();
		switch (method) {
		case 1://赠品
			// Template arguments are the minimum count, this product's unit, and the first gift's
			// count, unit and name. Nothing here catches exceptions, so a failing helper call
			// propagates to getPromotionInfos.
			cs = Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_gift, //
					NumberUtils.toIntString(multi.getMinMeetCount()), //
					getProductUnitName(),//
					PromotionUtils.getGifts0CountDoubleValueIntString(multi),//
					PromotionUtils.getGifts0ProductProductUnitName(multi),//
					PromotionUtils.getGifts0Product(multi).getName()));
			break;
		case 2://减钱
			cs = Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_reduce, //
					NumberUtils.toIntString(multi.getMinMeetCount()), //
					getProductUnitName(),//
					NumberUtils.toIntString(multi.getPromotionMoney())));
			break;
		case 3://打折
			// The percentage comes from PromotionUtils.getDiscountInPersent, not from the rounding
			// used in getPromotionInfo2.
			cs = Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_discount, //
					NumberUtils.toIntString(multi.getMinMeetCount()), //
					getProductUnitName(),//
					PromotionUtils.getDiscountInPersent(multi)));//
			break;
		default:
			break;
		}

		// Any method other than 1 to 3 leaves cs null, so the placeholder text is returned.
		if (cs == null) {
			cs = "暂无促销信息";
		}

		return cs;
	}

	@JsonIgnore
	public CharSequence getPromotionInfo2(Context context) {
		//促销商品名-规格
		String name = getName();
		String mulspecValuesString = getMulspecValuesString();

		//默认的促销描述
		CharSequence str = null;

		//促销内容
		CharSequence promotionContent = null;
		// Any exception while building the content is printed and swallowed. The outer template is
		// then filled with empty content, so the name and specs still show.
		try {
			PromotionSo promotionSo = getPromotionStrategy();
			// Returns the bare placeholder here, without the outer template that wraps every other
			// result.
			if(promotionSo==null){
				return "暂无促销信息";
			}
			
			String promotionProductUnitName = getProductUnitName();
			int promotionType = promotionSo.getType();
			int promotionMethod;

			String promotionMeetCountString;
			double promotionMeetCount;

			// Only type 1 produces content. Any other type leaves promotionContent null, so the
			// outer template gets an empty third argument.
			switch (promotionType) {
			case 1:// 普通

				promotionMethod = promotionSo.getMethod();
				// A method other than 1 to 3 matches no case and leaves the content null.
				switch (promotionMethod) {
				case 1:// 赠品

					promotionMeetCount = promotionSo.getMeetCount();
					promotionMeetCountString = NumberUtils.toIntString(promotionMeetCount);

					Long promotionProductId = getProductId();
					// Only the first gift is shown. An empty or null gift list, or a non-GiftSo
					// element, throws here and is caught below, which leaves the content empty.
					GiftSo gift0 = (GiftSo) promotionSo.getGifts().get(0);
					Product giftProduct = gift0.getProduct();
					Long giftProductId = giftProduct.getProductId();
					int giftCount = gift0.getCount().intValue();

					// A null product id throws here and is caught. When the gift is the promoted
					// product itself, the promoted unit is reused and the gift name is omitted.
					if (promotionProductId.equals(giftProductId)) {

						String strGiftSameProduct = context.getResources().getString(R.string.tpl_promotion_method_gift_same_product_2, //
								promotionMeetCountString, //
								promotionProductUnitName, //
								giftCount, //
								promotionProductUnitName);
						promotionContent = Html.fromHtml(strGiftSameProduct);
					} else {
						// 赠送货品的计量单位和货品名
						String giftProductUnitName = giftProduct.getProductUnitName();
						// getNameSpec needs the context, unlike the plain unit name.
						String giftProductName = giftProduct.getNameSpec(context);

						String strGiftDifferentProduct = context.getResources().getString(R.string.tpl_promotion_method_gift_different_product_2, //
								promotionMeetCountString, //
								promotionProductUnitName, //
								giftCount, //
								giftProductUnitName, //
								giftProductName);
						promotionContent = Html.fromHtml(strGiftDifferentProduct);
					}
					break;
				case 2:// 减钱
					double promotionMoney = promotionSo.getPromotionMoney();

					String strPromotionMoney = context.getResources().getString(R.string.tpl_promotion_method_price_reduce_2, //
							NumberUtils.formatValueAccountant(promotionMoney, 2));
					promotionContent = Html.fromHtml(strPromotionMoney);
					break;
				case 3:// 打折

					// 获取服务器返回的折扣值
					double doubleValue = promotionSo.getPromotionDiscount();
					// 将折扣值转化为百分比整数
					int discountInPersent = (int) Math.round(doubleValue * 100);
					// 以x折做为显示
					String strDiscount = context.getResources().getString(R.string.tpl_promotion_method_discount_2, //
							discountInPersent);
					promotionContent = Html.fromHtml(strDiscount);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even after a caught exception, so the name and spec values are always shown.
		str = Html.fromHtml(context.getResources().getString(R.string.tpl_promotion_info, name, mulspecValuesString, promotionContent == null ? "" : promotionContent));
		return str;
	}

	@JsonIgnore
	public int getPromotionTextRes() {
		// The text and colour resources both come from the strategy method through
		// PromotionStrategyMethodType.
		return PromotionStrategyMethodType.getPromotionTextRes(getPromotionStrategyMethod());
	}

	@JsonIgnore
	public int getPromotionBackgroundColorRes() {
		return PromotionStrategyMethodType.getPromotionBackgroundColorRes(getPromotionStrategyMethod());
	}

	@JsonIgnore
	public boolean hasMinQuantity(){
		boolean b = false;
		try{
			// Only the first price entry is read. An empty or null price list, or a
			// non-ProductPriceSo element, is caught and gives false.
			b = ProductPriceUtils.hasMinQuantity((ProductPriceSo) getPriceList().get(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}
	@JsonIgnore
	public boolean hasMaxQuantity(){
		boolean b = false;
		try{
			// Same first-entry rule as hasMinQuantity, with false on any failure.
			b = ProductPriceUtils.hasMaxQuantity((ProductPriceSo) getPriceList().get(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	@JsonIgnore
	public CharSequence getMinQuantityString(Context context) {
		CharSequence cs = "";
		try {
			// Stays the empty string when the first price entry cannot be read or converted.
			cs = ProductPriceUtils.getMinQuantityString(context,(ProductPriceSo) getPriceList().get(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cs;
	}
	@JsonIgnore
	public CharSequence getMaxQuantityString(Context context) {
		CharSequence cs = "";
		try {
			cs = ProductPriceUtils.getMaxQuantityString(context,(ProductPriceSo) getPriceList().get(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cs;
	}

	
	@JsonIgnore
	public void setContext(Context context) {
		this.context = context;
	}

	@JsonIgnore
	public Context getContext(){
		return this.context;
	}
	
	@JsonIgnore
	public CharSequence getInventoryCountDescForAgent() {
		// Without a system config, or when the config has inventory turned off, the result is
		// null. With inventory on, the context field must already be set or this throws
		// NullPointerException.
		CharSequence cs = isUseInventory() ? context.getResources().getString(R.string.tpl_inventorycountdesc, getInventoryCountValueDesc()) : null;
		return cs;
	}

	private boolean isUseInventory() {
		boolean b = isSystemConfigNotNull() ? systemConfig.isUseInventory() : false;
		return b;
	}

	private boolean isSystemConfigNotNull() {
		return systemConfig != null;
	}

	private String getInventoryCountValueDesc() {
		// Passes the config together with the inventory count and prepared count, so the format
		// can depend on the config.
		return AppHelper.getInventoryCountValueDesc(this.systemConfig, getInventoryCount(), getPrepareCount());
	}
	
	private double getInventorySubtractPrepareCount() {
		// For example, an inventory of 10 with 3 prepared gives 7.
		return this.getInventoryCountDoubleValue() - this.getPrepareCount();
	}

	private boolean isInventoryCountGreaterThanZero() {
		return getInventoryCountDoubleValue() > 0.0;
	}

	@JsonIgnore
	public void setSystemConfig(SystemConfigVo systemConfig) {
		this.systemConfig = systemConfig;
	}

	@JsonIgnore
	public SystemConfigVo getSystemConfig() {
		return this.systemConfig;
	}
}
