/*
 * Makes a product editable as a commodity list item by holding a purchase count and deriving
 * totals, price texts and quantity checks from it. The count is set through setCount and then read
 * by the price and limit methods. Quantity limits come from the first entry of the price list.
 */
package com.elnora.ydh.agents.o.so.product;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductWithEditable extends ProductWithDetail implements ICommodityListItemEditable {
	private static final long serialVersionUID = 1L;

	@Override
	public String getProductCode() {
		return getCode();
	}

	@Override
	public CharSequence getCountUnitNameDesc() {
		return AppHelper.getCountUnitNameDesc(getCount(), getProductUnitName());
	}

	/**
	 * Quantity chosen for this item; it stays 0 until setCount is called.
	 */
	private double count;

	@Override
	public void setCount(double count) {
		this.count = count;
	}

	@Override
	public double getCount() {
		return this.count;
	}

	@Override
	@JsonIgnore
	public CharSequence getOrderPriceDescWithInvoiceInfo(Context context, InvoiceInfoVo invoiceInfoVo) {
		return AppHelper.getPriceDescWithTax(context, getOrderPrice(), invoiceInfoVo.getTaxPoint());
	}

	@Override
	public CharSequence getActualPurchasePriceDesc(Context context) {
		return super.getActualPurchasePriceDesc(context, getCount());
	}

	@Override
	public double getOrderPriceSum() {
		// Sum at the plain order price, without promotion: 12.5 at a count of 4 gives 50.
		return getOrderPrice() * getCount();
	}

	@Override
	public double getSubtotalPrice() {
		// Uses the actual purchase price for this count, as the shown unit price does.
		return getActualPurchasePrice(getCount()) * getCount();
	}

	@JsonIgnore
	@Override
	public CharSequence getPriceDescWithInvoiceInfo(Context context, InvoiceInfoVo invoiceInfoVo) {
		return AppHelper.getPriceDescWithTax(context, getActualPurchasePrice(getCount()), invoiceInfoVo.getTaxPoint());
	}

	@Override
	public boolean isCountLessThanMinQuantity() {
		// Compares against the first price entry's minimum, which is 0 when no entry can be read,
		// so a non-negative count then never falls below it.
		return getCount() < getMinQuantity();
	}

	@Override
	public boolean isCountLessThanMaxQuantity() {
		// A maximum of 0 or less means no upper limit and always gives false. With a maximum of
		// 10, a count of 12 gives true and a count of 10 gives false.
		return (getMaxQuantity() <= 0) ? false : (getCount() > getMaxQuantity());
	}

	public double getMinQuantity() {
		double result = 0;
		// Any failure reading the first price entry, such as a missing or empty list, is printed
		// and leaves the minimum at 0.
		try {
			List<ProductPriceSo> priceList = getPriceList();
			ProductPriceSo productPriceSo = priceList.get(0);
			result = productPriceSo.getMinQuantity();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public double getMaxQuantity() {
		double result = 0;
		List<ProductPriceSo> priceList = getPriceList();
		// Unlike getMinQuantity, emptiness is checked up front instead of catching exceptions;
		// both return 0 when there is no entry.
		if (!CollectionUtils.isEmpty(priceList)) {
			ProductPriceSo productPriceSo = priceList.get(0);
			result = productPriceSo.getMaxQuantity();
		}
		return result;
	}

	@Override
	public String getMinQuantityIntString() {
		return NumberUtils.toIntString(getMinQuantity());
	}

	@Override
	public String getMaxQuantityIntString() {
		return NumberUtils.toIntString(getMaxQuantity());
	}

	@Override
	public String getImgUrl200Whole(Context context) {
		return super.getImgUrl200Whole(context);
	}
}
