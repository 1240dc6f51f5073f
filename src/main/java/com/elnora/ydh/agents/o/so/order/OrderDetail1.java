/*
 * Order line item that adds image, price and gift answers to the gift-aware detail. It multiplies
 * per-unit prices by the count to get line totals. Tax-aware price text uses the tax point of the
 * given invoice info. Each gift answer passes the promotion strategy and the current count to
 * PromotionUtils, so the gift follows the count. The editable-list quantity limits are fixed and
 * never checked.
 */
package com.elnora.ydh.agents.o.so.order;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.IGift;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;
import com.elnora.ydh.agents.util.GiftUtils;
import com.elnora.ydh.agents.util.PromotionUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetail1 extends OrderDetailWithGift implements ICommodityListItemEditable, IGift {
	private static final long serialVersionUID = 1L;

	@Override
	public String getImgUrl200Whole(Context context) {
		return AppHelper.getImageUrl(context, getImgUrl_200());
	}

	@Override
	public CharSequence getOrderPriceDescWithInvoiceInfo(Context c, InvoiceInfoVo invoiceInfoVo) {
		// invoiceInfoVo must not be null, since its tax point is read directly.
		return AppHelper.getPriceDescWithTax(c, getOrderPrice(), invoiceInfoVo.getTaxPoint());
	}

	@Override
	public double getOrderPriceSum() {
		// Order price, which here is the origin price through getOrderPrice, times count; for
		// example 12.5 × 4 gives 50.0.
		return getOrderPrice() * getCount();
	}
	
	@Override
	public double getSubtotalPrice(){
	    // Uses the promotion-adjusted price, so this is lower than getOrderPriceSum whenever the
	    // strategy discounts the unit price.
	    return getActualPurchasePrice() * (getCount());
	}
	
	public double getOrderPriceSum2() {
		// Uses getPrice rather than getOrderPrice; OrderWithDetail adds up this variant for the
		// order total.
		return getPrice() * getCount();
	}

	@Override
	public CharSequence getPriceDescWithInvoiceInfo(Context c, InvoiceInfoVo invoiceInfoVo) {
		return AppHelper.getPriceDescWithTax(c, getActualPurchasePrice(), invoiceInfoVo.getTaxPoint());
	}

	// 商品可编辑接口

	@Override
	public boolean isCountLessThanMinQuantity() {
		// Quantity limits are not enforced for order lines: both checks report false and both
		// limit strings are "0".
		return false;
	}

	@Override
	public boolean isCountLessThanMaxQuantity() {
		return false;
	}

	@Override
	public String getName() {
		return getProductName();
	}

	@Override
	public String getMinQuantityIntString() {
		return "0";
	}

	@Override
	public String getMaxQuantityIntString() {
		return "0";
	}

	@Override
	public boolean hasGift() {
		return PromotionUtils.hasGift(getPromotionStrategy(), this.getCount());
	}
	
	@Override
	public GiftSo getGift(){
	    return PromotionUtils.getGift(getPromotionStrategy(), this.getCount());
	}

	@Override
	public double getGiftTotalCount() {
		return PromotionUtils.getGiftTotalCount(getPromotionStrategy(), this.getCount());
	}
	
	public double getGiftCountDoubleValue(){
	    // getGift recomputes the gift from the strategy and count on each call; GiftUtils then
	    // reads its count as a double.
	    GiftSo gift = getGift();
	    return GiftUtils.getCountDoubleValue(gift);
	}
}
