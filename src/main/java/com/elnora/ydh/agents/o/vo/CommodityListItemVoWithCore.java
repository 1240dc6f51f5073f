/*
 * Base cart line that wraps a ShoppingCartItemVo and its Product and builds display text for name,
 * code, price, subtotal and count. The count field is shared state: getCount fills it from the
 * cart item, setCount overrides it, and getProduct pushes it onto the product before each use.
 * Most getters catch exceptions, log them and return null, 0 or an empty product, so a missing
 * cart item does not throw from them.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;
import android.text.TextUtils;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ObjectUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.Product;

public class CommodityListItemVoWithCore extends BaseVo {

	private static final long serialVersionUID = 1L;

	private ShoppingCartItemVo shoppingCartItemVo;

	/**
	 * Boxed so that null can mean not yet set; subclasses read and fill it directly.
	 */
	protected Double count;

	public void setShoppingCartItemVo(ShoppingCartItemVo shoppingCartItemVo) {
		this.shoppingCartItemVo = shoppingCartItemVo;
	}

	protected Product getProduct() {
		try {
			Product product = shoppingCartItemVo.getProduct();
			// Pushes the current count, which may still be null, onto the product so that its
			// calculations use this line's quantity.
			product.setShoppingCartCountDoubleValue(count);
			return product;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure, including having no cart item, returns a fresh empty Product, so callers
		// can keep chaining calls on the result.
		return new Product();
	}

	/** 获取名称 */
	public CharSequence getNameDesc(Context context) {
		return getProduct().getNameDesc(context);
	}

	/** 获取商品编码描述 */
	public CharSequence getCode(Context context) {
		CharSequence code = getCode();
		// An empty or null code leaves only the label prefix.
		return TextUtils.isEmpty(code) ? "编码：" : "编码：" + code;
	}

	/** 获取商品编码 */
	public String getCode() {
		try {
			return shoppingCartItemVo.getCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 获取小计金额描述 */
	public CharSequence getSubtotalPriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getSubtotalPrice());
	}

	/** 获取小计金额 */
	public double getSubtotalPrice() {
		try {
			// Calls the overridable getActualPurchasePrice, so subclasses change the unit price
			// used here. A unit price of 12.5 and a count of 4 give 50.
			return getActualPurchasePrice() * getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/** 获取单位实际购买价 */
	public CharSequence getActualPurchasePriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getActualPurchasePrice());
	}
	
	/**
	 * 获取单位实际购买价
	 * */
	public double getActualPurchasePrice() {
		try {
			return shoppingCartItemVo.getActualPurchasePrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/** 获取数量描述 */
	public CharSequence getCountDesc(Context context) {
		String countStr = NumberUtils.toIntString(getCount());
		return "数量：" + countStr;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public double getCount() {
		try {
			// The chosen value is written back into count, so once resolved it is reused by
			// getProduct and by later calls. With no cart item, the exception leaves count
			// unchanged and the method returns 0.
			count = ObjectUtils.getObjectByPriority(new Double[]{count, shoppingCartItemVo.getCount()});
			return count;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Long getId() {
		// Same value as the product id, so subclasses that override getProductId change this too.
		return getProductId();
	}

	public Long getProductId() {
		try {
			return shoppingCartItemVo.getId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**获取计量单位*/
	public String getProductUnitName() {
		try {
			return shoppingCartItemVo.getProductUnitName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 满足条件图标
	 * */
	public Integer getPromotionStrategyResId() {
		return getProduct().getPromotionStrategyResId();
	}
	
	public CharSequence getNameSpec(Context context) {
    	return getProduct().getNameSpec(context);
    }

	/** 满足条件图标 */
	public Integer getPromotionStrategyResIdWithPhoto() {
		return getProduct().getPromotionStrategyResIdWithPhoto();
	}

	/**
	 * 展示订单产品原价
	 */
	public boolean isOrderPriceIsFinalPrice(Context context) {
		return getProduct().isOrderPriceIsFinalPrice(context);
	}

	/** 订单产品原价格（带计量单位描述） */
	public CharSequence getOrderPriceDesc(Context context) {
		return getProduct().getOrderPriceDesc(context);
	}

	public String getProductCode() {
		try {
			// Reads the code from the product, while getCode reads it from the cart item; a
			// failure gives an empty string.
			return getProduct().getCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**获取计量单位描述*/
	public CharSequence getCountUnitNameDesc() {
		// Both the count and the unit name come from overridable getters, so subclasses backed by
		// other sources change this text too.
		return AppHelper.getCountUnitNameDesc(getCount(), getProductUnitName());
	}
	
}
