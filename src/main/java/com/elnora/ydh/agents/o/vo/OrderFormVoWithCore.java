/*
 * Holds the shared state of an order or sales-return form (user, commodity list, receipt info,
 * promotion, invoice info and return info) and derives totals, payable amounts and gifts from it.
 * orderType chooses the path: 1 uses the tax-inclusive goods total and 2 uses the return price
 * sum. Subclasses override getDealWithPriceOrderGoods, getGiftFromOrder and
 * getPriceList0OrderPriceDoubleValueSum, and getListGift combines product gifts with order gifts
 * through these overrides. Most computations catch exceptions and fall back to 0, null or an empty
 * list instead of propagating.
 */
package com.elnora.ydh.agents.o.vo;

import android.app.Activity;
import android.content.Context;

import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.util.PromotionUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.springframework.util.CollectionUtils;

public class OrderFormVoWithCore extends BaseVo {
	private static final long serialVersionUID = 1L;

	/**
	 * Delegates to the user without a try, so a null user throws here.
	 */
	public boolean isUseDisCount(){
		return getUserVo().isUseDisCount();
	}
	
	private UserVo userVo;
	private CommodityListVo commodityListVo;
	private ReceiptInfoItemVo receiptInfoItemVo;
	private PromotionSo promotionOrder;
	private InvoiceInfoVo invoiceInfoVo;
	private SalesReturnVo salesReturnVo;
	
	// 1: order goods, 2: sales return
	public int orderType=1;
	
	//订单金额
	protected Double discountMoneyOrderGoods;
	
	/**
	 * Serves as the payable amount only when isDiscountOrder is set, and stays null until set.
	 */
	public Double getDiscountMoneyOrderGoods() {
		return discountMoneyOrderGoods;
	}

	public void setDiscountMoneyOrderGoods(Double discountMoneyOrderGoods) {
		this.discountMoneyOrderGoods = discountMoneyOrderGoods;
	}

	public Double getDiscountMoneySalesReturn() {
		return discountMoneySalesReturn;
	}

	public void setDiscountMoneySalesReturn(Double discountMoneySalesReturn) {
		this.discountMoneySalesReturn = discountMoneySalesReturn;
	}

	//退货金额
	private Double discountMoneySalesReturn;
	
	/**
	 * orderType 1 marks an order and 2 marks a sales return; any other value matches neither.
	 */
	public boolean isOrderGoods(){
		return this.orderType==1;
	}
	
	public boolean isSalesReturn(){
		return this.orderType==2;
	}

	public CharSequence getPriceSumDesc(Context context) {
		return AppHelper.getPriceDesc(context,getPriceSum());
	}

	protected void debug(String msg){
		 LogUtils.debug(msg);
	}
	
	public UserVo getUserVo() {
		return userVo;
	}

	/**
	 * 订单总额,包括税费
	 */
	public double getTotalPriceOrderGoods(){
		// Tax applies only to a taxed user, and its percent comes from the invoice info, which is
		// created from the user if absent. The list total is rounded to 2 decimals. Any exception,
		// such as a null user or a null total, gives 0.
		try {
			double percent=0;
			if(getUserVo().isTaxation()){
				percent = getInvoiceInfoVo().getTaxPoint();
			}
			Double totalPrice = getCommodityListVo().getTotalPrice(percent);
			debug("totalPrice="+totalPrice);
			double sum = NumberUtils.getRoundValue(totalPrice, 2);
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	protected Double getCommodityListVoOrderReturnTotalPrice() {
		return getCommodityListVo().getOrderReturnTotalPrice();
	}

	/**
	 * 不同类型的订单/退单，金额的算法不一样
	 */
	protected double getPriceSum() {
		double priceSum=0;
		// Any type other than 1 or 2 gives 0.
		switch (orderType) {
			case 1:
				priceSum=getTotalPriceOrderGoods();
				debug("totalPriceOrderGoods="+priceSum);
				break;
			case 2:
				priceSum=getPriceList0OrderPriceDoubleValueSum();
				break;
			default:
				priceSum=0;
				break;
		}
		return priceSum;
	}

	protected double getPriceList0OrderPriceDoubleValueSum() {
		return getCommodityListVo().getPriceList0OrderPriceDoubleValueSum();
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	// 这种情形只会在订单场景中。退货单没有这种情形
	protected boolean isDiscountOrder;

	public boolean isDiscountOrder() {
		return isDiscountOrder;
	}

	public void setDiscountOrder(boolean isDiscountOrder) {
		this.isDiscountOrder = isDiscountOrder;
	}

	public PromotionSo getPromotionOrder() {
		return promotionOrder;
	}

	public void setPromotionOrder(PromotionSo promotionOrder) {
		this.promotionOrder = promotionOrder;
	}
	
	public SalesReturnVo getSalesReturnVo() {
		// Never null: an empty return object is created on first access and kept.
		if(salesReturnVo==null){
			salesReturnVo=new SalesReturnVo();
		}
		return salesReturnVo;
	}

	public void setSalesReturnVo(SalesReturnVo salesReturnVo) {
		this.salesReturnVo = salesReturnVo;
	}

	

	public ReceiptInfoItemVo getReceiptInfoItemVo() {
		return receiptInfoItemVo;
	}

	public void setReceiptInfoItemVo(ReceiptInfoItemVo receiptInfoItemVo) {
		this.receiptInfoItemVo = receiptInfoItemVo;
	}

	public InvoiceInfoVo getInvoiceInfoVo() {
		// Created from the current user on first access. containsInvoiceInfo reads the field
		// directly, so it reports false without triggering this creation.
		if(invoiceInfoVo==null){
			invoiceInfoVo=InvoiceInfoVo.getInstance(getUserVo());
		}
		return invoiceInfoVo;
	}

	public void setInvoiceInfoVo(InvoiceInfoVo invoiceInfoVo) {
		this.invoiceInfoVo = invoiceInfoVo;
	}

	public boolean containsInvoiceInfo(){
		return invoiceInfoVo!=null;
	}
	

	public CommodityListVo getCommodityListVo() {
		// Never null: an empty list is created and kept on first access, so totals on a fresh form
		// run against an empty list.
		if(commodityListVo==null){
			commodityListVo=new CommodityListVo();
		}
		return commodityListVo;
	}

	public void setCommodityListVo(CommodityListVo commodityListVo) {
		this.commodityListVo = commodityListVo;
	}

	public ArrayList<GiftSo> getListGift() {
		// 赠品列表
		try {
			// Product gifts are fetched first, order gifts are merged into that same map by
			// product id, and the map's values become the result. Any exception yields an empty
			// list.
			HashMap<Long, GiftSo> mapGiftFromProduct = getMapGiftFromProduct();
			ArrayList<GiftSo> giftFromOrder = getGiftFromOrder();
			putGifsIntoMap(giftFromOrder, mapGiftFromProduct);
			ArrayList<GiftSo> list = new ArrayList<GiftSo>();
			list.addAll(mapGiftFromProduct.values());
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<GiftSo>();
		}
	}

	public static void putGifsIntoMap(ArrayList<GiftSo> giftFromOrder,
			HashMap<Long, GiftSo> mapGiftFromProduct) {
		// Spring's isEmpty treats null as empty, so the null returned by the base getGiftFromOrder
		// is skipped.
		if (CollectionUtils.isEmpty(giftFromOrder)){
			return;
		}
		for (GiftSo giftSo : giftFromOrder) {
			putGifIntoMap(giftSo, mapGiftFromProduct);
		}
	}

	public static void putGifIntoMap(GiftSo giftFromOrder,
			HashMap<Long, GiftSo> mapGiftFromProduct) {
		if (giftFromOrder == null)
			return;
		Long giftFromOrderProductId = giftFromOrder.getProductId();
		GiftSo gift = mapGiftFromProduct.get(giftFromOrderProductId);
		// Gifts are keyed by product id. An order gift for a product already present adds its
		// calculateCount to that entry and changes the existing object: 2 + 3 becomes 5. Otherwise
		// the order gift object itself is inserted.
		if (gift == null) {
			mapGiftFromProduct.put(giftFromOrderProductId, giftFromOrder);
		} else {
			double totalCount = gift.getCalculateCount() + giftFromOrder.getCalculateCount();// 只能加calculateCount
			gift.setCalculateCount(totalCount);
		}
	}

	/**
	 * 订单实际价格：
	 * 订单类型的当做普通订单，
	 * 赠品的计算根据实际支付的价格为准
	 * 注意：需要在子类重写。
	 */
	protected double getDealWithPriceOrderGoods() {
		double price;
		try {
			// If isDiscountOrder is set with no stored amount, unboxing throws, the exception is
			// caught and the price is 0.
			if (isDiscountOrder) {
				price = discountMoneyOrderGoods;
			} else {
				price = getTotalPriceOrderGoods();
			}
		} catch (Exception e) {
			price = 0;
			e.printStackTrace();
		}
		return price;
	}

	private double getDealWithPriceSalesReturn() {
		System.out.println("getDealWithPriceSalesReturn="
				+ getPriceList0OrderPriceDoubleValueSum());
		// A stored return amount overrides the computed sum. Otherwise the sum of list prices is
		// used, which OrderFormVoWithFixPriceError rounds to 2 decimals.
		return discountMoneySalesReturn == null ? getPriceList0OrderPriceDoubleValueSum()
				: discountMoneySalesReturn;
	}

	/**
	 * Returns null, not an empty list, when there is no promotion, when no threshold is reached or
	 * when anything throws.
	 */
	protected ArrayList<GiftSo> getGiftFromOrder() {
		try {
			if (promotionOrder != null) {
				double meetMoney = PromotionUtils
						.getMeetMoneyDoubleValue(promotionOrder);
				double price = getDealWithPriceOrderGoods();
				// Truncation counts the full thresholds: a price of 250 with a threshold of 100
				// gives 2, so a gift count of 1.5 per threshold yields 3.0.
				int count = (int)(price / meetMoney);
				if (count <= 0) {
					return null;
				} else {
					double giftCountDoubleValue = PromotionUtils
							.getGift0CountDoubleValue(promotionOrder);
					GiftSo gift0 = PromotionUtils.getGift0(promotionOrder);
					double calculateCount = count * giftCountDoubleValue;
					gift0.setCalculateCount(calculateCount);
					ArrayList<GiftSo> gifs = new ArrayList<GiftSo>();
					gifs.add(gift0);
					return gifs;
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	protected HashMap<Long, GiftSo> getMapGiftFromProduct() {
		return getCommodityListVo().getMapGift();
	}

	public boolean hasGift() {
		try {
			// Rebuilds the whole merged gift list on every call.
			return getListGift().size() > 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public CharSequence getDealWithPriceDesc(Activity activity) {
		// Orders show the payable amount with the deal template and returns show the return amount
		// with another template; any other type gives null.
		switch (orderType) {
		case 1:
			return AppHelper.getPriceDesc(activity, getDealWithPriceOrderGoods(),R.string.tpl_deal_with_price);
		case 2:
			return AppHelper.getPriceDesc(activity, getDealWithPriceSalesReturn(),R.string.tpl_price_1);
		default:
			break;
		}
		return null;
	}

	public void setUserVo(UserVo userVo) {
		this.userVo = userVo;
	} 
	
	public CharSequence getDiscountMoneyOrderGoodsDesc(Activity activity){
		// Requires discountMoneyOrderGoods to be set: a null value throws on unboxing, and nothing
		// here catches it.
		return AppHelper.getPriceDesc(activity, getDiscountMoneyOrderGoods().doubleValue());
	}
}
