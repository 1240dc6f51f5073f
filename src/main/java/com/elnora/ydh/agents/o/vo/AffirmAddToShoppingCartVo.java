/*
 * Holds what a confirm-before-adding-to-cart view needs: the chosen item list, attribute
 * specification keys, a title and two quantity-rule flags. The item list field backs both the
 * BaseVoWithList items and the item count. getNumberOfItemsDesc and
 * getAttributeSpecificationKeysDesc turn that state into display text. validate rejects a missing
 * or empty item list by throwing.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.R;

import java.util.ArrayList;

public class AffirmAddToShoppingCartVo extends BaseVoWithList<AffirmAddToShoppingCartItemVo> {
	
	/**
	 * Feeds getItemList through buildItemList. BaseVoWithList caches the first non-null value, so
	 * replacing this list through the setter after getItemList has run does not change what
	 * getItemList returns.
	 */
	ArrayList<AffirmAddToShoppingCartItemVo> affirmAddToShoppingCartItemVos;
	
	public ArrayList<String> getAttributeSpecificationKeys() {
		return attributeSpecificationKeys;
	}

	public void setAttributeSpecificationKeys(ArrayList<String> attributeSpecificationKeys) {
		this.attributeSpecificationKeys = attributeSpecificationKeys;
	}

	ArrayList<String> attributeSpecificationKeys;
	
	@Override
	protected ArrayList<AffirmAddToShoppingCartItemVo> buildItemList() {
		return affirmAddToShoppingCartItemVos;
	}
	
	CharSequence title;

	public ArrayList<AffirmAddToShoppingCartItemVo> getAffirmAddToShoppingCartItemVos() {
		return affirmAddToShoppingCartItemVos;
	}

	public void setAffirmAddToShoppingCartItemVos(
			ArrayList<AffirmAddToShoppingCartItemVo> affirmAddToShoppingCartItemVos) {
		this.affirmAddToShoppingCartItemVos = affirmAddToShoppingCartItemVos;
	}

	public void setTitle(CharSequence title) {
		this.title = title;
	}
	
	public CharSequence getTitle() {
		return title;
	}
	
	/**
	 * Requires the item list to be set; a null list throws here instead of counting as zero.
	 */
	private int getNumberOfItems() {
		return affirmAddToShoppingCartItemVos.size();
	}

	boolean minimumOrderQuantityEnable;

	boolean limitOrderQuantityEnable;
	
	public boolean isMinimumOrderQuantityEnable() {
		return minimumOrderQuantityEnable;
	}

	public void setMinimumOrderQuantityEnable(boolean minimumOrderQuantityEnable) {
		this.minimumOrderQuantityEnable = minimumOrderQuantityEnable;
	}

	public boolean isLimitOrderQuantityEnable() {
		return limitOrderQuantityEnable;
	}

	public void setLimitOrderQuantityEnable(boolean limitOrderQuantityEnable) {
		this.limitOrderQuantityEnable = limitOrderQuantityEnable;
	}

	public CharSequence getNumberOfItemsDesc(Context context) {
		int numberOfItems = getNumberOfItems();
		String numberOfItemsString = NumberUtils.toIntString(numberOfItems);
		String prefix = "商品种类：";
		String desc = prefix + numberOfItemsString;
		
		int color = context.getResources().getColor(R.color.ir_green_2);
		// The span runs from the end of the prefix to the end of the text, so only the number is
		// colored. With 3 items the text is 6 characters long and the span covers index 5 to 6.
		return AndroidUtils.buildStringSpannable(desc, prefix.length(), desc.length(), color);
	}
	
	public CharSequence getAttributeSpecificationKeysDesc() {
		// Keys are joined with "/", so ["Red", "XL"] becomes the prefix followed by "Red/XL".
		return "规格：" + StringUtils.collectionToDelimitedString(attributeSpecificationKeys, "/");
	}
	
	public void validate() {
		// Null and empty lists are both rejected, and the message travels in the RuntimeException.
		if (CollectionUtils.isEmpty(affirmAddToShoppingCartItemVos)) {
			throw new RuntimeException("请选择商品");
		}
	}
	
}
