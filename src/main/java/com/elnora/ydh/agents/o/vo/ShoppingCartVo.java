/*
 * Holds the server cart payload and gives two views of its products: the raw Product list read
 * from the payload, and ShoppingCartItemVo items built by buildItemList. Counts, totals, id
 * lookups and price calculators work on the item list from the inherited getItemList. Membership
 * checks scan the raw products instead. Nearly every method catches exceptions, so an unset
 * payload or data of an unexpected type gives 0, false, an empty list or null.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.convert.ProductSoToShoppingCartItemVo;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.GoodListSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.util.CommodityPriceCalculator;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartVo extends BaseVoWithList<ShoppingCartItemVo> {
	private static final long serialVersionUID = 1L;
	
	private GoodListDataSo cartList;
	
	public void setCartList(GoodListDataSo cartList) {
		this.cartList = cartList;
	}
	
	/**
	 * Counts distinct product entries, not the sum of their quantities. For example, 2 of A and 5
	 * of B give 2.
	 */
	public int getCount() {
		int result;
		try {
			result = getItems().size();
		} catch (Exception e) {
			result = 0;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Casts the payload data to GoodListSo. A null cartList or a different data type throws here,
	 * and callers catch that.
	 */
	private List<Product> getItems() {
		return ((GoodListSo) cartList.getData()).getItems();
	}
	
	/**
	 * Matches on product id. The first match stops the scan, and a null id returns false.
	 */
	public boolean containsCommodity(Long commodityId) {
		boolean result = false;
		try {
			if (commodityId != null) {
				List<Product> items = getItems();
				for (Product productSo : items) {
					if (commodityId.equals(productSo.getProductId())) {
						result = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public ArrayList<ShoppingCartItemVo> buildItemList() {
		ArrayList<ShoppingCartItemVo> result;
		try {
			ProductSoToShoppingCartItemVo convert = new ProductSoToShoppingCartItemVo();
			result = convert.convertToList(getItems());
		} catch (Exception e) {
			result = new ArrayList<ShoppingCartItemVo>();
			e.printStackTrace();
		}
		return result;
	}

	public CharSequence getCountDesc(Context context) {
		// Formats the tpl_countDesc string resource with the number of entries, not the total
		// quantity.
		CharSequence result = context.getResources().getString(R.string.tpl_countDesc, getCount());
		return result;
	}
	
	public CharSequence getTotalPriceDesc(Context context) {
		CharSequence result;
		try {
			ArrayList<ShoppingCartItemVo> itemList = getItemList();
			result = AppHelper.getTotalPriceDesc(context, itemList);
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * A null commodityId throws on equals and is caught, giving 0. With duplicate ids, the first
	 * item's count wins.
	 */
	public double getCountByCommodityId(Long commodityId) {
		double result = 0;
		try {
			ArrayList<ShoppingCartItemVo> itemList = getItemList();
			for (ShoppingCartItemVo shoppingCartItemVo : itemList) {
				if (commodityId.equals(shoppingCartItemVo.getId())) {
					result = shoppingCartItemVo.getCount();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public boolean containsCommodity(MergeGoodsItemVo mergeGoodsItemVo) {
		boolean result = false;
		try {
			if (mergeGoodsItemVo != null) {
				List<Product> items = getItems();
				for (Product productSo : items) {
					// Matches on product name, not on id, so any cart product that shares the
					// merged item's name counts as contained.
					if (mergeGoodsItemVo.getMgProductName().equals(productSo.getName())) {
						result = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Has no try/catch, so unlike the other methods, errors from getItemList reach the caller.
	 */
	public List<CommodityPriceCalculator> getCommodityPriceCalculators() {
		ArrayList<CommodityPriceCalculator> result = new ArrayList<CommodityPriceCalculator>();
		ArrayList<ShoppingCartItemVo> itemList = getItemList();
		for (ShoppingCartItemVo shoppingCartItemVo : itemList) {
			result.add(shoppingCartItemVo.getCommodityPriceCalculator());
		}
		return result;
	}
}
