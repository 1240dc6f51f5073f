/*
 * Adds display helpers to the product hierarchy: inventory text and a rounded inventory number, a
 * promotion brief and title, and the spec values joined into one string. The formatting is handed
 * to AppHelper, PromotionStrategyMethodType and PromotionUtils, while this class supplies its own
 * inventory count and promotion fields.
 */
package com.elnora.ydh.agents.o.so.product;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;
import com.elnora.ydh.agents.util.PromotionUtils;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductWithDetail extends ProductWithGiftProduct {
	private static final long serialVersionUID = 1L;

	@JsonIgnore
	public CharSequence getInventoryCountDescForCorp(Context context) {
		return AppHelper.getInventoryCountDescForCorp(context, this.getInventoryCount());
	}

	@JsonIgnore
	public CharSequence getInventoryCountDesc(Context context, UserVo currentUserVo) {
		return AppHelper.getInventoryCountDesc(context, currentUserVo, this.getInventoryCount());
	}

	@JsonIgnore
	public String getInventoryCountDoubleValueIntString() {
		return NumberUtils.toIntString(getInventoryCountDoubleValue());
	}

	/**
	 * Returns 0 when the inventory count is absent, otherwise the count rounded to two decimal
	 * places by NumberUtils.
	 */
	@JsonIgnore
	public double getInventoryCountDoubleValue() {
		double result = 0;
		Double inventoryCount = getInventoryCount();
		if (inventoryCount == null)
			return result;
		result = inventoryCount;
		result = NumberUtils.getRoundValue(result, 2);
		return result;
	}

	@JsonIgnore
	public boolean hasPromotion() {
		boolean b = PromotionStrategyMethodType.isValid(getPromotionStrategyMethod());
		return b;
	}

	@JsonIgnore
	public CharSequence getPromotionBrief(Context context) {
		String promotionStrategyString = PromotionStrategyMethodType.getPromotionStrategyString(getPromotionStrategyMethod());
		return context.getResources().getString(R.string.tpl_promotion_brief, promotionStrategyString);
	}

	/**
	 * Any exception while building the title is printed, and the fallback text is returned
	 * instead.
	 */
	@JsonIgnore
	public CharSequence getPromotionTitle(Context context) {
		CharSequence result = "暂无促销信息";
		try {
			result = PromotionUtils.getPromotionTitle(context, getPromotionStrategy());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@JsonIgnore
	public String getMulspecValuesString() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(getMulspec1Value());
		list.add(getMulspec2Value());
		list.add(getMulspec3Value());
		list.add(getMulspec4Value());
		list.add(getMulspec5Value());
		String result = StringUtils.collectionToDelimitedString(list, " ");
		return result;
	}

}
