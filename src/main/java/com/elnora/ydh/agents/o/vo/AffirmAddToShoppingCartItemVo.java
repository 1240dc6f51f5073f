/*
 * Line item confirming an add-to-cart. It holds one variant's id, code, specification values,
 * price, minimum and limit quantities, chosen count and unit. Its Desc methods build display text;
 * the specification text joins values with coloured slashes in a SpannableStringBuilder.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.ArrayList;

public class AffirmAddToShoppingCartItemVo extends BaseVo {

	Long id;// 商品id
	String commodityCode;
	ArrayList<String> attributeSpecificationValues;
	double price;
	double minimumOrderQuantity;
	double limitOrderQuantity;
	double count;// 数量
	String unit;// 单位

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public ArrayList<String> getAttributeSpecificationValues() {
		return attributeSpecificationValues;
	}

	public void setAttributeSpecificationValues(ArrayList<String> attributeSpecificationValues) {
		this.attributeSpecificationValues = attributeSpecificationValues;
	}

	public double getMinimumOrderQuantity() {
		return minimumOrderQuantity;
	}

	public void setMinimumOrderQuantity(double minimumOrderQuantity) {
		this.minimumOrderQuantity = minimumOrderQuantity;
	}

	public double getLimitOrderQuantity() {
		return limitOrderQuantity;
	}

	public void setLimitOrderQuantity(double limitOrderQuantity) {
		this.limitOrderQuantity = limitOrderQuantity;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Returns null for a null or empty list, so callers must handle a missing description.
	 */
	public CharSequence getAttributeSpecificationValuesDesc(Context context) {
		CharSequence value = null;
		if(!CollectionUtils.isEmpty(attributeSpecificationValues)) {
			// Each entry records the start and end offsets of one slash. They are collected while
			// appending, so the spans can be placed once the text is complete.
			ArrayList<int[]> splitIndexs = new ArrayList<int[]>();
			StringBuffer text = new StringBuffer();
			int size = attributeSpecificationValues.size();
			for(int i = 0; i < size; i++) {
				if(i > 0) {
					int start = text.length();
					text.append("/");
					int end = text.length();
					int[] splitIndex = {
							start,
							end
					};
					splitIndexs.add(splitIndex);
				}

				// Example: ["Red", "M", "Cotton"] gives "Red/M/Cotton" with slash ranges [3,4) and
				// [5,6). A single value gives no slash and no span.
				text.append(attributeSpecificationValues.get(i));
			}

			value = new SpannableStringBuilder(text);
			int color = context.getResources().getColor(R.color.ir_green_2);
			// Each slash gets its own span object, because setting one span instance again moves
			// it instead of adding a range. EXCLUSIVE_INCLUSIVE means text inserted right after a
			// slash takes its colour too.
			for(int[] splitIndex : splitIndexs) {
				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
				((SpannableStringBuilder)value).setSpan(foregroundColorSpan, splitIndex[0], splitIndex[1],
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}

		return value;
	}

	/**
	 * Price formatting, which uses context for resources, is delegated to AppHelper.getPriceDesc.
	 */
	public CharSequence getPriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, price);
	}

	/**
	 * The minimum and limit labels put a fixed prefix before the quantity as rendered by
	 * NumberUtils.toIntString.
	 */
	public CharSequence getMinimumOrderQuantityDesc() {
		return "起订量 " + NumberUtils.toIntString(minimumOrderQuantity);
	}

	public CharSequence getLimitOrderQuantityDesc() {
		return "限订量 " + NumberUtils.toIntString(limitOrderQuantity);
	}

	public CharSequence getCountString() {
		return NumberUtils.toIntString(count);
	}

	/**
	 * Null when the unit is blank; otherwise the unit is wrapped in a labelled full-width
	 * parenthesis.
	 */
	public CharSequence getUnitDesc() {
		return StringUtils.hasText(unit) ? "单位（" + unit + "）" : null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
